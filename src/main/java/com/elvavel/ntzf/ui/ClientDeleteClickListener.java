/*
 * Delete control for one client row: a tap opens the host activity's confirm dialog with the
 * delete-client text and default title and buttons. Confirming runs ClientDeleteConfirmCallback
 * for the row position captured at bind time.
 */
package com.elvavel.ntzf.ui;

import android.view.View;

import com.elvavel.ntzf.R;

class ClientDeleteClickListener implements View.OnClickListener {
	final ClientListAdapter adapter;
	private final int position;

	ClientDeleteClickListener(ClientListAdapter adapter, int position) {
		this.adapter = adapter;
		this.position = position;
	}

	@Override
	public void onClick(View v) {
		adapter.activity.showConfirmDialog(
				adapter.activity,
				null,
				adapter.activity.getResources().getString(
						R.string.dialog_delete_client_content),
				null,
				null,
				new ClientDeleteConfirmCallback(this,
						position));
	}
}
