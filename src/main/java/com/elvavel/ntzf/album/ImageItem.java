/*
 * Immutable holder for one image's file path; only code in the album package can create one.
 */
package com.elvavel.ntzf.album;

/**
 * 相册中的一张图片：本地路径
 */
public class ImageItem {

	private final String imagePath;

	ImageItem(String imagePath) {
		this.imagePath = imagePath;
	}

	public String getImagePath() {
		return imagePath;
	}
}
