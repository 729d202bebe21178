/*
 * Shows a list of sample volunteers built in memory, with no server request. onCreate fills
 * members with twenty entries, then initViews wires the back button, sets the title and attaches
 * VolunteerListAdapter to the list view.
 */
package com.elvavel.ntzf.ui;

import android.os.Bundle;
import android.view.View;
import android.widget.BaseAdapter;
import android.widget.ListView;
import android.widget.TextView;

import com.elvavel.ntzf.R;
import com.elvavel.ntzf.bean.Member;

import java.util.ArrayList;
import java.util.List;

/**
 * @Description: 先进志愿者页面
 */
public class StarVolunteerActivity extends BaseRequestActivity {
    List<Member> members = new ArrayList<Member>();
	private BaseAdapter adapter = new VolunteerListAdapter(this);
	private View.OnClickListener clickListener = new StarVolunteerClickListener(this);
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_star_volunteer);
		
		// Counts down, so the member added first has i = 19. Every member is first given 小李, and
		// each later matching branch overwrites the name: i = 4 ends as 小王, and i = 6 ends as 小张.
		// The service time is string concatenation, so i = 5 gives "165".
		for (int i = 19; i >= 0; i--) {
			Member m = new Member();
			if (i % 1 == 0) {
				m.setName("小李");
				m.setServiceCount("6");
				m.setServiceTime("16" + i);
				m.setBelongLeague("港闸区江海志愿者服务总站");
			}
			if (i % 2 == 0) {
				m.setName("小王");
				m.setServiceCount("6");
				m.setServiceTime("16" + i);
				m.setBelongLeague("港闸区江海志愿者服务总站");
			}
			if (i % 3 == 0) {
				m.setName("小张");
				m.setServiceCount("6");
				m.setServiceTime("16" + i);
				m.setBelongLeague("港闸区江海志愿者服务总站");
			}
			members.add(m);
		}
		// Runs after the loop, so members already holds all twenty entries when the adapter is
		// attached.
		initViews();
	}

	/**
	 * @see #初始化控件
	 */
	private void initViews(){
		View backView = getBackView();
        backView.setOnClickListener(clickListener);
        backView.setVisibility(View.VISIBLE);
        
        TextView titleView = getTitleView();
        titleView.setText(R.string.xjzyz);
        
        ListView memberListView = (ListView) findViewById(R.id.member_list);
        memberListView.setAdapter(adapter);
	}
}
