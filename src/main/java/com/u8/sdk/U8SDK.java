/*
 * Process-wide singleton that stores the game Activity, the channel params and the listener. It
 * relays plug-in results to the listener and forwards onPause and onResume to every registered
 * callback. init must come before getContext or runOnMainThread, which otherwise see a null
 * Activity.
 */
package com.u8.sdk;

import android.app.Activity;

import java.util.ArrayList;
import java.util.List;

/**
 * 渠道插件与游戏之间的桥：游戏交入Activity和渠道参数，插件把结果交回游戏的监听器
 */
public class U8SDK {

	private static U8SDK instance;

	private Activity context;
	private SDKParams sdkParams;
	private IU8SDKListener listener;
	private List<IActivityCallback> activityCallbacks = new ArrayList<IActivityCallback>();

	/**
	 * Creates the instance on the first call and returns that same instance on every later call.
	 */
	public static U8SDK getInstance() {

		if (instance == null) {
			instance = new U8SDK();
		}

		return instance;
	}

	/**
	 * 游戏交入自己的Activity和渠道参数
	 */
	public void init(Activity context, SDKParams sdkParams) {
		this.context = context;
		this.sdkParams = sdkParams;
	}

	public void setSDKListener(IU8SDKListener listener) {
		this.listener = listener;
	}

	public Activity getContext() {
		return context;
	}

	public SDKParams getSDKParams() {
		return sdkParams;
	}

	/**
	 * 注册Activity回调，每个注册的回调都保留
	 */
	public void setActivityCallback(IActivityCallback callback) {
		// Skips a callback that is already in the list (compared by equals), so registering it
		// twice does not make it receive each event twice.
		if (!activityCallbacks.contains(callback)) {
			activityCallbacks.add(callback);
		}
	}

	public void runOnMainThread(Runnable runnable) {
		// Posts to the stored Activity's UI thread; before init the context is null and this call
		// throws NullPointerException.
		context.runOnUiThread(runnable);
	}

	public void onResult(int code, String msg) {
		// Results that arrive before setSDKListener is called are dropped, not queued.
		if (listener != null) {
			listener.onResult(code, msg);
		}
	}

	public void onPayResult(PayResult result) {
		if (listener != null) {
			listener.onPayResult(result);
		}
	}

	/**
	 * 游戏Activity的onPause，转发给所有回调
	 */
	public void onPause() {
		for (IActivityCallback callback : activityCallbacks) {
			callback.onPause();
		}
	}

	/**
	 * 游戏Activity的onResume，转发给所有回调
	 */
	public void onResume() {
		for (IActivityCallback callback : activityCallbacks) {
			callback.onResume();
		}
	}
}
