package com.elvavel.ntzf;

public final class R$dimen {

	public static final int activity_horizontal_margin = 0x7f080000;
	public static final int activity_vertical_margin = 0x7f080001;
	/**
	 * ID order is not size order: ui_5_dip is entry 2 and ui_2_dip is entry 3. The pixel value
	 * comes only from Resources.
	 */
	public static final int ui_5_dip = 0x7f080002;
	public static final int ui_2_dip = 0x7f080003;
	public static final int ui_20_dip = 0x7f080004;
	public static final int ui_30_dip = 0x7f080005;
	public static final int ui_60_dip = 0x7f080006;
	public static final int ui_10_dip = 0x7f080007;
	public static final int ui_1_dip = 0x7f080008;
}
