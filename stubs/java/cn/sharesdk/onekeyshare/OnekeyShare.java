/* Stand-in for ShareSDK's OnekeyShare: show(Context) hands title, text and link to the platform's own share chooser
 * (ACTION_SEND) instead of ShareSDK's platform list. The other settings (platform, theme, silent, dialog, SSO, title
 * link, image, file) concern that list and are left. No network. */
package cn.sharesdk.onekeyshare;

import android.content.Context;
import android.content.Intent;

public class OnekeyShare {

	String title;
	String text;
	String url;

	public void setSilent(boolean silent) {
	}

	public void setPlatform(String platform) {
	}

	public void setTheme(OnekeyShareTheme theme) {
	}

	public void setDialogMode() {
	}

	public void disableSSOWhenAuthorize() {
	}

	public void setTitle(String title) {
		this.title = title;
	}

	public void setTitleUrl(String titleUrl) {
	}

	public void setText(String text) {
		this.text = text;
	}

	public void setImageUrl(String imageUrl) {
	}

	public void setUrl(String url) {
		this.url = url;
	}

	public void setFilePath(String filePath) {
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
