/*
 * Shows the text passed in the launching intent as a QR code image. onCreate sets the layout and
 * showQrCode does the rest, including turning the back view into the share control.
 */
package com.elvavel.ntzf.ui;

import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;

import com.elvavel.ntzf.R;
import com.elvavel.ntzf.config.QRCodeEncoder;

public class QRCodeActivity extends BaseRequestActivity {
	private View.OnClickListener clickListener = new QRCodeClickListener(this);

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_qrcode_show);
		showQrCode();
	}

	private void showQrCode() {
		View share = getBackView();
		share.setOnClickListener(clickListener);
		share.setVisibility(View.VISIBLE);
		getTitleView().setText(R.string.qr_code);
		Intent intent = getIntent();
		String content = intent.getStringExtra("content");
		QRCodeEncoder encoder = new QRCodeEncoder();
		// The content extra is always encoded to a fixed 600 by 600 bitmap.
		Bitmap bitmap = encoder.encode(content, 600, 600);
		ImageView ivQrCode = (ImageView) findViewById(R.id.iv_qrcode);
		ivQrCode.setImageBitmap(bitmap);
	}

	@Override
	protected void onSaveInstanceState(Bundle outState) {
		super.onSaveInstanceState(outState);
	}
}
