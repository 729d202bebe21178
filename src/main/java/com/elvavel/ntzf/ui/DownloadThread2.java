/*
 * Downloads a file over HTTP on a background thread and reports to a Handler: what 200 carries the
 * percentage in arg1 and a size text in obj, and what 100 signals an I/O failure. The static
 * SetupActivity.isDownloading is set once connected and cleared in finally, and the size text is
 * also stored in the activity's apkName.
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

class DownloadThread2 extends Thread {
	
	private final File targetFile;
	private final String url;
	private final Handler handler;
	
	DownloadThread2(SetupActivity activity, String url, File file, Handler handler) {
        this.activity=activity;
		this.url=url;
		this.targetFile=file;
		this.handler=handler;
	}

	public void run() {
		super.run();
		FileOutputStream fos = null;
        InputStream is = null;
		int progress=0;
		
		try {
			URL url = new URL(this.url);
			HttpURLConnection conn = (HttpURLConnection) url.openConnection();
			conn.setDoInput(true);
			conn.connect();
			SetupActivity.isDownloading = true;
			is = conn.getInputStream();
			long len = conn.getContentLength();
			int count = 0;
			byte[] buffer = new byte[4096];
			fos = new FileOutputStream(this.targetFile);
			
			while ((count = is.read(buffer)) != -1) {
				fos.write(buffer, 0, count);
				
				// The percentage is based on the bytes already on disk, so 5 MB of 20 MB gives 25.
				int percent = (int) (this.targetFile.length()*100/len);
				
				DecimalFormat df = new DecimalFormat("#.##");
                // The text reads like "(5M/20M)", with at most two decimals for each figure.
                this.activity.apkName= "(" + df.format(this.targetFile.length()/(1024.0*1024)) + "M/" + df.format(len/(1024.0*1024)) +"M)" ;
				
				// only report some of the percent steps to limit the number of messages
				if(progress!=percent && (percent%10==0 || percent%4==0 || percent%7==0)){
					// A percentage already sent is skipped on later buffers. Qualifying steps are
					// 4, 7, 8, 10, 12, 14, 16, 20, 21 and so on up to 100, and 0 is never sent.
					progress = percent;
					Message msg = this.handler.obtainMessage();
					msg.what=200;
					msg.arg1=percent;
					msg.obj=this.activity.apkName;
					this.handler.sendMessage(msg);
				}
			}
			fos.flush();
		} catch (IOException e) {
			e.printStackTrace();
			// The partial file is removed before the failure message goes out.
			this.targetFile.delete();
			this.handler.sendEmptyMessage(100);
		}finally{
			try {
				if(fos!=null){
					fos.close();
				}
				if(is!=null){
					is.close();
				}
			} catch (IOException e) {
				e.printStackTrace();
			}
			SetupActivity.isDownloading = false;
		}
	}
	    final SetupActivity activity;
	
}
