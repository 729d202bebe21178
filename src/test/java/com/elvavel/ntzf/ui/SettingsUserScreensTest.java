package com.elvavel.ntzf.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.graphics.drawable.BitmapDrawable;
import android.view.View;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.elvavel.ntzf.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/**
 * 我的页面打开的设置、关于、帮助、个人信息、二维码、完善个人信息、区域选择和网页：按应用打开它们的方式打开，看首次加载的内容。
 */
@RunWith(RobolectricTestRunner.class)
public class SettingsUserScreensTest extends AccountSteps {

	/** 设置（已登录）：显示检查新版本和退出登录；“关于”“帮助”打开各自的界面 */
	@Test
	public void settingsOpensAboutAndHelp() {
		login("zhangsan", "123456");
		SetupActivity setup = Robolectric.buildActivity(SetupActivity.class, new Intent()).setup().get();
		assertEquals("设置", setup.getTitleView().getText().toString());
		assertEquals(View.VISIBLE, setup.findViewById(R.id.update).getVisibility());
		assertEquals(View.VISIBLE, setup.findViewById(R.id.logout).getVisibility());

		Intent about = clickAndGetStarted(setup, R.id.about);
		assertEquals(AboutActivity.class.getName(), about.getComponent().getClassName());
		AboutActivity aboutActivity = Robolectric.buildActivity(AboutActivity.class, about).setup().get();
		assertEquals("关于", aboutActivity.getTitleView().getText().toString());

		Intent help = clickAndGetStarted(setup, R.id.help);
		assertEquals(HelpActivity.class.getName(), help.getComponent().getClassName());
		HelpActivity helpActivity = Robolectric.buildActivity(HelpActivity.class, help).setup().get();
		assertEquals("帮助", helpActivity.getTitleView().getText().toString());
	}

	/**
	 * 个人信息（已登录）：显示服务端的用户记录；点头像行打开我的二维码，右上角打开完善个人信息，
	 * 其中“所在区域”打开区域选择，列出第一级区域
	 */
	@Test
	public void userInfoShowsRecordAndOpensQrCodeAndAddInfo() {
		login("zhangsan", "123456");
		UserInfoActivity info = Robolectric.buildActivity(UserInfoActivity.class,
				new Intent().putExtra("userType", 1)).setup().get();
		TextView name = (TextView) info.findViewById(R.id.user_name);
		for (int i = 0; i < 50 && name.getText().length() == 0; i++) {
			step();
		}
		assertEquals("个人信息", info.getTitleView().getText().toString());
		assertEquals("张三", name.getText().toString());
		assertEquals("320602198001011234", text(info, R.id.user_id_card_number));
		assertEquals("1980-01-01", text(info, R.id.birth));
		assertEquals("南通市 崇川区 城东街道", text(info, R.id.region));
		assertEquals("南通市司法局", text(info, R.id.organization));

		Intent qr = clickAndGetStarted(info, R.id.portrait_layout);
		assertEquals(QRCodeActivity.class.getName(), qr.getComponent().getClassName());
		assertEquals("2_u1", qr.getStringExtra("content"));
		QRCodeActivity qrActivity = Robolectric.buildActivity(QRCodeActivity.class, qr).setup().get();
		assertEquals("我的二维码", qrActivity.getTitleView().getText().toString());
		BitmapDrawable code = (BitmapDrawable) ((ImageView) qrActivity.findViewById(R.id.iv_qrcode)).getDrawable();
		assertEquals(600, code.getBitmap().getWidth());

		info.getRightView().performClick();
		Intent add = shadowOf(info).getNextStartedActivity();
		assertEquals(AddUserInfoActivity.class.getName(), add.getComponent().getClassName());
		AddUserInfoActivity addActivity = Robolectric.buildActivity(AddUserInfoActivity.class, add).setup().get();
		assertEquals("完善个人信息", addActivity.getTitleView().getText().toString());

		Intent area = clickAndGetStarted(addActivity, R.id.areaView);
		assertEquals(AreaTreeActivity.class.getName(), area.getComponent().getClassName());
		AreaTreeActivity areaActivity = Robolectric.buildActivity(AreaTreeActivity.class, area).setup().get();
		ListView list = (ListView) areaActivity.findViewById(R.id.area_list);
		for (int i = 0; i < 50 && list.getAdapter().getCount() == 0; i++) {
			step();
		}
		assertEquals("选择区域", areaActivity.getTitleView().getText().toString());
		assertEquals(1, list.getAdapter().getCount());
		assertEquals("南通市", list.getAdapter().getItem(0));
	}

	/** 我的页面“会议审核”：网页界面显示标题并载入给定的地址 */
	@Test
	public void webPageLoadsGivenUrl() {
		String url = server.baseUrl() + "/meeting/index?id=3828";
		BaseWebPageActivity activity = Robolectric.buildActivity(BaseWebPageActivity.class,
				new Intent().putExtra("title", "会议审核").putExtra("url", url)).setup().get();
		assertEquals("会议审核", activity.getTitleView().getText().toString());
		assertEquals(View.VISIBLE, activity.getBackView().getVisibility());
		WebView webView = (WebView) activity.findViewById(R.id.web_view);
		assertNotNull(webView);
		assertEquals(url, shadowOf(webView).getLastLoadedUrl());
	}
}
