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
			int l = 0;
			byte[] b = new byte[4096];
			fos = new FileOutputStream(this.targetFile);
			
			while ((l = is.read(b)) != -1) {
				fos.write(b, 0, l);
				
				int s = (int) (this.targetFile.length()*100/len);
				
				DecimalFormat df = new DecimalFormat("#.##");
                this.activity.apkName= "(" + df.format(this.targetFile.length()/(1024.0*1024)) + "M/" + df.format(len/(1024.0*1024)) +"M)" ;
				
				// only report some of the percent steps to limit the number of messages
				if(progress!=s && (s%10==0 || s%4==0 || s%7==0)){
					progress = s;
					Message m = this.handler.obtainMessage();
					m.what=200;
					m.arg1=s;
					m.obj=this.activity.apkName;
					this.handler.sendMessage(m);
				}
			}
			fos.flush();
		} catch (IOException e) {
			e.printStackTrace();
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
