/*
 * Runs a camera barcode scanner and routes each decoded text to another screen or to a sign-in
 * request. CameraManager is initialised in onCreate; the camera opens in onResume when the preview
 * surface already exists, or else in surfaceCreated, and initCamera then builds the
 * CaptureActivityHandler that getHandler exposes. onPause stops that handler and closes the
 * camera, so each resume starts over, and onDestroy releases the inactivity timer and beep player.
 * handleDecode beeps, then either starts another activity and finishes or, for a kind-4 code,
 * sends a request and stays open; onRequestFinish posts results to a separate handler.
 */
package com.elvavel.ntzf.ui;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.media.AudioManager;
import android.media.MediaPlayer;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.os.Vibrator;
import android.text.TextUtils;
import android.view.Display;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import android.view.View;
import android.view.WindowManager;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.elvavel.ntzf.R;
import com.elvavel.ntzf.bean.BaseResponse;
import com.elvavel.ntzf.config.ServerConfig;
import com.google.zxing.BarcodeFormat;
import com.google.zxing.Result;
import com.mining.app.zxing.camera.CameraManager;
import com.mining.app.zxing.decoding.CaptureActivityHandler;
import com.mining.app.zxing.decoding.InactivityTimer;
import com.mining.app.zxing.view.ViewfinderView;

import java.io.IOException;
import java.util.HashMap;
import java.util.Map;
import java.util.Vector;

public class MipcaActivityCapture extends BaseRequestActivity implements SurfaceHolder.Callback {

	/**
	 * Null whenever the camera is not running: onPause clears it and initCamera creates it again,
	 * so getHandler can return null.
	 */
	CaptureActivityHandler captureHandler;
	private ViewfinderView viewfinderView;
	/**
	 * True while the preview surface exists; it tells onResume whether to open the camera now or
	 * wait for surfaceCreated.
	 */
	private boolean hasSurface;
	private Vector<BarcodeFormat> decodeFormats;
	private String characterSet;
	private InactivityTimer inactivityTimer;
	private MediaPlayer mediaPlayer;
	private boolean playBeep;
	private boolean vibrate;
	 
