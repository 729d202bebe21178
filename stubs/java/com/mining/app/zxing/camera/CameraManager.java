/* Stand-in for the capture helpers' CameraManager (com.mining.app.zxing, a copy of ZXing's Android camera code): opens
 * the back camera through android.hardware.Camera on the scanner's surface, runs the preview and hands single preview
 * frames to a handler. The preview size stays the camera's own. */
package com.mining.app.zxing.camera;

import android.content.Context;
import android.hardware.Camera;
import android.os.Handler;
import android.view.SurfaceHolder;

import java.io.IOException;

public final class CameraManager {

	private static CameraManager cameraManager;

	private final PreviewCallback previewCallback = new PreviewCallback();

	private Camera camera;
	private boolean previewing;

	private CameraManager() {
	}

	/** 每个扫描界面创建时调用 */
	public static void init(Context context) {
		// Every call replaces the manager with a new one, whereas ZXing's copy only creates it on
		// the first call and keeps it afterwards.
		cameraManager = new CameraManager();
	}

	public static CameraManager get() {
		return cameraManager;
	}

	/** 打开相机并把预览显示到 holder 上 */
	public void openCamera(SurfaceHolder holder) throws IOException {
		if (camera == null) {
			camera = Camera.open();
			if (camera == null) {
				throw new IOException("no back camera");
			}
			camera.setPreviewDisplay(holder);
		}
	}

	public void closeCamera() {
		if (camera != null) {
			camera.release();
			camera = null;
			previewing = false;
		}
	}

	public void startPreview() {
		if (camera != null && !previewing) {
			camera.startPreview();
			previewing = true;
		}
	}

	public void stopPreview() {
		if (camera != null && previewing) {
			camera.stopPreview();
			previewCallback.setHandler(null, 0);
			previewing = false;
		}
	}

	/** 下一帧预览数据以 message 送到 handler（obj 为数据，arg1、arg2 为宽高） */
	public void requestPreviewFrame(Handler handler, int message) {
		if (camera != null && previewing) {
			previewCallback.setHandler(handler, message);
			camera.setOneShotPreviewCallback(previewCallback);
		}
	}
}
