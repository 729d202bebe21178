/*
 * Shows a user's profile card. It shows the logged-in user's own profile unless a "userid" extra
 * names another user. onCreate sends one request for the profile, and fillUserInfo writes the
 * returned fields into the views. It also copies most of those fields into the MyApplication
 * singleton, where other screens read them. When a child screen returns request code 123 with
 * result 200, onActivityResult redraws the views from that singleton and passes result 200 back to
 * its own caller.
 */
package com.elvavel.ntzf.ui;

import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.elvavel.ntzf.MyApplication;
import com.elvavel.ntzf.R;
import com.elvavel.ntzf.bean.BaseResponse;
import com.elvavel.ntzf.bean.UserInfoResponse;
import com.elvavel.ntzf.config.ServerConfig;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.assist.ImageScaleType;

import java.util.HashMap;
import java.util.Map;

/** 
 * @ClassName     : UserInfoActivity
 * @Description   : 用户信息界面
 */
public class UserInfoActivity extends BaseRequestActivity{
	// 帐户名称、身份证号等相关信息
	private TextView nameView, idCardView, loginNameView, 
			phoneView, sexView, birthView, politicalView, orgView,
			postView, regionView, addressView;
	/**
	 * Package-private. It gets either the remote portrait through PortraitLoadListener, the cached
	 * bitmap from MyApplication, or the default drawable.
	 */
	ImageView portraitView;
	private DisplayImageOptions imageOptions;
	/**
	 * Null when no "userid" extra was given, which selects the logged-in user's own profile.
	 */
	String userId;
	
	private View.OnClickListener clickListener = new UserInfoClickListener(this);        
    private Handler responseHandler = new UserInfoHandler(this);

    /**
     * Both paths are built once, when the class is initialized, from the external storage root.
     */
    public static final String dcimPath = Environment.getExternalStorageDirectory() + "/" 
    		+ Environment.DIRECTORY_DCIM;

