/* Stand-in for the Baidu panorama SDK's PanoramaView: a plain FrameLayout (no street-view engine); the settings and the
 * position it is given have nothing to draw and are left. */
package com.baidu.lbsapi.panoramaview;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

public class PanoramaView extends FrameLayout {

	public PanoramaView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	/** 是否显示邻接街景箭头 */
	public void setShowTopoLink(boolean show) {
	}

	/** 全景图清晰度 */
	public void setPanoramaImageLevel(ImageDefinition level) {
	}

	/** 按经纬度显示全景 */
	public void setPanorama(double lon, double lat) {
	}

	public void onPause() {
	}

	public void onResume() {
	}

	public void destroy() {
	}

	/** 全景图清晰度 */
	public enum ImageDefinition {
		ImageDefinitionHigh
	}
}
