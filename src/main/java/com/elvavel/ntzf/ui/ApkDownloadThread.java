/*
 * Downloads a URL into a target file on its own thread and reports progress to a Handler instead
 * of touching views directly. Each progress report is a what-101 message with the percent in arg1
 * and a "(doneM/totalM)" string in obj, which matches what DownloadProgressHandler expects. On an
 * I/O failure the partial file is deleted and an empty what-100 message is sent. The thread shares
 * no state with its caller except the target file and the handler.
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

class ApkDownloadThread extends Thread {
    final UserPageFragment fragment;
    private final String url;
    private final File target;
    private final Handler handler;

    ApkDownloadThread(UserPageFragment fragment, final String url, final File target, final Handler handler){
        this.fragment = fragment;
        this.url = url;
        this.target = target;
        this.handler = handler;
    }

    @Override
    public void run() {
        super.run();
        HttpURLConnection conn = null;
        InputStream inStream = null;
        FileOutputStream fs = null;
        try {
            URL downloadUrl = new URL(url);
            conn = (HttpURLConnection) downloadUrl.openConnection();
            conn.setDoInput(true);
            conn.connect();
            inStream = conn.getInputStream();
            // The server's reported size is the denominator for every percent and megabyte figure
            // below.
            long contentLength = conn.getContentLength();

            byte[] buffer = new byte[4096];
            fs = new FileOutputStream(target);
            int byteread = 0;
            int lastProgress = 0;

            DecimalFormat df = new DecimalFormat("#.##");
            while ((byteread = inStream.read(buffer)) != -1) {
                fs.write(buffer, 0, byteread);
                // Percent comes from the file's size on disk after each write, since
                // FileOutputStream keeps no buffer of its own. For example, 1048576 bytes written
                // of 4194304 gives 25.
                int progress = (int) (((target.length() * 100) / contentLength));
                String progressText = "(" + df.format(((double) target.length() / 1024 / 1024))
                        + "M/" + df.format(((double) contentLength / 1024 / 1024)) + "M)";
                // Throttles updates to the multiples of 4 from 4 to 96, at most 24 messages. 100
                // is excluded here so that only the completion message below ever reports it.
                if (lastProgress != progress && progress < 100 && progress%4 == 0) {
                    Message msg = handler.obtainMessage();
                    msg.what = 101;
                    msg.arg1 = progress;
                    msg.obj = progressText;
                    handler.sendMessage(msg);
                    lastProgress = progress;
                }
            }

            //下载完成
            fs.flush();
            // Always reports 100 once the stream ends. The handler uses that value to switch the
            // notification to its finished, tap-to-install state.
            Message msg = handler.obtainMessage();
            msg.what = 101;
            msg.arg1 = 100;
            msg.obj = "(" + df.format(((double) target.length() / 1024 / 1024)) + "M/" + df.format(((double) contentLength / 1024 / 1024)) + "M)";
            handler.sendMessage(msg);

        } catch (IOException e) {
            e.printStackTrace();
            // Removes the partly written file so no truncated file is left at the target path.
            target.delete();
            handler.sendEmptyMessage(100);
        } finally {
            // Runs on success and failure alike. Each stream is closed only if it was opened
            // before the point of failure.
            try {
                if (null != fs)
                    fs.close();
                if (null != inStream)
                    inStream.close();
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
    }

}