	public static final String portraitDir = Environment.getExternalStorageDirectory() 
			+ "/examplecorp/YixintongNT/portrait";
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_user_info);
		
		// Caches images in memory and on disc, decodes them as RGB_565 and honours EXIF
		// orientation. The null check keeps any options already built.
		if(null == imageOptions) {
			imageOptions = new DisplayImageOptions.Builder()
            .imageScaleType(ImageScaleType.IN_SAMPLE_INT).resetViewBeforeLoading(false).cacheOnDisc(true)
            .bitmapConfig(Bitmap.Config.RGB_565).cacheInMemory(true).considerExifParams(true).build();
		}
		
		Map<String, String> params = new HashMap<String, String>();
		userId = getIntent().getStringExtra("userid");
		Log.i("xyz", "userid:" + userId);
		// A missing extra falls back to the logged-in user's number, so "fid" is always one of the
		// two ids.
		if(userId == null)
			params.put("fid", MyApplication.getInstance().getUserNo());
		else
			params.put("fid", userId);
		// The dialog has to exist before showLoading can display it.
		createLoadingDialog(this);
		showLoading("加载中");
		request(ServerConfig.yhmpUrl, params, UserInfoResponse.class);
		
		initViews();
	}

	/**
	 * @see #初始化控件
	 */
	private void initViews() {
		View backView = getBackView();
        backView.setOnClickListener(clickListener);
        backView.setVisibility(View.VISIBLE);
        // The right-hand icon and the other clickable areas all share clickListener, which tells
        // them apart.
        setRightImage(R.drawable.ico_add);
        getRightView().setOnClickListener(clickListener);
        
        TextView titleView = getTitleView();
        titleView.setText(R.string.grxx);
        View portraitLayout = findViewById(R.id.portrait_layout);
        portraitView = (ImageView) findViewById(R.id.user_portrait);
        nameView = (TextView) findViewById(R.id.user_name);
        idCardView = (TextView) findViewById(R.id.user_id_card_number);
        loginNameView = (TextView) findViewById(R.id.login_name);
        phoneView = (TextView) findViewById(R.id.phone);
        birthView = (TextView) findViewById(R.id.birth);
        politicalView = (TextView) findViewById(R.id.political_status);
        postView = (TextView) findViewById(R.id.post);
        orgView = (TextView) findViewById(R.id.organization);
        sexView = (TextView) findViewById(R.id.user_sex);
        regionView = (TextView) findViewById(R.id.region);
        addressView = (TextView) findViewById(R.id.address);
        
        portraitLayout.setOnClickListener(clickListener);
        findViewById(R.id.score_detail_layout).setOnClickListener(clickListener);
        findViewById(R.id.statistical_analysis_layout).setOnClickListener(clickListener);
	}
	
	/**
	 * Empty fields are skipped, so the layout's default text stays. Code fields such as zzmm,
	 * zycode, sex, city, area and county are only stored in MyApplication. Their name counterparts
	 * are both shown and stored. A missing getData() is not guarded.
	 */
	protected void fillUserInfo(UserInfoResponse response) {
		if (!TextUtils.isEmpty(response.getData().getDw())) {
			orgView.setText(response.getData().getDw());
		}
		
		if (!TextUtils.isEmpty(response.getData().getZzmm())) {
			MyApplication.getInstance().setPoliticalStatusCode(response.getData().getZzmm());
		}
		
		if (!TextUtils.isEmpty(response.getData().getZzmmmc())) {
			politicalView.setText(response.getData().getZzmmmc());
			MyApplication.getInstance().setPoliticalStatus(response.getData().getZzmmmc());
		}
		
		if (!TextUtils.isEmpty(response.getData().getZycode())) {
			MyApplication.getInstance().setPostCode(response.getData().getZycode());
		}
		
		if (!TextUtils.isEmpty(response.getData().getZy())) {
			postView.setText(response.getData().getZy());
			MyApplication.getInstance().setPostName(response.getData().getZy());
		}
		
		if (!TextUtils.isEmpty(response.getData().getSex())) {
			MyApplication.getInstance().setSexCode(response.getData().getSex());
		}
		
		if (!TextUtils.isEmpty(response.getData().getSexname())) {
			sexView.setText(response.getData().getSexname());
			MyApplication.getInstance().setSexName(response.getData().getSexname());
		}
		
		if (!TextUtils.isEmpty(response.getData().getCsrq())) {
			// Shows only the first 10 characters, e.g. "1990-01-01 08:00:00" becomes "1990-01-01".
			// A shorter value, such as "1990-1-1", is shown whole.
			birthView.setText(response.getData().getCsrq().substring(0, Math.min(10, response.getData().getCsrq().length())));
		}
		
		if (!TextUtils.isEmpty(response.getData().getSjhm())) {
			phoneView.setText(response.getData().getSjhm());
		}
		
		if (!TextUtils.isEmpty(response.getData().getAddr())) {
			addressView.setText(response.getData().getAddr());
			MyApplication.getInstance().setAddress(response.getData().getAddr());
		}
		
		// Only null is checked here, not emptiness. With cityname "南通", a null areaname and
		// countyname "崇川", this gives "南通 崇川". A null cityname with areaname "港闸" gives " 港闸",
		// with a leading space.
		String addr = "";
		
		if (response.getData().getCity() != null) {
			MyApplication.getInstance().setCityCode(response.getData().getCity());
		}
		
		if (response.getData().getCityname() != null) {
			addr += response.getData().getCityname();
			MyApplication.getInstance().setCityName(response.getData().getCityname());
		}
		
		if (response.getData().getArea() != null) {
			MyApplication.getInstance().setAreaCode(response.getData().getArea());
		}
		
		if (response.getData().getAreaname() != null) {
			addr += " " + response.getData().getAreaname();
			MyApplication.getInstance().setAreaName(response.getData().getAreaname());
		}
		
		if (response.getData().getCounty() != null) {
			MyApplication.getInstance().setCountyCode(response.getData().getCounty());
		}
		
		if (response.getData().getCountyname() != null) {
			addr += " " + response.getData().getCountyname();
			MyApplication.getInstance().setCountyName(response.getData().getCountyname());
		}
		
		// The trim is used only for the emptiness check. The text shown keeps any leading space.
		if (!TextUtils.isEmpty(addr.trim())) {
			regionView.setText(addr);
		}
		
		// These three fields are set even when empty, unlike the fields above.
		nameView.setText(response.getData().getXm());
		idCardView.setText(response.getData().getSfzhstr());
		loginNameView.setText(response.getData().getLoginname());
		String userImageUrl = response.getData().getTx();
		Log.i("xyz", "imageUrl：" + userImageUrl);
	    // A non-empty URL loads asynchronously through ImageLoader with the cached options. An
	    // empty or null URL shows the default portrait right away.
	    if(userImageUrl != null && !userImageUrl.equals("")) {
	    	ImageLoader.getInstance().displayImage(userImageUrl, portraitView, imageOptions,
	                new PortraitLoadListener(this));
			
		} else {
			portraitView.setImageResource(R.drawable.portrait_default);
		}
	}
	
	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		// Only request code 123 with result code 200 triggers the redraw. Every other result goes
		// straight to super.
		if (requestCode == 123 && resultCode == 200) {
			// A null cached portrait shows the default image, so an old bitmap does not linger.
			if (MyApplication.getInstance().getUserPortrait() == null) {
				portraitView.setImageResource(R.drawable.portrait_default);
			} else {
				portraitView.setImageBitmap(MyApplication.getInstance().getUserPortrait());
			}
			nameView.setText(MyApplication.getInstance().getUserName());
			if (!TextUtils.isEmpty(MyApplication.getInstance().getPhoneNum())) {
				phoneView.setText(MyApplication.getInstance().getPhoneNum());
			}
			if (!TextUtils.isEmpty(MyApplication.getInstance().getUserBirth())) {
				birthView.setText(MyApplication.getInstance().getUserBirth());
			}
			   // Unlike fillUserInfo, these four fields are set even when empty. The region is
			   // built only from non-empty names and is trimmed before it is shown.
			   politicalView.setText(MyApplication.getInstance().getPoliticalStatus());
	        postView.setText(MyApplication.getInstance().getPostName());
	        orgView.setText(MyApplication.getInstance().getOrgName());
	        sexView.setText(MyApplication.getInstance().getSexName());
	        String addr = "";
	        if (!TextUtils.isEmpty(MyApplication.getInstance().getCityName())) {
	        	addr += MyApplication.getInstance().getCityName();
			}
			if (!TextUtils.isEmpty(MyApplication.getInstance().getAreaName())) {
				addr += " " + MyApplication.getInstance().getAreaName();
			}
			if (!TextUtils.isEmpty(MyApplication.getInstance().getCountyName())) {
				addr += " " + MyApplication.getInstance().getCountyName();
			}
			regionView.setText(addr.trim());
	        addressView.setText(MyApplication.getInstance().getAddress());	
	        
	        // Passes the 200 result on, so the screen that opened this one can also refresh.
	        setResult(200);
		}
		super.onActivityResult(requestCode, resultCode, data);
	}
	
	@Override
	public void onRequestFinish(BaseResponse response) {
		// Hands the response to UserInfoHandler as msg.obj, which is where fillUserInfo can then
		// be applied.
		Message msg = responseHandler.obtainMessage();
		msg.obj = response;
		responseHandler.sendMessage(msg);
	}
}
