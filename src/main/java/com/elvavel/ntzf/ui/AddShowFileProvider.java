/*
 * Supplies the files to upload for a new show. It passes each photo picked in ShowAllPhotoActivity
 * to the activity's saveTempImage and collects the files that come back.
 */
package com.elvavel.ntzf.ui;

import com.elvavel.ntzf.album.ShowAllPhotoActivity;
import com.elvavel.ntzf.net.FileListProvider;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

/**
 * 新增【秀】文件provider
 */
class AddShowFileProvider implements FileListProvider {

	final AddShowActivity activity;

	// 构造
	AddShowFileProvider(AddShowActivity activity) {
		this.activity = activity;
	}

	@Override
	public List<File> getFiles() {
		List<File> files = new ArrayList<File>();
		for (int i = 0; i < ShowAllPhotoActivity.selectedPhotos.size(); i++) {
			// The index is used as the name string, so the third photo gets "2". When
			// saveTempImage returns null, that photo is skipped, so the list can be shorter than
			// the selection.
			File temp = activity.saveTempImage(ShowAllPhotoActivity.selectedPhotos.get(i)
					.getImagePath(), i + "");
			if (temp != null) {
				files.add(temp);
			}
		}
		return files;
	}

}
