/*
 * Handles each area-list reply for AreaTreeActivity. It always closes the loading dialog first,
 * then undoes or completes the last choice, depending on the reply.
 */
package com.elvavel.ntzf.ui;

import android.os.Handler;
import android.os.Message;
import android.widget.Toast;

import com.elvavel.ntzf.R;
import com.elvavel.ntzf.bean.DictionaryResponse;

/**
 * 区域列表的回复：有下级则列出，选中的区域没有下级则返回所选
 */
class AreaTreeHandler extends Handler {

	final AreaTreeActivity activity;

	AreaTreeHandler(AreaTreeActivity activity) {
		this.activity = activity;
	}

	@Override
	public void handleMessage(Message msg) {
		activity.dismissLoading();
		DictionaryResponse response = (DictionaryResponse) msg.obj;
		if (response == null || !response.getSuccess()) {
			// 没取到：刚选的一项不算，可以再点
			if (!activity.chosen.isEmpty()) {
				// Undoes the choose call that triggered this load, so the path stays correct and
				// the row can be tapped again. On the first load chosen is empty and nothing is
				// removed.
				activity.chosen.remove(activity.chosen.size() - 1);
			}
			if (response == null) {
				Toast.makeText(activity, R.string.net_error, Toast.LENGTH_SHORT).show();
			} else {
				Toast.makeText(activity, response.getMessage(), Toast.LENGTH_SHORT).show();
			}
			return;
		}
		// An empty reply after a choice means the tapped area is a leaf, so the picker returns the
		// path. An empty reply on the first load falls through and shows an empty list. Null data
		// with nothing chosen does nothing.
		if ((response.getData() == null || response.getData().isEmpty()) && !activity.chosen.isEmpty()) {
			activity.finishWithChosen();
		} else if (response.getData() != null) {
			activity.showAreas(response.getData());
		}
	}
}
