package com.elvavel.ntzf.ui;

import android.os.Handler;
import android.os.Message;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.text.DecimalFormat;

/**
 * Streams a URL into a file on its own thread and posts progress as message 101, with arg1 as the
 * percent and obj as a size label; a failed download posts message 100.
 */
class FileDownloadThread extends Thread {

	private final String url;

	private final Handler handler;

	private final File file;

	final MainActivity activity;

	FileDownloadThread(MainActivity activity,String url, File file, Handler handler) {
		this.activity = activity;
		this.url = url;
		this.file = file;
		this.handler = handler;
	}

	@Override
	public void run() {
		super.run();
		InputStream in = null;
		FileOutputStream out = null;
		try {
			URL realurl = new URL(url);
			HttpURLConnection conn = (HttpURLConnection) realurl
					.openConnection();
			conn.setDoInput(true);
			conn.connect();
			// The flag is set only after connect succeeds and is always cleared in finally, so it
			// is false again after any failure.
			SetupActivity.isDownloading = true;
			in = conn.getInputStream();
			long max = conn.getContentLength();
			byte[] buffer = new byte[4096];
			out = new FileOutputStream(file);
			int lastPercent = 0;
			int read = -1;
			int percent = 0;
			DecimalFormat decimalFormat = new DecimalFormat("#.##");
			while ((read = in.read(buffer)) != -1) {
				out.write(buffer, 0, read);
				// Percent is based on file.length(), the bytes written so far. For example, 524288
				// of 2097152 bytes gives 25; without a content length (-1) it stays 0.
				percent = max > 0 ? (int) (file.length() * 100 / max) : 0;
				// Sizes are shown in MiB, so 1572864 bytes shows as 1.5M.
				activity.latestVersion = "("
						+ decimalFormat.format((double) file.length() / 1048576) + "M/"
						+ decimalFormat.format((double) max / 1048576) + "M)";
				// 仅在进度变化且为特定倍数时通知，减少消息数量
				if (percent != lastPercent
						&& (percent % 10 == 0 || percent % 4 == 0 || percent % 7 == 0)) {
					// lastPercent stops the same value from being sent twice. For example, 20, 21,
					// 24 and 28 are sent, but 22 is not.
					Message m = handler.obtainMessage();
					m.what = 101;
					m.arg1 = percent;
					m.obj = activity.latestVersion;
					handler.sendMessage(m);
					lastPercent = percent;
				}
			}
			out.flush();
			// A final 100 is always sent after the loop, so the handler can receive 100 twice.
			Message m = handler.obtainMessage();
			m.what = 101;
			m.arg1 = 100;
			m.obj = "("
					+ decimalFormat.format((double) file.length() / 1048576) + "M/"
					+ decimalFormat.format((double) (max > 0 ? max : file.length()) / 1048576) + "M)";
			handler.sendMessage(m);
		} catch (IOException e) {
			// On an IOException the partial file is deleted and message 100 (failed) is sent instead
			// of the final 101.
			e.printStackTrace();
			file.delete();
			handler.sendEmptyMessage(100);
		} finally {
			try {
				if (out != null) {
					out.close();
				}
				if (in != null) {
					in.close();
				}
			} catch (IOException e) {
				e.printStackTrace();
			}
			SetupActivity.isDownloading = false;
		}
	}

}
