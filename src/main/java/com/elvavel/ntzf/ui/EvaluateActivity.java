/*
 * Shows a titled screen that lists evaluations. onCreate sets the layout and then calls initViews.
 * initViews wires the back view to a shared click listener, sets the title and fills the evaluates
 * list with three fixed entries. Only after that does it attach the adapter to the list view.
 */
package com.elvavel.ntzf.ui;

import android.os.Bundle;
import android.view.View;
import android.widget.BaseAdapter;
import android.widget.ListView;
import android.widget.TextView;

import com.elvavel.ntzf.R;
import com.elvavel.ntzf.bean.Evaluate;

import java.util.ArrayList;
import java.util.List;

public class EvaluateActivity extends BaseTitleActivity {
	/**
	 * Package-private list that loadEvaluates appends to; nothing here ever clears it.
	 */
	List<Evaluate> evaluates = new ArrayList<Evaluate>();
	private BaseAdapter adapter=new EvaluateAdapter(this);
	private View.OnClickListener clickListener = new EvaluateClickListener(this);
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_evaluate);
		initViews();
	}
	private void initViews(){
		
		View titleButton=getBackView();
		titleButton.setOnClickListener(clickListener);
		titleButton.setVisibility(View.VISIBLE);
		
		TextView titleBar=getTitleView();
		titleBar.setText(R.string.nav_bar_evaluate);
		
		loadEvaluates();
		
		ListView listView=(ListView)findViewById(R.id.evaluate_list);
		
		listView.setAdapter(adapter);
	}
	
	/**
	 * Builds three entries, choosing each one's username, date and content by loop index 0, 1 and
	 * 2. A second call would append three duplicates, because the list is not reset first.
	 */
	private void loadEvaluates(){
		for(int i=0;i<3;i++){
			Evaluate evaluate = new Evaluate();
			if(i==0){
				evaluate.setUsername("小李");
				evaluate.setDate("2016-06-16");
				evaluate.setContent("挺开心的");
			}
			if(i==1){
				evaluate.setUsername("小王");
				evaluate.setDate("2016-06-16");
				evaluate.setContent("经历挺难忘的");
			}
			if(i==2){
				evaluate.setUsername("小张");
				evaluate.setDate("2016-06-16");
				evaluate.setContent("大家都很棒");
			}
			evaluates.add(evaluate);
		}
	}
}
