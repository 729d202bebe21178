package com.elvavel.ntzf;

/**
 * These are resource IDs, not ARGB colors. Used as a color, 0x7f070005 would have alpha 0x7f and
 * draw about half opaque. Resolve the ID through Resources first.
 */
public final class R$color {

	public static final int result_view = 0x7f070000;
	public static final int viewfinder_mask = 0x7f070001;
	public static final int possible_result_points = 0x7f070002;
	public static final int bule = 0x7f070003;
	public static final int transparent = 0x7f070004;
	public static final int white = 0x7f070005;
	public static final int text_color = 0x7f070006;
	public static final int dropdownlist_bg = 0x7f070007;
	public static final int dropdownlist_press = 0x7f070008;
	public static final int dropdownlist_item = 0x7f070009;
	public static final int dropdownlist_item_press = 0x7f07000a;
	public static final int theme_red = 0x7f07000b;
	public static final int check_gray = 0x7f07000c;
	public static final int et_hint = 0x7f07000d;
	public static final int background_tab_pressed = 0x7f07000e;
}
