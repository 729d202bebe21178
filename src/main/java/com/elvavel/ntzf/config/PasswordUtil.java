/*
 * Hashes a password into the 32-character lowercase hex MD5 of its UTF-8 bytes.
 */
package com.elvavel.ntzf.config;

import java.io.UnsupportedEncodingException;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

/**
 * 密码加密：UTF-8 字节的 MD5，32 位小写十六进制
 */
public class PasswordUtil {

	public static String encrypt(String password) {
		try {
			MessageDigest md5 = MessageDigest.getInstance("MD5");
			byte[] digest = md5.digest(password.getBytes("UTF-8"));
			StringBuilder sb = new StringBuilder();
			for (byte b : digest) {
				// Masking gives 0..255, so each byte prints as exactly two digits: -1 becomes ff
				// and 10 becomes 0a.
				sb.append(String.format("%02x", b & 0xff));
			}
			return sb.toString();
		} catch (NoSuchAlgorithmException e) {
			// These failures would mean the platform lacks MD5 or UTF-8, so they are rethrown
			// unchecked instead of being declared to callers.
			throw new IllegalStateException(e);
		} catch (UnsupportedEncodingException e) {
			throw new IllegalStateException(e);
		}
	}
}
