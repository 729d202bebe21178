/*
 * Lists the entries of the static clients list through adapter, which is built with this activity.
 * The back button, and an add button in the title bar when the can_add extra is true, share
 * clickListener; row taps go to OrganizationItemClickListener. When a child screen finishes with
 * result code 203, this screen redraws the list and passes 203 on to its own caller.
 */
package com.elvavel.ntzf.ui;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.BaseAdapter;
import android.widget.ListView;
import android.widget.TextView;

import com.elvavel.ntzf.R;
import com.elvavel.ntzf.bean.ClientBean;

import java.util.ArrayList;
import java.util.List;

/**
 * 工作机构列表页面
 */
public class OrganizationListActivity extends BaseTitleActivity {
    private boolean canAdd = false;
    private ListView listView;
    private BaseAdapter adapter = new OrganizationAdapter(this);
    /**
     * Public and static, so it outlives this activity; changes show only after
     * adapter.notifyDataSetChanged, as onActivityResult does.
     */
    public static List<ClientBean> clients = new ArrayList<ClientBean>();
    private View.OnClickListener clickListener = new OrganizationClickListener(this);

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_organization_list);
        initViews();
    }

    private void initViews() {
        View backBtn = getBackView();
        backBtn.setOnClickListener(clickListener);
        backBtn.setVisibility(View.VISIBLE);
        TextView titleTextView = getTitleView();
        titleTextView.setText(R.string.title_org_list);

        // Defaults to false, so without the extra no add button is shown or wired.
        canAdd = getIntent().getBooleanExtra("can_add", false);
        if (canAdd) {
            setRightImage(R.drawable.ic_add);
            View addBtn = getRightView();
            addBtn.setOnClickListener(clickListener);
        }

        listView = (ListView) findViewById(R.id.org_list);
        listView.setAdapter(adapter);
        listView.setOnItemClickListener(new OrganizationItemClickListener(this));
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // 203 is both the code listened for and the code returned, so a chain of these screens
        // passes the change up to the first caller; other codes are ignored.
        if (resultCode == 203) {
            adapter.notifyDataSetChanged();
            setResult(203);
        }
    }
}
