/*
 * Updates ShowPageActivity on its handler thread according to the message code: 101 loads the
 * list, 105 finishes a delete, and 102 and 103 pass the response to showFirstPage and
 * showRefreshedPage.
 */
package com.elvavel.ntzf.ui;

import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.Toast;

import com.elvavel.ntzf.R;
import com.elvavel.ntzf.bean.BaseResponse;
import com.elvavel.ntzf.bean.ShowListResponse;

class ShowPageHandler extends Handler{
	
	ShowPageHandler(ShowPageActivity activity) {
		this.activity=activity;
	}

	@Override
	public void handleMessage(Message m) {
		switch(m.what){
		case 101:
			// The old list is cleared first, so after a failure or empty data the adapter shows no
			// rows.
			this.activity.shows.clear();
			if(m.obj==null){
				Toast.makeText(this.activity.context, R.string.not_request_remote_service, Toast.LENGTH_SHORT).show();
				this.activity.showErrorState();
			}else{
				ShowListResponse resp = (ShowListResponse) m.obj;
				if(resp.getData()!=null){
					if(resp.getData().size()==0){
						this.activity.showEmptyState();
					}else{
						// Load-more is switched on only when exactly pageSize rows came back; a
						// shorter page leaves it unchanged.
						if(resp.getData().size()==this.activity.pageSize){
					    	this.activity.listView.setPullLoadEnable(true);
						}
						// The list reference is replaced rather than filled, and the adapter picks
						// up the new list because it reads activity.shows on every call.
						this.activity.shows = resp.getData();
						this.activity.placeholderView.setVisibility(View.GONE);
						this.activity.listView.setVisibility(View.VISIBLE);
					}
				}else{
					this.activity.showEmptyState();
				}
			}
			
			this.activity.adapter.notifyDataSetChanged();
	 		this.activity.stopLoading();
			break;
	 	case 105:
	 		if(m.obj==null){
				Toast.makeText(this.activity.context, R.string.not_request_remote_service, Toast.LENGTH_SHORT).show();
			}else{
				BaseResponse resp = (BaseResponse) m.obj;
				Toast.makeText(this.activity.context, resp.getMessage(), Toast.LENGTH_SHORT).show();
				// This removes by index at deletePosition, which is reset to -1 afterwards whether
				// or not a response arrived.
				this.activity.shows.remove(this.activity.deletePosition);
				this.activity.adapter.notifyDataSetChanged();
			}
	 		this.activity.deletePosition=-1;
	 		break;
		case 102:
	   		this.activity.showFirstPage(m.obj);
			break;
		case 103:
 			this.activity.showRefreshedPage(m.obj);
			break;
		default:
		     break;
		}
	}
	
	final ShowPageActivity activity;
}
