/*
 * Downloads a file over HTTP on a background thread and reports to a Handler. Message 101 carries
 * the percent in arg1 and a size text in obj. Message 100 signals failure after the partial file
 * is deleted. Progress is computed from the bytes written so far against the server's content
 * length.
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

class DownloadThread extends Thread {
    final ComprehensiveGovernActivity activity;
    private final File file;
    private final Handler handler;
    private final String url;

    DownloadThread(ComprehensiveGovernActivity comprehensiveGovernActivity, String url, File file, Handler handler) {
        activity = comprehensiveGovernActivity;
        this.url = url;
        this.file = file;
        this.handler = handler;
    }

    @Override
    public void run() {
        super.run();
        InputStream inputStream = null;
        FileOutputStream fileOutputStream = null;
        try {
            HttpURLConnection conn = (HttpURLConnection) new URL(this.url).openConnection();
            conn.setDoInput(true);
            conn.connect();
            inputStream = conn.getInputStream();
            // The total size comes from the response header and serves as the divisor for the
            // percent and as the total in the size text.
            long contentLength = conn.getContentLength();
            byte[] buffer = new byte[4096];
            fileOutputStream = new FileOutputStream(file);
            int lastProgress = 0;
            DecimalFormat dcmFmt = new DecimalFormat("#.##");
            while (true) {
                int len = inputStream.read(buffer);
                // End of stream sends one final 101 with arg1 fixed at 100, which UpdateHandler
                // needs to show completion; inside the loop, percent 100 is never sent.
                if (len == -1) {
                    fileOutputStream.flush();
                    String info = "(" + dcmFmt.format(file.length() / 1048576.0d) + "M/" + dcmFmt.format(contentLength / 1048576.0d) + "M)";
                    Message msg = handler.obtainMessage();
                    msg.what = 101;
                    msg.arg1 = 100;
                    msg.obj = info;
                    handler.sendMessage(msg);
                    break;
                }
                fileOutputStream.write(buffer, 0, len);
                // The percent comes from the file's current length on disk: for example, 1572864
                // bytes written out of 5242880 gives 30.
                int percent = (int) ((file.length() * 100L) / contentLength);
                // Dividing by 1048576 turns bytes into megabytes with up to two decimals, so
                // 1572864 of 5242880 bytes shows as (1.5M/5M).
                String info = "(" + dcmFmt.format(file.length() / 1048576.0d) + "M/" + dcmFmt.format(contentLength / 1048576.0d) + "M)";
                // report progress only in steps of 4 percent
                if (lastProgress != percent && percent < 100 && percent % 4 == 0) {
                    Message msg = handler.obtainMessage();
                    msg.what = 101;
                    msg.arg1 = percent;
                    msg.obj = info;
                    handler.sendMessage(msg);
                    lastProgress = percent;
                }
            }
        } catch (IOException e) {
            e.printStackTrace();
            // The partial file is removed before the failure is posted, so no incomplete file is
            // left at that path.
            file.delete();
            handler.sendEmptyMessage(100);
        } finally {
            try {
                if (fileOutputStream != null) {
                    fileOutputStream.close();
                }
                if (inputStream != null) {
                    inputStream.close();
                }
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
    }
}