	 @Override
	 public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_capture);
		// Must precede the CameraManager.get() calls made by the later lifecycle methods.
		CameraManager.init(getApplication());
		viewfinderView = (ViewfinderView) findViewById(R.id.viewfinder_view);
		hasSurface = false;
		inactivityTimer = new InactivityTimer(this);
		
		initTitleBar();
	}
	 
	private void initTitleBar(){ 
        getBackView().setVisibility(View.VISIBLE);
 
        getTitleView().setText(R.string.saoma_title);
        
        getBackView().setOnClickListener(new BackClickListener3(this));
	}

	@Override
	protected void onResume() {
		super.onResume();
		SurfaceView surfaceView = (SurfaceView) findViewById(R.id.preview_view);
		SurfaceHolder surfaceHolder = surfaceView.getHolder();
		if (hasSurface) {
			initCamera(surfaceHolder);
		} else {
			// Push-buffer surfaces are needed for camera preview on old platform versions; newer
			// versions ignore the setting.
			surfaceHolder.setType(SurfaceHolder.SURFACE_TYPE_PUSH_BUFFERS);
			surfaceHolder.addCallback(this);
		}
		// initCamera passes these two values to CaptureActivityHandler.
		decodeFormats = null;
		characterSet = null;

		playBeep = true;
		AudioManager audioService = (AudioManager) getSystemService(AUDIO_SERVICE);
		// The beep is kept only in normal ringer mode; silent and vibrate modes turn it off.
		if (audioService.getRingerMode() != AudioManager.RINGER_MODE_NORMAL) {
			playBeep = false;
		}
		initBeepSound();
		// Vibration is switched off on each resume.
		vibrate = false;
	}

	@Override
	protected void onPause() {
		super.onPause();
		// Quitting and clearing the handler lets the next initCamera build a fresh one; the camera
		// is closed on every pause.
		if (captureHandler != null) {
			captureHandler.quit();
			captureHandler = null;
		}
		CameraManager.get().closeCamera();
	}

	@Override
	protected void onDestroy() {
		inactivityTimer.shutdown();
		if (mediaPlayer != null) {
			mediaPlayer.release();
		}
		super.onDestroy();
	}

	/**
	 * Handles the scan result.
	 */
	public void handleDecode(Result result, Bitmap barcode) {
		// Reported to the inactivity timer, then the beep plays before the text is routed.
		inactivityTimer.onActivity();
		playBeepAndVibrate();
		
		String resultString = result.getText();
		// Empty text shows a toast and leaves this screen open.
		if (TextUtils.isEmpty(resultString)) {
			Toast.makeText(this, "Scan failed!", Toast.LENGTH_SHORT).show();
		} else {

			// Only the first two parts are used. For example, "3_abc" opens project "abc", and in
			// "1_a_b" the "_b" is ignored. Other text, such as a kind digit alone, opens the scan
			// result page.
			String codes[] = resultString.split("_");
			if (codes.length > 1 && "1".equals(codes[0])) {
				Intent intent = new Intent(this, LeagueDetailActivity.class);
				intent.putExtra("leagueId", codes[1]);
				startActivity(intent);
				finish();
			} else if (codes.length > 1 && "2".equals(codes[0])) {
				Intent intent = new Intent(this, UserInfoActivity.class);
				intent.putExtra("userType", 4);
				intent.putExtra("userid", codes[1]);
				startActivity(intent);
				finish();
			} else if (codes.length > 1 && "3".equals(codes[0])) {
				Intent intent = new Intent(this, ServiceProjectDetailActivity.class);
				intent.putExtra("xmid", codes[1]);
				startActivity(intent);
				finish();
			} else if (codes.length > 1 && "4".equals(codes[0])) {//签到
				// Kind 4 stays on this screen: the id is stored in signInCode and sent to xmdkUrl
				// as xmid while a loading dialog shows.
				signInCode = codes[1];
				
				Map<String, String> params = new HashMap<String, String>();
				params.put("xmid", signInCode);
				createLoadingDialog(this);
				showLoading("签到中"); 
				request(ServerConfig.xmdkUrl, params, BaseResponse.class);
			} else {
				Intent intent = new Intent(this, SaomaResultActivity.class);
				intent.putExtra("result", resultString);
				startActivity(intent);
				finish();
			}
		}
	}

	/**
	 * Holds the id from the latest kind-4 scan.
	 */
	String signInCode;
	/**
	 * Builds a dialog 80% of the display width, for example 864 pixels on a 1080-pixel display,
	 * that a touch outside cannot close. Empty title, message or button texts keep whatever the
	 * layout holds, and the buttons that are wired share one DialogButtonListener holding the
	 * callback and dialog.
	 */
	protected void showConfirmDialog2(Activity context, String title,
			String message, String positive, String negative, ConfirmCallback callback) {

		Dialog dialog = new Dialog(context, R.style.ScanDialogStyle);
		dialog.setContentView(R.layout.dialog_confirm2);
		dialog.setCanceledOnTouchOutside(false);

		Display display = context.getWindowManager().getDefaultDisplay();
		WindowManager.LayoutParams lp = dialog.getWindow().getAttributes();
		lp.width = (int) (display.getWidth() * 0.80);
		dialog.getWindow().setAttributes(lp);

		TextView titleView = (TextView) dialog.findViewById(R.id.title);
		TextView messageView = (TextView) dialog.findViewById(R.id.message);
		TextView positiveView = (TextView) dialog.findViewById(R.id.positive);
		TextView negativeView = (TextView) dialog.findViewById(R.id.negative);

		if (!TextUtils.isEmpty(title))
			titleView.setText(title);
		if (!TextUtils.isEmpty(message))
			messageView.setText(message);
		if (!TextUtils.isEmpty(positive))
			positiveView.setText(positive);
		if (!TextUtils.isEmpty(negative))
			negativeView.setText(negative);

		DialogButtonListener listener = new DialogButtonListener(this, callback, dialog);

		// Without negative text the negative button is hidden and the positive one spans the row
		// between 60dip margins on each side.
		if (TextUtils.isEmpty(negative)) {
			negativeView.setVisibility(View.GONE);
			//设置布局
			LinearLayout.LayoutParams layoutParams=new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
			layoutParams.setMargins(getResources().getDimensionPixelSize(R.dimen.ui_60_dip), 0, getResources().getDimensionPixelSize(R.dimen.ui_60_dip), 0);
			positiveView.setLayoutParams(layoutParams);
		} else
			negativeView.setOnClickListener(listener);
		positiveView.setOnClickListener(listener);

		// The dismiss listener runs however the dialog is closed.
		dialog.setOnDismissListener(new DismissListener(this));
		dialog.show();
	}

	//////////////////////////////////////////////////////////////////////////////////
	// 网络请求
	private Handler handler = new CaptureHandler(this);
	@Override
	public void onRequestFinish(BaseResponse result) {
		Message message = handler.obtainMessage();
		message.obj = result;
		// Unlike the list screens, what is left at its default of 0.
		handler.sendMessage(message);
	}
	
	private void initCamera(SurfaceHolder surfaceHolder) {
		try {
			CameraManager.get().openCamera(surfaceHolder);
		} catch (IOException ioe) {
			// Any failure to open the camera returns quietly, leaving captureHandler null.
			return;
		} catch (RuntimeException e) {
			return;
		}
		// An existing handler is kept; onPause is what clears it.
		if (captureHandler == null) {
			captureHandler = new CaptureActivityHandler(this, decodeFormats, characterSet);
		}
	}

	@Override
	public void surfaceChanged(SurfaceHolder holder, int format, int width,
			int height) {

	}

	@Override
	public void surfaceCreated(SurfaceHolder holder) {
		// The flag stops a second camera open if this callback fires while the surface is already
		// marked present.
		if (!hasSurface) {
			hasSurface = true;
			initCamera(holder);
		}
	}

	@Override
	public void surfaceDestroyed(SurfaceHolder holder) {
		// Cleared so the next onResume registers the callback again instead of opening the camera
		// on a surface that is gone.
		hasSurface = false;

	}

	public ViewfinderView getViewfinderView() {
		return viewfinderView;
	}

	/**
	 * May be null while the camera is closed or failed to open.
	 */
	public Handler getHandler() {
		return captureHandler;
	}

	public void drawViewfinder() {
		viewfinderView.drawViewfinder();
	}

	private void initBeepSound() {
		// The player is made at most once, and only if the beep was enabled on that resume; it
		// plays on the music stream at 30% volume per channel, and setVolumeControlStream makes
		// the volume keys adjust that stream here.
		if (playBeep && mediaPlayer == null) {
			setVolumeControlStream(AudioManager.STREAM_MUSIC);
			mediaPlayer = MediaPlayer.create(this, R.raw.beep);
			mediaPlayer.setAudioStreamType(AudioManager.STREAM_MUSIC);
			mediaPlayer.setOnCompletionListener(beepCompletionListener);
			mediaPlayer.setVolume(0.3F, 0.3F);
		}
	}

	private void playBeepAndVibrate() {
		// Both are checked, since a player built on an earlier resume outlives a later switch of
		// playBeep to false.
		if (playBeep && mediaPlayer != null) {
			mediaPlayer.start();
		}
		if (vibrate) {
			Vibrator vibrator = (Vibrator) getSystemService(VIBRATOR_SERVICE);
			vibrator.vibrate(200L);
		}
	}

	private final MediaPlayer.OnCompletionListener beepCompletionListener = new BeepCompletionListener(this);  
	@Override
	protected void onSaveInstanceState(Bundle outState) { 
		super.onSaveInstanceState(outState);
	}
	 
}
