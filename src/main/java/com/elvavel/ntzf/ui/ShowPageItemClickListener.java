/*
 * Opens PreviewImageTextActivity for a tapped attachment. The tapped grid position becomes the
 * "position" extra, while the row position stored at construction picks which show's attachments
 * go into the static PreviewImageTextActivity.files before the activity starts.
 */
package com.elvavel.ntzf.ui;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

class ShowPageItemClickListener implements AdapterView.OnItemClickListener {
	
	private final int position;
	
	ShowPageItemClickListener(
			ShowPageAdapter adapter,
			int position) {
		this.adapter=adapter;
		this.position=position;
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		Intent intent = new Intent(this.adapter.activity.context, PreviewImageTextActivity.class);
		intent.putExtra("position", position);
		PreviewImageTextActivity.files = this.adapter.activity.shows.get(this.position).getAttachmentBean();
		this.adapter.activity.startActivity(intent);
	}

	final ShowPageAdapter adapter;
}
