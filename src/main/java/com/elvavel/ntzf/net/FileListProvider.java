/*
 * Lets an upload pick its files late: UploadRequest calls getFiles on Volley's network thread
 * while building the body, not on the caller's thread.
 */
package com.elvavel.ntzf.net;

import java.io.File;
import java.util.List;

/**
 * 上传文件的来源，在组装请求体时（网络线程）才取文件。
 */
public interface FileListProvider {

	List<File> getFiles();
}
