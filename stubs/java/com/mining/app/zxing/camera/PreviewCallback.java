/* Part of the capture helpers' camera stand-in (see CameraManager): passes one preview frame on to the waiting handler. */
package com.mining.app.zxing.camera;

import android.hardware.Camera;
import android.os.Handler;

final class PreviewCallback implements Camera.PreviewCallback {

	private Handler handler;
	private int message;

	void setHandler(Handler handler, int message) {
		this.handler = handler;
		this.message = message;
	}

	@Override
	public void onPreviewFrame(byte[] data, Camera camera) {
		if (handler != null) {
			Camera.Size size = camera.getParameters().getPreviewSize();
			handler.obtainMessage(message, size.width, size.height, data).sendToTarget();
			handler = null;
		}
	}
}
