package com.u8.sdk;

import android.app.Activity;

import com.u8.sdk.utils.Arrays;

import java.util.HashMap;

/**
 * 该类用于接入第三方的统计分析SDK（友盟），调用均转发给UMSDK。
 */
public class UMAnalytics implements IAnalytics {

	private String[] supportedMethods = new String[] { "startLevel", "failLevel", "finishLevel",
			"pay", "buy", "use", "bonus", "login", "logout", "setPlayerLevel", "onEvent",
			"onEventValue", "onKillProcess", "setDebugMode" };

	public UMAnalytics(Activity activity) {
		UMSDK.getInstance().initSDK(U8SDK.getInstance().getSDKParams());
	}

	@Override
	public boolean isSupportMethod(String methodName) {
		return Arrays.contain(supportedMethods, methodName);
	}

	/**
	 * 关卡开始
	 */
	@Override
	public void startLevel(String event) {
		UMSDK.getInstance().startLevel(event);
	}

	/**
	 * 关卡失败
	 */
	@Override
	public void failLevel(String event) {
		UMSDK.getInstance().failLevel(event);
	}

	/**
	 * 关卡完成
	 */
	@Override
	public void finishLevel(String event) {
		UMSDK.getInstance().finishLevel(event);
	}

	/**
	 * 充值
	 * 
	 * @param money
	 *            总费用
	 * @param item
	 *            订单名称
	 * @param number
	 *            订单数量
	 * @param price
	 *            订单单价
	 * @param source
	 *            支付渠道
	 */
	public void pay(double money, String item, int number, double price, int source) {
		UMSDK.getInstance().pay(money, item, number, price, source);
	}

	/**
	 * 购买道具
	 * 
	 * @param item
	 *            道具名称
	 * @param num
	 *            道具数量
	 * @param price
	 *            道具单价
	 */
	@Override
	public void buy(String item, int num, double price) {
		UMSDK.getInstance().buy(item, num, price);
	}

	/**
	 * 使用道具
	 * 
	 * @param item
	 *            道具名称
	 * @param num
	 *            道具数量
	 * @param price
	 *            道具单价
	 */
	@Override
	public void use(String item, int num, double price) {
		UMSDK.getInstance().use(item, num, price);
	}

	/**
	 * 奖励
	 * 
	 * @param item
	 *            奖品名称
	 * @param num
	 *            奖品数量
	 * @param price
	 *            奖品单价
	 * @param trigger
	 *            触发源
	 */
	@Override
	public void bonus(String item, int num, double price, int trigger) {
		UMSDK.getInstance().bonus(item, num, price, trigger);
	}

	/**
	 * 登录
	 * 
	 * @param Provider
	 * @param ID
	 */
	public void login(String Provider, String ID) {
		UMSDK.getInstance().login(Provider, ID);
	}

	/**
	 * 注销
	 */
	@Override
	public void logout() {
		UMSDK.getInstance().logout();
	}

	/**
	 * 设置玩家等级
	 * 
	 * @param level
	 */
	public void setPlayerLevel(int level) {
		UMSDK.getInstance().setPlayerLevel(level);
	}

	/**
	 * 自定义事件
	 * 
	 * @param eventID
	 * @param attributes
	 */
	public void onEvent(String eventID, HashMap<String, String> attributes) {
		UMSDK.getInstance().onEvent(eventID, attributes);
	}

	/**
	 * 自定义事件
	 * 
	 * @param eventID
	 * @param attributes
	 * @param duration
	 */
	public void onEventValue(String eventID, HashMap<String, String> attributes, int duration) {
		UMSDK.getInstance().onEventValue(eventID, attributes, duration);
	}

	public void onKillProcess() {
		UMSDK.getInstance().onKillProcess();
	}

	/**
	 * 设置是否开启调试模式
	 * 
	 * @param mode
	 *            true:开启调试模式，false:不开启调试模式。
	 */
	public void setDebugMode(boolean mode) {
		UMSDK.getInstance().setDebugMode(mode);
	}

}
