/*
 * Tests completing personal info on AddUserInfoActivity against the default stub server. One test
 * starts as an unverified user from the mine page, hits each rejection and then is saved as
 * verified. The other starts as a verified user from the personal info page and changes only the
 * area. choose, chooseArea and pick open the option dialog, the area tree and the gallery, wait
 * for the server-driven step to finish, and hand results back by hand. Gallery picks go through
 * TestMediaProvider, registered under the "media" authority.
 */
package com.elvavel.ntzf.ui;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.net.Uri;
import android.provider.MediaStore;
import android.view.View;
import android.widget.TextView;

import com.elvavel.ntzf.MyApplication;
import com.elvavel.ntzf.R;
import com.elvavel.ntzf.bean.DictionaryBean;
import com.google.gson.JsonObject;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;

import java.io.File;
import java.net.URL;
import java.nio.file.Files;
import java.nio.file.StandardCopyOption;
import java.util.List;

/**
 * 完善个人信息：未认证用户从“我的”页头部进入，填写、选择、上传身份证照片后提交，成为已认证用户。
 */
@RunWith(RobolectricTestRunner.class)
public class AddUserInfoTest extends AccountSteps {

	/**
	 * lisi：什么都不填就提交 → 拒绝，仍未认证；
	 * 填姓名、身份证号，选性别、民族、文化程度、区域，从相册选两张照片（正面、反面，选好即上传）；
	 * 身份证号是别人的 → 拒绝，留在本页；换成自己的 → 保存，头部变为已认证，个人信息显示新姓名
	 */
	@Test
	public void unverifiedUserCompletesInfo() throws Exception {
		// Matching the server's version to the app's keeps the main screen from starting an update
		// download.
		server.store().find("version", "softwarename", "ntzf").addProperty("versionnumber", MyApplication.version);
		// With the provider under "media", MediaStore image URIs resolve to TestMediaProvider.
		Robolectric.setupContentProvider(TestMediaProvider.class, "media");
		login("lisi", "123456");
		MainActivity main = openMinePage();
		Intent addIntent = clickAndGetStarted(main, R.id.unverified_layout);
		AddUserInfoActivity add = Robolectric.buildActivity(AddUserInfoActivity.class, addIntent).setup().get();

		click(add, R.id.btnSubmit);
		assertEquals("请填写姓名和身份证号", waitForToast("请填写姓名和身份证号"));
		assertFalse(add.isFinishing());
		// The seeded user starts with iswh 0, and the empty submit leaves it so.
		assertEquals(0, server.store().find("users", "loginname", "lisi").get("iswh").getAsInt());

		type(add, R.id.nameEdit, "李思");
		type(add, R.id.idCardEdit, "320602198001011234");
		// Options come from the server's dictionary. Item 1 of gender gives "女" and item 1 of
		// education gives "大学本科", as the assertions show.
		choose(add, R.id.genderView, 1);
		choose(add, R.id.nationView, 0);
		choose(add, R.id.eduView, 1);
		assertEquals("女", text(add, R.id.genderView));
		assertEquals("大学本科", text(add, R.id.eduView));

		chooseArea(add, 0);
		assertEquals("南通市", text(add, R.id.provinceView));
		assertEquals("崇川区", text(add, R.id.cityView));

		File front = photo("front.png", 40);
		File back = photo("back.png", 50);
		pick(add, front, add.frontPhotoView);
		pick(add, back, add.backPhotoView);
		String frontUrl = add.frontPhotoView.getTag().toString();
		// Fetching the URL stored in each view's tag and comparing bytes shows the upload kept
		// each file exactly.
		assertArrayEquals(Files.readAllBytes(front.toPath()), fetch(frontUrl));
		assertArrayEquals(Files.readAllBytes(back.toPath()), fetch(add.backPhotoView.getTag().toString()));

		click(add, R.id.btnSubmit);
		// This is the same number the second test reads back for the other seeded user, so it is
		// refused as taken.
		assertEquals("该身份证号已注册", waitForToast("该身份证号已注册"));
		assertFalse(add.isFinishing());

		type(add, R.id.idCardEdit, "320602199202022345");
		click(add, R.id.btnSubmit);
		assertEquals("保存成功", waitForToast("保存成功"));
		assertTrue(add.isFinishing());
		// The screen returns 200 as its result code, not RESULT_OK, and the main screen is given
		// that same code below.
		assertEquals(200, shadowOf(add).getResultCode());
		JsonObject user = server.store().find("users", "loginname", "lisi");
		assertEquals("李思", user.get("xm").getAsString());
		assertEquals("320602199202022345", user.get("sfzhstr").getAsString());
		assertEquals("女", user.get("sexname").getAsString());
		assertEquals("崇川区", user.get("areaname").getAsString());
		assertEquals(frontUrl, user.get("sfzzm").getAsString());
		assertEquals(1, user.get("iswh").getAsInt());

		shadowOf(main).receiveResult(addIntent, 200, null);
		assertEquals(View.VISIBLE, main.findViewById(R.id.verified_layout).getVisibility());
		assertEquals("李思", text(main, R.id.situ_user_name));
		UserInfoActivity info = Robolectric.buildActivity(UserInfoActivity.class, clickAndGetStarted(main, R.id.verified_layout))
				.setup().get();
		TextView name = (TextView) info.findViewById(R.id.user_name);
		// The name is loaded after the server replies, so the test waits until the field is
		// non-empty.
		for (int i = 0; i < 50 && name.getText().length() == 0; i++) {
			step();
		}
		assertEquals("李思", name.getText().toString());
	}

