/*
 * Holds process-wide state for the app. onCreate stores the instance for the static getInstance,
 * reads the version name, initialises the image loader and loads the saved server settings. The
 * request executor is built lazily on the first getRequestQueue call and stopped in onTerminate.
 * Login state and profile fields are plain fields written through setters and wiped together by
 * clearUserInfo, so every screen that reads them sees the same session until that call.
 */
package com.elvavel.ntzf;

import android.app.Application;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;

import com.baidu.lbsapi.BMapManager;
import com.elvavel.ntzf.config.ServerConfig;
import com.elvavel.ntzf.net.RequestExecutor;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.ImageLoaderConfiguration;

/**
 * 应用：请求队列、登录状态与用户信息、图片加载。
 */
public class MyApplication extends Application {

	/**
	 * Set in onCreate, so getInstance returns null if it is called before the framework has
	 * created the Application.
	 */
	private static MyApplication instance;

	/**
	 * 当前版本名（PackageInfo.versionName）
	 */
	public static String version;

	/**
	 * 百度全景管理，PanoramaActivity 首次使用时创建
	 */
	public BMapManager mBMapManager;

	/**
	 * Created on demand by getRequestQueue; it stays null if nothing ever asks for it, which is
	 * why onTerminate checks for null before stopping it.
	 */
	private RequestExecutor requestQueue;

	// 会话标识（cookie 的 名=值）
	private String sessionId = "";

	// 登录状态与用户信息
	private boolean isLogin;
	/**
	 * These profile fields default to null (iswh to 0) until a setter runs, and clearUserInfo
	 * returns all of them to those defaults.
	 */
	private String userNo;
	private String loginName;
	private String userName;
	private String menuids;
	private int iswh;
	private String headUrl;
	private String phoneNum;
	private String userBirth;
	private String orgName;
	private String politicalStatusCode;
	private String politicalStatus;
	private String postCode;
	private String postName;
	private String sexCode;
	private String sexName;
	private String address;
	private String cityCode;
	private String cityName;
	private String areaCode;
	private String areaName;
	private String countyCode;
	private String countyName;
	/**
	 * Only the Bitmap reference is kept here, in memory; clearUserInfo drops it by setting it to
	 * null.
	 */
	private Bitmap userPortrait;

	@Override
	public void onCreate() {
		super.onCreate();
		// Assigned straight after super.onCreate so that the init steps below, and any component
		// started later, can already reach getInstance.
		instance = this;
		// If the package lookup fails, only the stack trace is printed and version stays null.
		try {
			version = getPackageManager().getPackageInfo(getPackageName(), 0).versionName;
		} catch (PackageManager.NameNotFoundException e) {
			e.printStackTrace();
		}
		// 图片加载器，页面显示图片之前初始化
		ImageLoader.getInstance().init(ImageLoaderConfiguration.createDefault(this));
		// 读取保存的服务地址
		ServerConfig.loadServerConfig();
	}

	@Override
	public void onTerminate() {
		// Stops the executor only if one was created; shutdown never builds a new one.
		if (requestQueue != null) {
			requestQueue.stop();
		}
		super.onTerminate();
	}

	/**
	 * Static access point for code without a Context, valid only after onCreate has run.
	 */
	public static MyApplication getInstance() {
		return instance;
	}

	/**
	 * Synchronized so that two threads calling at the same moment cannot each create an executor;
	 * every caller gets the same instance.
	 */
	public synchronized RequestExecutor getRequestQueue() {
		if (requestQueue == null) {
			requestQueue = new RequestExecutor(this);
		}
		return requestQueue;
	}

	/**
	 * 清除登录状态和用户信息（会话失效、退出时）
	 */
	public void clearUserInfo() {
		// Resets every session and profile field in one place, with sessionId going back to an
		// empty string rather than null. A field added to the class needs a matching reset line
		// here, or it survives logout.
		isLogin = false;
		sessionId = "";
		userNo = null;
		loginName = null;
		userName = null;
		menuids = null;
		iswh = 0;
		headUrl = null;
		phoneNum = null;
		userBirth = null;
		orgName = null;
		politicalStatusCode = null;
		politicalStatus = null;
		postCode = null;
		postName = null;
		sexCode = null;
		sexName = null;
		address = null;
		cityCode = null;
		cityName = null;
		areaCode = null;
		areaName = null;
		countyCode = null;
		countyName = null;
		userPortrait = null;
	}

	public String getSessionId() {
		return sessionId;
	}

	public void setSessionId(String sessionId) {
		this.sessionId = sessionId;
	}

	public boolean isLogin() {
		return isLogin;
	}

	public void setIsLogin(boolean isLogin) {
		this.isLogin = isLogin;
	}

	public String getUserNo() {
		return userNo;
	}

	public void setUserNo(String userNo) {
		this.userNo = userNo;
	}

	public String getLoginName() {
		return loginName;
	}

	public void setLoginName(String loginName) {
		this.loginName = loginName;
	}

	public String getUserName() {
		return userName;
	}

	public void setUserName(String userName) {
		this.userName = userName;
	}

	/**
	 * 有权限的菜单，逗号分隔
	 */
	public String getMenuids() {
		return menuids;
	}

	/**
	 * Stored exactly as given; nothing here splits or checks the comma-separated list.
	 */
	public void setMenuids(String menuids) {
		this.menuids = menuids;
	}

	/**
	 * 1 已完善个人信息，0 未完善
	 */
	public int getIswh() {
		return iswh;
	}

	public void setIswh(int iswh) {
		this.iswh = iswh;
	}

	public String getHeadUrl() {
		return headUrl;
	}

	public void setHeadUrl(String headUrl) {
		this.headUrl = headUrl;
	}

	public String getPhoneNum() {
		return phoneNum;
	}

	public String getUserBirth() {
		return userBirth;
	}

	public String getOrgName() {
		return orgName;
	}

	public void setPoliticalStatusCode(String politicalStatusCode) {
		this.politicalStatusCode = politicalStatusCode;
	}

	public String getPoliticalStatus() {
		return politicalStatus;
	}

	public void setPoliticalStatus(String politicalStatus) {
		this.politicalStatus = politicalStatus;
	}

	public void setPostCode(String postCode) {
		this.postCode = postCode;
	}

	public String getPostName() {
		return postName;
	}

	public void setPostName(String postName) {
		this.postName = postName;
	}

	public void setSexCode(String sexCode) {
		this.sexCode = sexCode;
	}

	public String getSexName() {
		return sexName;
	}

	public void setSexName(String sexName) {
		this.sexName = sexName;
	}

	public String getAddress() {
		return address;
	}

	public void setAddress(String address) {
		this.address = address;
	}

	public void setCityCode(String cityCode) {
		this.cityCode = cityCode;
	}

	public String getCityName() {
		return cityName;
	}

	public void setCityName(String cityName) {
		this.cityName = cityName;
	}

	public String getAreaCode() {
		return areaCode;
	}

	public void setAreaCode(String areaCode) {
		this.areaCode = areaCode;
	}

	public String getAreaName() {
		return areaName;
	}

	public void setAreaName(String areaName) {
		this.areaName = areaName;
	}

	public void setCountyCode(String countyCode) {
		this.countyCode = countyCode;
	}

	public String getCountyName() {
		return countyName;
	}

	public void setCountyName(String countyName) {
		this.countyName = countyName;
	}

	public Bitmap getUserPortrait() {
		return userPortrait;
	}

	public void setUserPortrait(Bitmap userPortrait) {
		this.userPortrait = userPortrait;
	}
}
