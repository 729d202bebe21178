/*
 * Picks the base directory for saved files. The mount state is checked on every call, so the
 * answer follows the card being mounted or removed.
 */
package com.elvavel.ntzf.config;

import android.content.Context;
import android.os.Environment;

import java.io.File;

/**
 * 文件存放的根目录：SD 卡已挂载时为外部存储根目录，否则为应用的 files 目录
 */
public class StorageHelper {

	private final Context context;

	public StorageHelper(Context context) {
		this.context = context;
	}

	/**
	 * SD 卡是否已挂载
	 */
	public boolean isSdCardMounted() {
		return Environment.MEDIA_MOUNTED.equals(Environment.getExternalStorageState());
	}

	/**
	 * 根目录
	 */
	public File getStorageDir() {
		if (isSdCardMounted()) {
			return Environment.getExternalStorageDirectory();
		}
		// The fallback is app-private internal storage, which needs only the context given at
		// construction.
		return context.getFilesDir();
	}

	/**
	 * 根目录路径，不以“/”结尾
	 */
	public String getStoragePath() {
		return getStorageDir().getPath();
	}
}
