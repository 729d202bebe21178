/* Stand-in for ShareSDK's OnekeyShare. It records what the app sets; show(Context) hands title, text and link to the
 * platform's own share chooser (ACTION_SEND) instead of ShareSDK's platform list. No network. */
package cn.sharesdk.onekeyshare;

import android.content.Context;
import android.content.Intent;

public class OnekeyShare {

	boolean silent;
	String platform;
	OnekeyShareTheme theme;
	boolean dialogMode;
	boolean ssoDisabled;
	String title;
	String titleUrl;
	String text;
	String imageUrl;
	String url;
	String filePath;

	public void setSilent(boolean silent) {
		this.silent = silent;
	}

	public void setPlatform(String platform) {
		this.platform = platform;
	}

	public void setTheme(OnekeyShareTheme theme) {
		this.theme = theme;
	}

	public void setDialogMode() {
		dialogMode = true;
	}

	public void disableSSOWhenAuthorize() {
		ssoDisabled = true;
	}

	public void setTitle(String title) {
		this.title = title;
	}

	public void setTitleUrl(String titleUrl) {
		this.titleUrl = titleUrl;
	}

	public void setText(String text) {
		this.text = text;
	}

	public void setImageUrl(String imageUrl) {
		this.imageUrl = imageUrl;
	}

	public void setUrl(String url) {
		this.url = url;
	}

	public void setFilePath(String filePath) {
		this.filePath = filePath;
	}

	/** 打开分享：标题作主题，正文后接链接 */
	public void show(Context context) {
		StringBuilder content = new StringBuilder();
		if (text != null) {
			content.append(text);
		}
		if (url != null) {
			if (content.length() > 0) {
				content.append('\n');
			}
			content.append(url);
		}
		Intent send = new Intent(Intent.ACTION_SEND);
		send.setType("text/plain");
		send.putExtra(Intent.EXTRA_SUBJECT, title);
		send.putExtra(Intent.EXTRA_TEXT, content.toString());
		context.startActivity(Intent.createChooser(send, title));
	}
}
