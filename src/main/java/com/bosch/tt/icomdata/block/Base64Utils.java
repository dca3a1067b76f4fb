package com.bosch.tt.icomdata.block;

import android.util.Base64;

import java.io.UnsupportedEncodingException;
import java.util.logging.Logger;

/**
 * 
 * This is a simple class for encoding and decoding procedures. The encoding is
 * base64 with UTF-8 encoding
 *
 */
public class Base64Utils {

	/** The logger to give some feedback to the user */
	public static final Logger logger = Logger.getLogger(Base64Utils.class
			.getName());

	/** The Base64 encoding name */
	public static final String BASE_64 = "base64";
	/** The default encoding: UTF-8 */
	public static final String ENCODING = "UTF-8";

	/**
	 * Decode a Base64 data using the {@link #ENCODING} format
	 * 
	 * @param data
	 *            the data to be decoded
	 * @return the decoded data or null if any problem
	 */
	public static String decode(String data) {
		try {
			// A null data argument throws NullPointerException here. Only the charset failure is
			// caught and turned into null.
			return new String(Base64.decode(data.getBytes(), 2),
					ENCODING);
		} catch (UnsupportedEncodingException e) {
			logger.severe(e.getMessage());
		}
		return null;
	}

	/**
	 * Encode a data using {@link #BASE_64} format
	 * 
	 * @param data
	 *            the data to be encoded
	 * @return the encoded data or null if any problem
	 */
	public static String encode(String data) {
		try {
			// Base64 output is ASCII, so reading it as UTF-8 keeps the same characters.
			return new String(
					Base64.encode(data.getBytes(), 2), ENCODING);
		} catch (UnsupportedEncodingException e) {
			logger.severe(e.getMessage());
		}
		return null;
	}

}