	/**
	 * zhangsan 从个人信息的 + 进入（表单是空的），只换区县和地址：姓名、身份证号不变，旧区县的街道不再显示
	 */
	@Test
	public void personalInfoPlusChangesOnlyArea() throws Exception {
		login("zhangsan", "123456");
		MainActivity main = openMinePage();
		Intent infoIntent = clickAndGetStarted(main, R.id.verified_layout);
		UserInfoActivity info = Robolectric.buildActivity(UserInfoActivity.class, infoIntent).setup().get();
		for (int i = 0; i < 50 && text(info, R.id.user_name).length() == 0; i++) {
			step();
		}
		// Before the change, the region shows three levels.
		assertEquals("南通市 崇川区 城东街道", text(info, R.id.region));
		// title_right_layout is the + on the personal info page.
		Intent addIntent = clickAndGetStarted(info, R.id.title_right_layout);
		AddUserInfoActivity add = Robolectric.buildActivity(AddUserInfoActivity.class, addIntent).setup().get();
		chooseArea(add, 1);
		type(add, R.id.addressEdit, "港闸区永兴路2号");
		click(add, R.id.btnSubmit);
		assertEquals("保存成功", waitForToast("保存成功"));
		JsonObject user = server.store().find("users", "loginname", "zhangsan");
		assertEquals("张三", user.get("xm").getAsString());
		assertEquals("320602198001011234", user.get("sfzhstr").getAsString());
		assertEquals("港闸区", user.get("areaname").getAsString());
		// Choosing a new district drops the old street: the record no longer has countyname, and
		// the region shows two levels.
		assertFalse(user.has("countyname"));

		// Results go back in reverse order of opening: the info page first, then the main screen.
		shadowOf(info).receiveResult(addIntent, 200, null);
		assertEquals("南通市 港闸区", text(info, R.id.region));
		assertEquals("张三", text(info, R.id.user_name));
		shadowOf(main).receiveResult(infoIntent, 200, null);
		assertEquals("张三", text(main, R.id.situ_user_name));
	}

	/** 区域 → 南通市 → 第 district 个区县 → 第一个街道，回到表单 */
	static void chooseArea(AddUserInfoActivity add, int district) {
		Intent areaIntent = clickAndGetStarted(add, R.id.areaView);
		AreaTreeActivity area = Robolectric.buildActivity(AreaTreeActivity.class, areaIntent).setup().get();
		// The list reference is kept so the loop can tell when a new level has loaded.
		List<DictionaryBean> shown = area.areas;
		for (int level = 0; level < 3; level++) {
			// The wait compares references: it ends when area.areas is replaced by the next
			// level's list, or after about 5 s.
			for (int i = 0; i < 50 && area.areas == shown; i++) {
				step();
			}
			shown = area.areas;
			// Level 0 picks the first city, level 1 picks the given district, and level 2 picks
			// the first street. The view argument is null, since only the position is used.
			area.areaList.performItemClick(null, level == 1 ? district : 0, 0);
		}
		waitForFinish(area);
		shadowOf(add).receiveResult(areaIntent, Activity.RESULT_OK, shadowOf(area).getResultIntent());
	}

	/** 点选项控件，等服务端的选项列表弹出，选第 item 项 */
	static void choose(AddUserInfoActivity add, int id, int item) {
		// The current latest dialog is remembered, because the option dialog appears only after
		// the server returns the options.
		AlertDialog before = ShadowAlertDialog.getLatestAlertDialog();
		click(add, id);
		for (int i = 0; i < 50 && ShadowAlertDialog.getLatestAlertDialog() == before; i++) {
			step();
		}
		shadowOf(ShadowAlertDialog.getLatestAlertDialog()).clickOnItem(item);
	}

	/** 照片 → 相册 → 选中 photo，等它上传后显示在 view 上 */
	static void pick(AddUserInfoActivity add, File photo, View view) {
		click(add, R.id.photoView);
		// photoDialog is opened by the photo click, and its gallery button starts an ACTION_PICK
		// intent.
		add.photoDialog.findViewById(R.id.btnGallery).performClick();
		Intent gallery = shadowOf(add).getNextStartedActivity();
		assertEquals(Intent.ACTION_PICK, gallery.getAction());
		// path must be set before the result is delivered, since the screen queries the provider
		// while handling it.
		TestMediaProvider.path = photo.getPath();
		shadowOf(add).receiveResult(gallery, Activity.RESULT_OK,
				new Intent().setData(Uri.withAppendedPath(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, "1")));
		// The view's tag is set only after the upload replies. If it is still null after about 5
		// s, the later getTag().toString() fails the test.
		for (int i = 0; i < 50 && view.getTag() == null; i++) {
			step();
		}
	}

	/** 取回 url 的内容 */
	static byte[] fetch(String url) throws Exception {
		File file = File.createTempFile("fetched", null);
		// The content is copied to a temp file and then read back as bytes, so the whole download
		// is compared.
		Files.copy(new URL(url).openStream(), file.toPath(), StandardCopyOption.REPLACE_EXISTING);
		return Files.readAllBytes(file.toPath());
	}
}
