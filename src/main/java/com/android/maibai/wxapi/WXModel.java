/*
 * Plain holder pairing a public key string with a value string.
 */
package com.android.maibai.wxapi;

public class WXModel {
	public WXModel(String key, String value) {
		this.key = key;
		this.value = value;
	}
	public String key;

	public String value;
}
