package com.u8.sdk;

import android.util.Log;

import com.umeng.analytics.game.UMGameAgent;

import java.util.HashMap;

/**
 *  该类接入第三方统计分析SDK提供的方法
 */
public class UMSDK {

	private static UMSDK instance;
	public static String TAG = "u8sdk->UMSDK";
	
	public static UMSDK getInstance() {

		if (instance == null) {
			instance = new UMSDK();
		}

		return instance;
	}
        
        public void mylog(String text){
           Log.i(TAG, text);
        }
        
	/**
	 * 统计模块init
	 * 
	 * @param sdkParams
	 */
	public void initSDK(SDKParams sdkParams) {
		U8SDK.getInstance().setActivityCallback(
				new ActivityCallbackAdapter() {

					@Override
					public void onPause() {
                                            mylog("umeng->onPause");
						UMGameAgent.onPause(U8SDK.getInstance()
								.getContext());
					}

					@Override
					public void onResume() {
                                            mylog("umeng->onResume");
						UMGameAgent.onResume(U8SDK.getInstance()
								.getContext());
					}

				});

		mylog("umeng->init");
		UMGameAgent.init(U8SDK.getInstance().getContext());
	}

	/**
	 * 关卡开始
	 */
	public void startLevel(String event) {
		mylog("umeng->startLevel "+event);
		UMGameAgent.startLevel(event);
	}

	/**
	 * 关卡完成
	 */
	public void finishLevel(String event) {
		mylog("umeng->finishLevel "+event);
		UMGameAgent.finishLevel(event);
	}

	/**
	 * 关卡失败
	 */
	public void failLevel(String event) {
		mylog("umeng->failLevel "+event);
		UMGameAgent.failLevel(event);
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
            mylog("umeng->pay   money = "+money);
		UMGameAgent.pay(money, item, number, price, source);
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
	public void buy(String item, int num, double price) {
		UMGameAgent.buy(item, num, price);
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
	public void use(String item, int num, double price) {
		UMGameAgent.use(item, num, price);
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
	public void bonus(String item, int num, double price, int trigger) {
		UMGameAgent.bonus(item, num, price, trigger);
	}

	/**
	 * 登录
	 * 
	 * @param Provider
	 * @param ID
	 */
	public void login(String Provider, String ID) {
		UMGameAgent.onProfileSignIn(Provider, ID);
	}

	/**
	 * 注销
	 */
	public void logout() {
		UMGameAgent.onProfileSignOff();
	}

	/**
	 * 设置玩家等级
	 * 
	 * @param level
	 */
	public void setPlayerLevel(int level) {
		UMGameAgent.setPlayerLevel(level);
	}

	/**
	 * 自定义事件
	 * 
	 * @param eventID
	 * @param attributes
	 */
	public void onEvent(String eventID, HashMap<String, String> attributes) {
            mylog("umeng->onEvent");
		UMGameAgent.onEvent(U8SDK.getInstance().getContext(), eventID,
				attributes);
	}

	/**
	 * 自定义事件
	 * 
	 * @param eventID
	 * @param attributes
	 * @param duration
	 */
	public void onEventValue(String eventID, HashMap<String, String> attributes, int duration) {
	
		UMGameAgent.onEventValue(U8SDK.getInstance().getContext(), eventID,
				attributes, duration);
	}

	public void onKillProcess() {
		UMGameAgent.onKillProcess(U8SDK.getInstance().getContext());
	}

	/**
	 * 设置是否开启调试模式
	 * 
	 * @param mode
	 *            true:开启调试模式，false:不开启调试模式。
	 */
	public void setDebugMode(boolean mode) {
            mylog("umeng->debugmode = "+mode);
            UMGameAgent.setDebugMode(mode);
	}

}
