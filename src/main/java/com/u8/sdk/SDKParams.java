/*
 * Wraps the channel settings map by reference; getString returns null for a key that is not in it.
 */
package com.u8.sdk;

import java.util.Map;

/**
 * 游戏的渠道参数
 */
public class SDKParams {

	private Map<String, String> params;

	public SDKParams(Map<String, String> params) {
		this.params = params;
	}

	public String getString(String key) {
		return params.get(key);
	}
}
