/*
 * Streams an HTTP download into a local file on a background thread and reports progress to a
 * Handler. The loop sends a what=101 message each time the whole-number percentage reaches a new
 * multiple of 4 below 100. After the stream ends it always sends one final 101 with arg1=100. An
 * IOException deletes the partial file and sends what=100 instead. Both streams are closed in the
 * finally block.
 */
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
 * Downloads url into file on this thread and reports progress to handler as what=101 messages:
 * arg1 is a percentage and obj is a "(done M/total M)" string; a failed download sends what=100.
 */
class FileDownloadThread2 extends Thread {

	final PeoplePoliceFragment fragment;
	
	private final Handler handler;
	private final String url;
	private final File file;
	
	FileDownloadThread2(PeoplePoliceFragment fragment,String url, File file, Handler handler) {
		this.fragment = fragment;
		this.url = url;
		this.file = file;
		this.handler = handler;
	}

	@Override
	public void run() {
		super.run();
		InputStream input = null;
		FileOutputStream output = null;
		try {
			URL downloadUrl = new URL(url);
			HttpURLConnection conn = (HttpURLConnection) downloadUrl.openConnection();
			conn.setDoInput(true);
			conn.connect();
			input = conn.getInputStream();
			// 获取到文件的大小
			long contentLength = conn.getContentLength();
			output = new FileOutputStream(file);
			// A 4 KB buffer; each read writes at most this many bytes before the percentage is
			// recomputed.
			byte[] bs = new byte[1024 * 4];
			int len = 0;
			// Last percentage sent. It starts at 0, so a 0% message is never sent.
			int last = 0;
			DecimalFormat df = new DecimalFormat("#.##");
			while ((len = input.read(bs)) != -1) {
				output.write(bs, 0, len);
				// Percentage is taken from the bytes already on disk, not a running counter. For
				// example, 1,572,864 of 5,242,880 bytes gives 30.
				int ratio = (int) ((file.length() * 100) / contentLength);
				// Both sizes are shown in megabytes with at most two decimals, e.g. "(1.5M/5M)".
				String info = "(" + df.format((file.length() / (1024.0 * 1024.0)))
						+ "M/" + df.format(contentLength / (1024.0 * 1024.0)) + "M)";
				if (last != ratio) {
					// Only multiples of 4 are sent, which limits Handler traffic. 30 is skipped,
					// 32 is sent, and 100 is left to the final message below.
					if (ratio < 100 && ratio % 4 == 0) {
						Message msg = handler.obtainMessage();
						msg.what = 101;
						msg.arg1 = ratio;
						msg.obj = info;
						handler.sendMessage(msg);
						last = ratio;
					}
				}
			}
			output.flush();
			// Sent once the read loop ends, so the receiver always sees 100 on success even if no
			// multiple-of-4 step was hit.
			Message msg = handler.obtainMessage();
			msg.what = 101;
			msg.arg1 = 100;
			msg.obj = "(" + df.format((file.length() / (1024.0 * 1024.0)))
					+ "M/" + df.format(contentLength / (1024.0 * 1024.0)) + "M)";
			handler.sendMessage(msg);
		} catch (IOException e) {
			e.printStackTrace();
			// Removes the partly written file so a failed download leaves nothing behind.
			file.delete();
			handler.sendEmptyMessage(100);
		} finally {
			try {
				if (output != null) {
					output.close();
				}
				if (input != null) {
					input.close();
				}
			} catch (IOException e) {
				e.printStackTrace();
			}
		}
	}

}
