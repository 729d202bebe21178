/*
 * Toggles the preview's title bar and page indicator together on each photo tap. The title bar's
 * current visibility decides which way both go.
 */
package com.elvavel.ntzf.ui;

import android.view.View;

import uk.co.senab.photoview.PhotoViewAttacher;

class PhotoTapToggleListener implements PhotoViewAttacher.OnPhotoTapListener {

	final PreviewImageTextActivity activity;
	
	PhotoTapToggleListener(PreviewImageTextActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onPhotoTap(View view, float x, float y) {
		// Only the title bar is checked. The indicator container is set to match it, keeping the
		// two in step.
		if (activity.titleBar.getVisibility() == View.VISIBLE) {
			activity.titleBar.setVisibility(View.GONE);
			activity.indicatorContainer.setVisibility(View.GONE);
		} else {
			activity.titleBar.setVisibility(View.VISIBLE);
			activity.indicatorContainer.setVisibility(View.VISIBLE);
		}
	}
}
