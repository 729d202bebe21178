package com.elvavel.ntzf;

/**
 * Attribute IDs rise in field order, from 0x7f010000 to 0x7f010010. An int[] built in this order
 * therefore meets the ascending-ID rule of obtainStyledAttributes.
 */
public final class R$attr {

	public static final int length = 0x7f010000;
	public static final int screenWidthWeight = 0x7f010001;
	public static final int baseScreenWidth = 0x7f010002;
	public static final int border_thickness = 0x7f010003;
	public static final int border_inside_color = 0x7f010004;
	public static final int border_outside_color = 0x7f010005;
	/**
	 * The psts attributes fill the unbroken range 0x7f010006 to 0x7f010010.
	 */
	public static final int pstsIndicatorColor = 0x7f010006;
	public static final int pstsUnderlineColor = 0x7f010007;
	public static final int pstsDividerColor = 0x7f010008;
	public static final int pstsIndicatorHeight = 0x7f010009;
	public static final int pstsUnderlineHeight = 0x7f01000a;
	public static final int pstsDividerPadding = 0x7f01000b;
	public static final int pstsTabPaddingLeftRight = 0x7f01000c;
	public static final int pstsScrollOffset = 0x7f01000d;
	public static final int pstsTabBackground = 0x7f01000e;
	public static final int pstsShouldExpand = 0x7f01000f;
	public static final int pstsTextAllCaps = 0x7f010010;
}
