/*
 * Game-side receiver of plug-in results, called through U8SDK's onResult and onPayResult.
 */
package com.u8.sdk;

/**
 * 游戏接收插件结果的监听器
 */
public interface IU8SDKListener {

	void onResult(int code, String msg);

	void onPayResult(PayResult result);
}
