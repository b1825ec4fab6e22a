/*
 * Stand-in for Meizu's offline game SDK platform, which no registry serves. It is a billing service
 * and is not rebuilt: it holds no unfinished orders and answers every pay unpaid.
 */
package com.meizu.gamesdk.offline.core;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;

import com.meizu.gamesdk.model.callback.MzPayListener;

public class MzGameCenterPlatform {

	public static void init(Context context, String appId, String appKey) {
	}

	/** No unfinished order here, so nothing is answered. */
	public static void orderQueryConfirm(Activity activity, MzPayListener listener) {
	}

	/** Answers unpaid (a non-zero code) with the product id of the order. */
	public static void singlePay(Activity activity, Bundle payInfo, MzPayListener listener) {
		Bundle info = new Bundle();
		info.putString("productId", payInfo.getString("productId"));
		listener.onPayResult(-1, info, "stand-in platform: unpaid, code ");
	}
}
