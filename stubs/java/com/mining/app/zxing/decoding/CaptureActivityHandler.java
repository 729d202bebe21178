/* Stand-in for the capture helpers' CaptureActivityHandler: starts the preview, decodes preview frames with zxing core
 * (MultiFormatReader over a PlanarYUVLuminanceSource of the whole frame) and gives the first result to the scanner's
 * handleDecode(Result, Bitmap) on the main thread; a frame without a code asks for the next one. The scanner is reached
 * by reflection because this library does not know the app's classes. */
package com.mining.app.zxing.decoding;

import android.app.Activity;
import android.graphics.Bitmap;
import android.os.Handler;
import android.os.Message;

import com.google.zxing.BarcodeFormat;
import com.google.zxing.BinaryBitmap;
import com.google.zxing.DecodeHintType;
import com.google.zxing.MultiFormatReader;
import com.google.zxing.PlanarYUVLuminanceSource;
import com.google.zxing.ReaderException;
import com.google.zxing.Result;
import com.google.zxing.common.HybridBinarizer;
import com.mining.app.zxing.camera.CameraManager;

import java.lang.reflect.InvocationTargetException;
import java.util.EnumMap;
import java.util.Map;
import java.util.Vector;

public final class CaptureActivityHandler extends Handler {

	private static final int DECODE = 1;

	private final Activity activity;
	private final MultiFormatReader reader = new MultiFormatReader();

	/** decodeFormats、characterSet 为null时识别所有格式、默认字符集 */
	public CaptureActivityHandler(Activity activity, Vector<BarcodeFormat> decodeFormats, String characterSet) {
		this.activity = activity;
		Map<DecodeHintType, Object> hints = new EnumMap<DecodeHintType, Object>(DecodeHintType.class);
		if (decodeFormats != null) {
			hints.put(DecodeHintType.POSSIBLE_FORMATS, decodeFormats);
		}
		if (characterSet != null) {
			hints.put(DecodeHintType.CHARACTER_SET, characterSet);
		}
		reader.setHints(hints);
		CameraManager.get().startPreview();
		CameraManager.get().requestPreviewFrame(this, DECODE);
	}

	@Override
	public void handleMessage(Message message) {
		byte[] data = (byte[]) message.obj;
		int width = message.arg1;
		int height = message.arg2;
		PlanarYUVLuminanceSource source = new PlanarYUVLuminanceSource(data, width, height, 0, 0, width, height, false);
		Result result;
		try {
			// Decoding runs here, on the thread that owns this handler (the main thread when the
			// scanner builds it there), whereas ZXing's Android capture code decodes frames on a
			// separate decode thread.
			result = reader.decodeWithState(new BinaryBitmap(new HybridBinarizer(source)));
		} catch (ReaderException re) {
			result = null;
		} finally {
			reader.reset();
		}
		if (result == null) {
			// 未识别，继续取下一帧
			CameraManager.get().requestPreviewFrame(this, DECODE);
			return;
		}
		Bitmap barcode = Bitmap.createBitmap(source.renderThumbnail(), source.getThumbnailWidth(),
				source.getThumbnailHeight(), Bitmap.Config.ARGB_8888);
		try {
			activity.getClass().getMethod("handleDecode", Result.class, Bitmap.class).invoke(activity, result, barcode);
		} catch (InvocationTargetException e) {
			throw new RuntimeException(e.getCause());
		} catch (ReflectiveOperationException e) {
			throw new RuntimeException(e);
		}
	}

	/** 停止预览和识别 */
	public void quit() {
		CameraManager.get().stopPreview();
		removeMessages(DECODE);
	}
}
