/*
 * Lists case parties from the static clients list through ClientListAdapter. An add button appears
 * only when the can_add extra is true. A result code of 202 from a launched screen refreshes the
 * list and is passed on to this activity's caller with setResult(202).
 */
package com.elvavel.ntzf.ui;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.BaseAdapter;
import android.widget.ListView;

import com.elvavel.ntzf.R;
import com.elvavel.ntzf.bean.ClientBean;

import java.util.ArrayList;
import java.util.List;

/**
 * 案件当事人列表
 */
public class ClientListActivity extends BaseRequestActivity {

	/**
	 * Static and shared across screens: ClientDetailActivity clears it in its onDestroy, so this
	 * activity does not own its contents.
	 */
	public static List<ClientBean> clients = new ArrayList<ClientBean>();

	private ListView listView;

	boolean canAdd = false;

	BaseAdapter adapter = new ClientListAdapter(this);

	private View.OnClickListener clickListener = new ClientListClickListener(this);

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_client_list);

		initViews();
	}

	private void initViews() {
		View titleLeftButton = getBackView();
		titleLeftButton.setOnClickListener(clickListener);
		titleLeftButton.setVisibility(View.VISIBLE);

		getTitleView().setText(
				R.string.title_client_list);

		// Defaults to false, so without the extra the right button keeps no image and no listener.
		canAdd = getIntent().getBooleanExtra("can_add", false);
		if (canAdd) {
			setRightImage(R.drawable.selector_add_button);
			getRightView().setOnClickListener(clickListener);
		}

		listView = (ListView) findViewById(R.id.client_list);
		listView.setAdapter(adapter);
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		// Any other result code leaves both the list and this activity's result unchanged.
		if (resultCode == 202) {
			adapter.notifyDataSetChanged();
			setResult(202);
		}
	}
}
