package com.elvavel.ntzf;

/**
 * Animation IDs carry type byte 0x04 and run from entry 0 to 4. The type byte keeps them apart
 * from drawables that share a name.
 */
public final class R$anim {

	public static final int alpha_in = 0x7f040000;
	public static final int alpha_out = 0x7f040001;
	public static final int loading = 0x7f040002;
	public static final int push_bottom_in = 0x7f040003;
	public static final int push_buttom_out = 0x7f040004;
}
