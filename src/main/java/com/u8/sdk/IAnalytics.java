/*
 * Analytics operations a channel plug-in can offer; isSupportMethod answers by method name whether
 * one is offered.
 */
package com.u8.sdk;

public interface IAnalytics {

	boolean isSupportMethod(String methodName);

	void startLevel(String event);

	void failLevel(String event);

	void finishLevel(String event);

	void buy(String item, int num, double price);

	void use(String item, int num, double price);

	void bonus(String item, int num, double price, int trigger);

	void logout();
}
