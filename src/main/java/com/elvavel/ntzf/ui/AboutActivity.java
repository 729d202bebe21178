/*
 * Shows the about screen under the shared title bar, setting the title text and showing a back
 * button whose clicks go to an AboutClickListener.
 */
package com.elvavel.ntzf.ui;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.elvavel.ntzf.R;

public class AboutActivity extends BaseTitleActivity {

    private View.OnClickListener clickListener = new AboutClickListener(this);

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.nng_fj_activity_about);
        initViews();
    }
   
    private void initViews()
    {
        View backButton = getBackView();
        backButton.setOnClickListener(clickListener);
        backButton.setVisibility(View.VISIBLE);
        
        TextView textTitle = getTitleView();
        textTitle.setText(R.string.about);
    }

}
