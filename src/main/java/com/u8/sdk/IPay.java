/*
 * Payment contract: pay takes one PayParams, and isSupportMethod answers by method name.
 */
package com.u8.sdk;

public interface IPay {

	boolean isSupportMethod(String methodName);

	void pay(PayParams data);
}
