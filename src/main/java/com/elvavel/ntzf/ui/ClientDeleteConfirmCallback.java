package com.elvavel.ntzf.ui;

class ClientDeleteConfirmCallback implements ConfirmCallback {
	final ClientDeleteClickListener parentListener;
	private final int position;

	ClientDeleteConfirmCallback(ClientDeleteClickListener parentListener,
			int position) {
		this.parentListener = parentListener;
		this.position = position;
	}

	@Override
	public void onConfirm() {
		// Nothing is removed from an empty list.
		if (ClientListActivity.clients.size() < 1) {
			return;
		}
		ClientListActivity.clients.remove(position);
		parentListener.adapter.activity.adapter.notifyDataSetChanged();
		// Every removal returns 202, so the form shows the names left; removing the last client
		// also closes the screen.
		parentListener.adapter.activity.setResult(202);
		if(ClientListActivity.clients.size()==0){
			parentListener.adapter.activity.finish();
		}
	}
}
