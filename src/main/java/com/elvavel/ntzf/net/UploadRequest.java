/*
 * Builds a multipart/form-data body by hand for ApiRequest's POST, all in memory: form fields
 * first, then each file as its own part. The boundary is fixed at construction and must match in
 * getBodyContentType and getBody, which is why it is a field. Files come from the list passed in,
 * or from a FileListProvider asked when the body is built, and the provider wins when set.
 */
package com.elvavel.ntzf.net;

import com.android.volley.AuthFailureError;
import com.elvavel.ntzf.bean.BaseResponse;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.List;
import java.util.Map;

/**
 * 文件上传：multipart POST，参数为文本段，每个文件一段（字段名 file）。
 * 回复、会话和回调同 ApiRequest。
 */
public class UploadRequest extends ApiRequest {

	/**
	 * Built once per request from the clock, so headers and body always agree on it.
	 */
	private final String boundary = "----ntzf" + System.currentTimeMillis();

	List<File> files;
	FileListProvider provider;

	public UploadRequest(String url, RequestCallback callback, List<File> files,
			Map<String, String> params, Class<? extends BaseResponse> clazz) {
		super(url, callback, params, clazz);
		this.files = files;
	}

	/**
	 * 文件在组装请求体时才从 provider 取
	 */
	public UploadRequest(String url, RequestCallback callback,
			Map<String, String> params, Class<? extends BaseResponse> clazz,
			FileListProvider provider) {
		super(url, callback, params, clazz);
		this.provider = provider;
	}

	@Override
	public String getBodyContentType() {
		return "multipart/form-data; boundary=" + boundary;
	}

	@Override
	public byte[] getBody() throws AuthFailureError {
		// When a provider is set the files list is ignored, and a null list sends the fields only.
		List<File> list = provider != null ? provider.getFiles() : files;
		ByteArrayOutputStream out = new ByteArrayOutputStream();
		try {
			// This is ApiRequest's getParams, so null values are dropped and objects are
			// JSON-encoded before becoming text parts.
			for (Map.Entry<String, String> entry : getParams().entrySet()) {
				write(out, "--" + boundary + "\r\n");
				write(out, "Content-Disposition: form-data; name=\""
						+ entry.getKey() + "\"\r\n\r\n");
				write(out, entry.getValue() + "\r\n");
			}
			if (list != null) {
				for (File file : list) {
					write(out, "--" + boundary + "\r\n");
					write(out, "Content-Disposition: form-data; name=\"file\"; filename=\""
							+ file.getName() + "\"\r\n");
					write(out, "Content-Type: application/octet-stream\r\n\r\n");
					// Each file part is the boundary line, a disposition naming the file, the
					// octet-stream type, a blank line, the raw bytes and a final CRLF. The whole
					// file is held in memory, so the body grows with the files.
					copy(file, out);
					write(out, "\r\n");
				}
			}
			// The closing boundary carries two trailing dashes, which mark where the last part
			// ends.
			write(out, "--" + boundary + "--\r\n");
		} catch (IOException e) {
			// 读不到文件：请求失败，回调得到 null
			throw new RuntimeException(e);
		}
		return out.toByteArray();
	}

	private static void write(ByteArrayOutputStream out, String text)
			throws IOException {
		// Boundaries, headers and field text are all written as UTF-8, so non-ASCII names and
		// values go as UTF-8 bytes.
		out.write(text.getBytes("UTF-8"));
	}

	private static void copy(File file, ByteArrayOutputStream out)
			throws IOException {
		// The finally block closes the file even when a read fails midway.
		InputStream in = new FileInputStream(file);
		try {
			byte[] buffer = new byte[8192];
			int n;
			while ((n = in.read(buffer)) != -1) {
				out.write(buffer, 0, n);
			}
		} finally {
			in.close();
		}
	}
}
