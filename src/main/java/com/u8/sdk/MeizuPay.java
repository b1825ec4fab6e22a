/*
 * Implements IPay by forwarding each pay request, with the activity captured at construction, to
 * the shared MeizuSDK instance.
 */
package com.u8.sdk;

import android.app.Activity;

import com.u8.sdk.utils.Arrays;

public class MeizuPay implements IPay {
	
	private Activity context = null;
	/**
	 * Only "pay" is reported as supported.
	 */
	private String[] supportedMethods = new String[] { "pay" };

	public MeizuPay(Activity activity){
		context = activity;
	}

	@Override
	public boolean isSupportMethod(String methodName) {
		return Arrays.contain(supportedMethods, methodName);
	}

	@Override
	public void pay(PayParams data) {		
		MeizuSDK.getInstance().pay(context, data);
	}	
}
