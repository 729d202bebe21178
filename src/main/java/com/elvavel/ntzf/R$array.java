package com.elvavel.ntzf;

/**
 * An ID says nothing about the element type, so read each array with the getter that matches its
 * declaration.
 */
public final class R$array {

	public static final int political_background = 0x7f060000;
	public static final int options = 0x7f060001;
}
