/*
 * Walks an area hierarchy one level per request. loadAreas asks the server for the children of a
 * code. The reply goes through onRequestFinish to AreaTreeHandler, which either calls showAreas
 * with the next level or, when a chosen area has no children, calls finishWithChosen. choose
 * appends to chosen before loading, so chosen always holds the path from the top down to the area
 * just tapped.
 */
package com.elvavel.ntzf.ui;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.ArrayAdapter;
import android.widget.ListView;
import android.widget.TextView;

import com.elvavel.ntzf.R;
import com.elvavel.ntzf.bean.BaseResponse;
import com.elvavel.ntzf.bean.DictionaryBean;
import com.elvavel.ntzf.bean.DictionaryResponse;
import com.elvavel.ntzf.config.ServerConfig;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 区域选择：逐级列出区域（市、区县、街道），点一项列出它的下级，没有下级时返回所选。
 * 返回 RESULT_OK，extra "code" 为各级代码、"name" 为各级名称，均以“,”分隔，从上到下。
 */
public class AreaTreeActivity extends BaseRequestActivity {

	/** 最上一级（江苏省）的代码，列出的第一级是它下面的市 */
	static final String ROOT_CODE = "320000";

	/**
	 * areas is replaced whole by showAreas, so item clicks always index the list currently
	 * displayed.
	 */
	ListView areaList;
	TextView pathView;
	ArrayAdapter<String> adapter;
	/** 当前列出的区域 */
	List<DictionaryBean> areas = new ArrayList<DictionaryBean>();
	/** 已选的各级区域 */
	List<DictionaryBean> chosen = new ArrayList<DictionaryBean>();

	/**
	 * Both helpers keep a reference to this activity and read its fields directly.
	 */
	private View.OnClickListener clickListener = new AreaTreeClickListener(this);
	private Handler responseHandler = new AreaTreeHandler(this);

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_area_tree);
		View backView = getBackView();
		backView.setOnClickListener(clickListener);
		backView.setVisibility(View.VISIBLE);
		getTitleView().setText(R.string.select_area);

		pathView = (TextView) findViewById(R.id.area_path);
		areaList = (ListView) findViewById(R.id.area_list);
		adapter = new ArrayAdapter<String>(this, R.layout.item_area, R.id.area_name);
		areaList.setAdapter(adapter);
		areaList.setOnItemClickListener(new AreaItemClickListener(this));

		createLoadingDialog(this);
		// The first load starts with chosen empty, which tells AreaTreeHandler not to finish on an
		// empty reply.
		loadAreas(ROOT_CODE);
	}

	/**
	 * 取 fcode 下一级的区域
	 */
	void loadAreas(String fcode) {
		Map<String, String> params = new HashMap<String, String>();
		params.put("fcode", fcode);
		showLoading("加载中");
		request(ServerConfig.userDictionaryByFcodeUrl, params, DictionaryResponse.class);
	}

	/**
	 * 选中一个区域，取它的下级
	 */
	void choose(DictionaryBean area) {
		// Added before the load so that AreaTreeHandler can drop it again if the load fails.
		chosen.add(area);
		loadAreas(area.getCode());
	}

	/**
	 * 列出区域，并显示已选的各级
	 */
	void showAreas(List<DictionaryBean> list) {
		areas = list;
		adapter.clear();
		for (DictionaryBean area : list) {
			adapter.add(area.getName());
		}
		// The path line uses names joined by spaces, e.g. "A B" for two chosen levels.
		pathView.setText(joinChosen(false, " "));
	}

	/**
	 * 返回所选的各级区域
	 */
	void finishWithChosen() {
		Intent data = new Intent();
		// For chosen areas (code 1, name A) then (code 2, name B), code becomes "1,2" and name
		// becomes "A,B".
		data.putExtra("code", joinChosen(true, ","));
		data.putExtra("name", joinChosen(false, ","));
		setResult(RESULT_OK, data);
		finish();
	}

	/**
	 * Separators go only between items, so an empty chosen list gives "" and one item gives just
	 * its code or name.
	 */
	private String joinChosen(boolean code, String separator) {
		StringBuilder text = new StringBuilder();
		for (DictionaryBean area : chosen) {
			if (text.length() > 0) {
				text.append(separator);
			}
			text.append(code ? area.getCode() : area.getName());
		}
		return text.toString();
	}

	@Override
	public void onRequestFinish(BaseResponse response) {
		// The response may be null on network failure; it is posted to the handler unchanged.
		Message msg = responseHandler.obtainMessage();
		msg.obj = response;
		responseHandler.sendMessage(msg);
	}
}
