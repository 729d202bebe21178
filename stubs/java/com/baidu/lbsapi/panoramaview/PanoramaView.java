/* Stand-in for the Baidu panorama SDK's PanoramaView: a plain FrameLayout (no street-view engine) that keeps the
 * settings and the position it is given. */
package com.baidu.lbsapi.panoramaview;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

public class PanoramaView extends FrameLayout {

	boolean showTopoLink;
	ImageDefinition imageLevel;
	double longitude;
	double latitude;

	public PanoramaView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	/** 是否显示邻接街景箭头 */
	public void setShowTopoLink(boolean show) {
		showTopoLink = show;
	}

	/** 全景图清晰度 */
	public void setPanoramaImageLevel(ImageDefinition level) {
		imageLevel = level;
	}

	/** 按经纬度显示全景 */
	public void setPanorama(double lon, double lat) {
		longitude = lon;
		latitude = lat;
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
