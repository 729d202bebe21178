/*
 * Exercises the show feed opened from the governance hub: listing posts, previewing their
 * pictures, recovering from a failed first load, and publishing a new post with an album photo.
 * openFeed logs in, follows the hub's consultation click into the feed and waits until shows holds
 * the first page; two tests start from it. Posts and their attachment files are put into the stub
 * server's store before the feed opens, and the publish test reads the store afterwards to see
 * what the app uploaded and saved. Static members of PreviewImageTextActivity and AddShowActivity
 * carry data between screens and are inspected directly.
 */
package com.elvavel.ntzf.ui;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.GridView;
import android.widget.ListView;
import android.widget.RadioButton;

import com.elvavel.ntzf.R;
import com.elvavel.ntzf.album.ShowAllPhotoActivity;
import com.elvavel.ntzf.server.StubServer;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.nio.file.Files;
import java.util.Base64;
import java.util.List;
import java.util.Map;

import uk.co.senab.photoview.PhotoView;

/**
 * 晒表现（综治工作“咨询”）：列表、图片预览、加载失败重新加载；发布秀（相册选图上传、保存）。
 */
@RunWith(RobolectricTestRunner.class)
public class ShowFeedTest extends AccountSteps {

	/** 从综治工作“咨询”打开晒表现，等第一页 */
	ShowPageActivity openFeed() {
		// openFeed logs in before opening the feed; the publish test relies on this because the
		// saved show must carry the logged-in user's name.
		login("zhangsan", "123456");
		ComprehensiveGovernActivity hub = Robolectric.buildActivity(ComprehensiveGovernActivity.class,
				new Intent()).setup().get();
		Intent intent = clickAndGetStarted(hub, R.id.consultation);
		assertEquals(ShowPageActivity.class.getName(), intent.getComponent().getClassName());
		ShowPageActivity activity = Robolectric.buildActivity(ShowPageActivity.class, intent).setup().get();
		// The wait ends after 50 steps even if shows is still empty, leaving the failure to the
		// caller's assertions.
		for (int i = 0; i < 50 && activity.shows.isEmpty(); i++) {
			step();
		}
		return activity;
	}

