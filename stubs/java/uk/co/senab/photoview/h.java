/* Stand-in for the obfuscated PhotoView photo-tap listener uk.co.senab.photoview.h that the app implements with a(View,
 * float, float). PhotoView 1.2.4 takes a PhotoViewAttacher.OnPhotoTapListener, so h is one whose onPhotoTap calls a. */
package uk.co.senab.photoview;

import android.view.View;

public interface h extends PhotoViewAttacher.OnPhotoTapListener {

	/** 点击图片：x、y 为点击处在图片中的比例位置 */
	void a(View view, float x, float y);

	@Override
	default void onPhotoTap(View view, float x, float y) {
		a(view, x, y);
	}
}