	/** 列表：头像、姓名、时间、内容、图片，新的在前；点第二张图打开图文预览；预览翻页、点图、点空白 */
	@Test
	public void feedListsShowsAndPictureOpensPreview() {
		JsonArray files = new JsonArray();
		// For each picture i, one store entry holds the file bytes as Base64 under fid pf{i}, and
		// one attachment bean points at it through fileServerPath plus filepath, so the feed can
		// download it.
		for (int i = 1; i <= 3; i++) {
			JsonObject file = new JsonObject();
			file.addProperty("fid", "pf" + i);
			file.addProperty("name", "pf" + i + ".jpg");
			file.addProperty("base64", Base64.getEncoder().encodeToString(("picture " + i).getBytes()));
			server.store().add("files", file);
			JsonObject bean = new JsonObject();
			bean.addProperty("fid", "pf" + i);
			bean.addProperty("fileServerPath", server.baseUrl() + "/download/");
			bean.addProperty("filepath", "pf" + i + ".jpg");
			files.add(bean);
		}
		JsonObject show = JsonParser.parseString("{\"fid\":\"s9\",\"type\":\"1\",\"xm\":\"李四\",\"tx\":\"\","
				+ "\"nr\":\"社区普法讲座\",\"fbsj\":\"2026-01-02 09:30:00\",\"dzcs\":0}").getAsJsonObject();
		show.add("attachmentBean", files);
		// The seed already holds three shows (failedFirstLoadShowsErrorAndReloadLists counts
		// them), so with this one the feed lists four.
		server.store().add("xyx", show);

		ShowPageActivity activity = openFeed();
		assertEquals("晒表现", activity.getTitleView().getText().toString());
		ListView list = (ListView) activity.findViewById(R.id.lv_show_page);
		assertEquals(4, activity.shows.size());
		// Index 0 is the new post because newer publish times come first; the seeded post at index
		// 1 has an older time.
		assertEquals("李四", rowTexts(list, R.id.user_name).get(0));
		assertEquals("社区普法讲座", rowTexts(list, R.id.user_content).get(0));
		// The time column shows only the date part of the stored date and time.
		assertEquals("2026-01-02", rowTexts(list, R.id.show_time).get(0));
		assertEquals("2016-06-18", rowTexts(list, R.id.show_time).get(1));
		// List children include header views, so the first post row sits at the header count, not
		// at 0.
		View row = list.getChildAt(list.getHeaderViewsCount());
		GridView grid = (GridView) row.findViewById(R.id.attachment_grid);
		assertEquals(View.VISIBLE, grid.getVisibility());
		// The three attachments give a grid of three items; the next row's post has none, so its
		// grid is hidden.
		assertEquals(3, grid.getAdapter().getCount());
		assertEquals(View.GONE, list.getChildAt(list.getHeaderViewsCount() + 1)
				.findViewById(R.id.attachment_grid).getVisibility());

		// Clicking position 1 must start the preview at position 1, and the shared file list at
		// that index is the second picture, pf2.jpg.
		grid.performItemClick(grid.getAdapter().getView(1, null, grid), 1, 0);
		Intent preview = shadowOf(activity).getNextStartedActivity();
		assertEquals(PreviewImageTextActivity.class.getName(), preview.getComponent().getClassName());
		assertEquals(1, preview.getIntExtra("position", -1));
		// files is read through the class rather than from the Intent, which is how the preview
		// gets the picture list here.
		assertEquals("pf2.jpg", PreviewImageTextActivity.files.get(1).getFilepath());

		PreviewImageTextActivity previewActivity = Robolectric.buildActivity(PreviewImageTextActivity.class,
				preview).setup().get();
		ViewPager pager = (ViewPager) previewActivity.findViewById(R.id.pagerLayout);
		// The preview opens on the clicked page and checks the matching indicator button.
		assertEquals(1, pager.getCurrentItem());
		assertTrue(((RadioButton) previewActivity.pageIndicator.getChildAt(1)).isChecked());
		pager.setCurrentItem(2);
		// A step after changing the page lets the page-change handling run before the indicators
		// are checked.
		step();
		assertTrue(((RadioButton) previewActivity.pageIndicator.getChildAt(2)).isChecked());
		assertFalse(((RadioButton) previewActivity.pageIndicator.getChildAt(1)).isChecked());

		PhotoView photo = (PhotoView) pager.getChildAt(0);
		// Taps toggle the chrome: the first hides the title bar and indicator, the second shows
		// them again.
		photo.getOnPhotoTapListener().onPhotoTap(photo, 0.5f, 0.5f);
		assertEquals(View.GONE, previewActivity.titleBar.getVisibility());
		assertEquals(View.GONE, previewActivity.indicatorContainer.getVisibility());
		photo.getOnPhotoTapListener().onPhotoTap(photo, 0.5f, 0.5f);
		assertEquals(View.VISIBLE, previewActivity.titleBar.getVisibility());
		assertEquals(View.VISIBLE, previewActivity.indicatorContainer.getVisibility());

		// A click on the root layout outside the picture closes the preview.
		previewActivity.findViewById(R.id.rootLayout).performClick();
		assertTrue(previewActivity.isFinishing());
	}

	/** 服务端连不上：显示加载失败页；服务恢复后点“重新加载”列出秀 */
	@Test
	public void failedFirstLoadShowsErrorAndReloadLists() throws Exception {
		// The server is stopped before the feed opens so the first load fails; no login is needed
		// to reach the error page.
		server.stop();
		ShowPageActivity activity = Robolectric.buildActivity(ShowPageActivity.class, new Intent()).setup().get();
		waitFor(activity.findViewById(R.id.ll_error), View.VISIBLE);
		assertEquals(View.GONE, activity.findViewById(R.id.lv_show_page).getVisibility());
		assertEquals(View.GONE, activity.findViewById(R.id.ll_loading_spinner_show_page).getVisibility());

		// Restarting with the seed file brings back the original data, so the reload lists exactly
		// the three seeded shows.
		restartServer(StubServer.readSeedFile());
		click(activity, R.id.btn_reload);
		waitFor(activity.findViewById(R.id.lv_show_page), View.VISIBLE);
		assertEquals(3, activity.shows.size());
		// Once the list shows, the placeholder must be hidden as well.
		assertEquals(View.GONE, activity.findViewById(R.id.fl_show_placeholder).getVisibility());
		ListView list = (ListView) activity.findViewById(R.id.lv_show_page);
		assertEquals("志愿者走进社区开展法律咨询", rowTexts(list, R.id.user_content).get(0));
	}

	/** 发布秀：空内容提示不发；相册选一张上传进网格；写内容保存确认：存下带图片的秀，回列表排第一 */
	@Test
	public void publishShowWithAlbumPicture() throws Exception {
		ShowPageActivity feed = openFeed();
		Intent add = clickAndGetStarted(feed, R.id.btn_add_show);
		assertEquals(AddShowActivity.class.getName(), add.getComponent().getClassName());
		AddShowActivity activity = Robolectric.buildActivity(AddShowActivity.class, add).setup().get();
		// getRightView returns a plain View, so it is cast to TextView to read its label.
		assertEquals("保存", ((android.widget.TextView) activity.getRightView()).getText().toString());

		// The store size is kept so the empty-content attempt can be shown to add nothing.
		int stored = server.store().list("xyx").size();
		click(activity, R.id.rightMenuButton);
		// Saving always goes through the confirm dialog; with empty content confirming only shows
		// a toast.
		activity.confirmDialog.findViewById(R.id.confirmText).performClick();
		assertEquals(string(R.string.input_show_content), ShadowToast.getTextOfLatestToast());
		// A step runs before counting so any request sent by mistake would have reached the store.
		step();
		assertEquals(stored, server.store().list("xyx").size());

		// 相册：一张照片
		File picture = photo("photo.png", 8);
		// path is static; it is set before the provider is registered under the media authority so
		// the album query returns this one file.
		TestMediaProvider.path = picture.getPath();
		Robolectric.setupContentProvider(TestMediaProvider.class, "media");

		GridView grid = (GridView) activity.findViewById(R.id.photoGrid);
		// Before any pick, photoViews holds only the add tile at index 0, and clicking it opens
		// the album with a count extra of 9.
		grid.performItemClick(AddShowActivity.photoViews.get(0), 0, 0);
		Intent album = shadowOf(activity).getNextStartedActivity();
		assertEquals(ShowAllPhotoActivity.class.getName(), album.getComponent().getClassName());
		assertEquals(9, album.getIntExtra("count", 0));
		ShowAllPhotoActivity albumActivity = Robolectric.buildActivity(ShowAllPhotoActivity.class, album)
				.setup().get();
		GridView photos = (GridView) albumActivity.findViewById(R.id.album_grid);
		assertEquals(1, photos.getAdapter().getCount());
		// The only photo is selected and the album is finished, which must set RESULT_OK.
		photos.performItemClick(photos.getAdapter().getView(0, null, photos), 0, 0);
		click(albumActivity, R.id.album_finish);
		assertEquals(Activity.RESULT_OK, shadowOf(albumActivity).getResultCode());
		// Robolectric does not pass the album's result back by itself, so the test delivers
		// RESULT_OK to AddShowActivity with no data Intent.
		shadowOf(activity).receiveResult(album, Activity.RESULT_OK, null);
		// The upload runs asynchronously; the wait ends when photoViews holds the uploaded photo
		// plus the add tile.
		for (int i = 0; i < 50 && AddShowActivity.photoViews.size() < 2; i++) {
			step();
		}
		assertEquals(2, grid.getAdapter().getCount());
		// The identity check (==) proves the add tile is the same view object, now moved behind
		// the uploaded photo.
		assertTrue(AddShowActivity.photoViews.get(1) == activity.addPhotoView);
		// The uploaded photo's tag is a map holding the server's fid; decoding that stored file
		// must give the picture's exact bytes.
		String fid = (String) ((Map<?, ?>) AddShowActivity.photoViews.get(0).getTag()).get("fid");
		JsonObject file = server.store().find("files", "fid", fid);
		assertArrayEquals(Files.readAllBytes(picture.toPath()),
				Base64.getDecoder().decode(file.get("base64").getAsString()));

		type(activity, R.id.et_content, "晒晒今天的调解成果");
		click(activity, R.id.rightMenuButton);
		activity.confirmDialog.findViewById(R.id.confirmText).performClick();
		waitForFinish(activity);
		// The add screen finishes with result code 206, the same code the test later hands to the
		// feed.
		assertEquals(206, shadowOf(activity).getResultCode());
		List<JsonObject> shows = server.store().list("xyx");
		// The new show is the last entry in the store; its name comes from the logged-in user and
		// its attachment refers to the uploaded fid.
		JsonObject show = shows.get(shows.size() - 1);
		assertEquals("晒晒今天的调解成果", show.get("nr").getAsString());
		assertEquals("张三", show.get("xm").getAsString());
		assertEquals(fid, show.getAsJsonArray("attachmentBean").get(0).getAsJsonObject().get("fid").getAsString());

		// Handing code 206 to the feed makes it list the new show first, with its attachments.
		shadowOf(feed).receiveResult(add, 206, null);
		for (int i = 0; i < 50 && feed.shows.isEmpty(); i++) {
			step();
		}
		ListView list = (ListView) feed.findViewById(R.id.lv_show_page);
		assertEquals("晒晒今天的调解成果", rowTexts(list, R.id.user_content).get(0));
		assertEquals("张三", rowTexts(list, R.id.user_name).get(0));
		assertNotNull(feed.shows.get(0).getAttachmentBean());
	}
}
