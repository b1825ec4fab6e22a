/*
 * Bridges the U8 framework to the game center platform's offline payment API, keeping one shared
 * instance that holds the channel keys and the order in flight. initSDK must run first: it reads
 * the app id, key and secret, initializes the platform, reports success and asks the platform, on
 * the main thread, to confirm unfinished orders. pay checks the network, then generatePayInfo
 * builds a signed Bundle and pay_sdk opens the platform's pay screen on the main thread. Every
 * outcome, including orders confirmed at startup, reaches mzListener, which turns it into a
 * PayResult for U8SDK and clears the stored order. The account methods do nothing beyond logging.
 */
package com.u8.sdk;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;

import com.meizu.gamesdk.model.callback.MzPayListener;
import com.meizu.gamesdk.offline.core.MzGameCenterPlatform;
import com.meizu.gamesdk.utils.MD5Utils;

/**
 * 魅族单机支付SDK的U8接入
 */

public class MeizuSDK {

    /**
     * Created lazily by getInstance on first call and reused afterwards, so the fields below are
     * shared by every caller.
     */
    private static MeizuSDK instance;
    private String                   TAG         = "TemplateSDK.java";
    private SDKParams                sdk_info;
    /**
     * Order currently being paid; set by pay, then read and set back to null by mzListener after
     * each result.
     */
    private PayParams                pay_info;
    /**
     * Filled by parseSDKParams; passed to the platform's init and used as app_id in the signed
     * order string.
     */
    private String                   mz_appid;

    private String                   mz_appkey;                               // appkey
    private String                   mz_secret;                               // appsecret
    // 支付结果回调，除0以外的结果码均按支付失败处理
    private MzPayListener            mzListener  = new MzPayListener() {

                                                     @Override
                                                     public void onPayResult(
                                                	    int code,
                                                	    Bundle info,
                                                	    String errorMsg) {
                                                	Log.i(TAG, "onPayresult");
                                                	// productId stays empty when the platform passes no
                                                	// Bundle.
                                                	String productId = "";
                                                	if (info != null) {
                                                	    productId =
                                                		    info.getString("productId");
                                                	}
                                                	// pay_info is null when no pay() call is pending,
                                                	// such as for an order confirmed by
                                                	// orderQueryConfirm at startup, so a PayParams
                                                	// carrying only the returned productId is built for
                                                	// getResult.
                                                	if (pay_info == null) {
                                                	    pay_info = new PayParams();
                                                	    pay_info.setProductId(productId);
                                                	}

                                                	// Only code 0 counts as success; -1, 2, 6, 5 and any
                                                	// other code all report a failed PayResult.
                                                	if (code == 0) {

                                                	    U8SDK.getInstance()
                                                		    .onPayResult(
                                                			    getResult(pay_info,
                                                				    true));
                                                	} else if (code == -1) {

                                                	    U8SDK.getInstance()
                                                		    .onPayResult(
                                                			    getResult(pay_info,
                                                				    false));
                                                	} else if (code == 2) {

                                                	    U8SDK.getInstance()
                                                		    .onPayResult(
                                                			    getResult(pay_info,
                                                				    false));
                                                	} else if (code == 6) {

                                                	    U8SDK.getInstance()
                                                		    .onPayResult(
                                                			    getResult(pay_info,
                                                				    false));
                                                	} else if (code == 5) {

                                                	    U8SDK.getInstance()
                                                		    .onPayResult(
                                                			    getResult(pay_info,
                                                				    false));
                                                	} else {
                                                	    U8SDK.getInstance()
                                                		    .onPayResult(
                                                			    getResult(pay_info,
                                                				    false));
                                                	}
                                                	Log.i(TAG,
                                                		errorMsg
                                                			+ code);
                                                	// Cleared after every result, so a later callback
                                                	// without a new pay() falls back to the productId
                                                	// from its Bundle.
                                                	pay_info = null;
                                                     }
                                                 };

    /**
     * All lifecycle methods below are empty; the object only gives U8SDK a callback to hold once
     * initSDK registers it.
     */
    private IActivityCallback        mActivityCallback;

    private MeizuSDK() {

	mActivityCallback = new IActivityCallback() {

	    @Override
	    public void onNewIntent(Intent intent) {
		
	    }

	    @Override
	    public void onActivityResult(
		    int requestCode,
		    int resultCode,
		    Intent data) {

	    };

	    @Override
	    public void onCreate() {
		
	    }

	    @Override
	    public void onStart() {
		
	    }

	    @Override
	    public void onPause() {
		
	    }

	    @Override
	    public void onResume() {
		
	    }

	    @Override
	    public void onStop() {
		
	    }

	    @Override
	    public void onDestroy() {
		
	    }

	    @Override
	    public void onRestart() {
		
	    }

	    @Override
	    public void onBackPressed() {
		
	    }
	};
    }

    /**
     * The constructor is private, so this is the only way to obtain an instance.
     */
    public static MeizuSDK getInstance() {

	if (instance == null) {
	    instance = new MeizuSDK();
	}

	return instance;
    }

    /**
     * 解析渠道参数，初始化SDK并注册Activity回调
     * 
     * @param context
     * @param sdkParams
     */
    public void initSDK(Activity context, SDKParams sdkParams) {
	// Parameters must be parsed first, because initSDK(Activity) passes mz_appid and mz_appkey to
	// the platform.
	parseSDKParams(sdkParams);
	initSDK(context);
	U8SDK.getInstance().setActivityCallback(mActivityCallback);
    }

    /**
     * 初始化SDK，并在主线程中确认未完成的订单
     * 
     * @param context
     */
    
    public void initSDK(Activity context) {
	Log.d(TAG, "initSdk");

	MzGameCenterPlatform.init(context, mz_appid, mz_appkey);
	// Success is reported as soon as MzGameCenterPlatform.init returns, without waiting for any
	// result from the platform.
	U8SDK.getInstance().onResult(1, "init success");

	U8SDK.getInstance().runOnMainThread(new Runnable() {

	    @Override
	    public void run() {
		// Results for unfinished orders come back through mzListener; if no pay() is pending,
		// pay_info is null and each result is built from its Bundle's productId.
		MzGameCenterPlatform.orderQueryConfirm(context, mzListener);

	    }
	});
    }

    private void parseSDKParams(SDKParams sdkParams) {
	// mz_secret is only used later as the signing key in generatePayInfo; unlike the id and key it
	// is not logged.
	this.sdk_info = sdkParams;
	mz_appid = sdkParams.getString("mz_appid");
	mz_appkey = sdkParams.getString("mz_appkey");
	mz_secret = sdkParams.getString("mz_secret");

	Log.i(TAG, "mz_appid = " + mz_appid);
	Log.i(TAG, "mz_appkey = " + mz_appkey);

    }

    /**
     * 登录，此SDK只记录日志
     * 
     * @param activity
     */
    public void login(Activity activity) {
	Log.d(TAG, "login");
    }

    /**
     * 切换帐号
     */
    public void switchLogin() {
    }

    /**
     * 注销
     */
    public void logout() {
    }

    /**
     * 显示个人中心
     */
    public void showUserCenter() {
    }

    /**
     * 提交角色信息
     * 
     * @param extraData
     */
    public void submitGameData(UserExtraData extraData) {
    }

    /**
     * @param activity
     * 
     *            exit接口，此SDK只记录日志
     */
    public void exit(Activity activity) {
	Log.d(TAG, "exit");

    }

    /**
     * Copies productId, name and extension into a PayResult with the given outcome; data must not
     * be null, which is why mzListener builds a placeholder PayParams first.
     */
    public PayResult getResult(PayParams data, boolean res) {

	PayResult result = new PayResult();
	result.setProductID(data.getProductId());
	result.setProductName(data.getProductName());
	result.setExtension(data.getExtension());
	result.setPayResult(res);

	return result;
    }

    /**
     * 充值接口，网络不可用时直接返回支付失败
     * 
     * @param activity
     * @param data
     */
    public void pay(Activity activity, PayParams data) {

	Log.d(TAG, "pay");

	// Stored before the network check so mzListener can report the platform's result against this
	// order.
	this.pay_info = data;

	// Offline, the failure goes out through both onResult with code 0 and onPayResult, and the
	// platform is never called.
	if (!SDKTools.isNetworkAvailable(activity)) {
	    U8SDK.getInstance().onResult(0, "The network now is unavailable");
	    U8SDK.getInstance().onPayResult(getResult(data, false));

	} else {
	    pay_sdk(activity, data);
	}
    }

    private Bundle payInfo;

    private Bundle generatePayInfo(Activity activity, PayParams data) {

	// Price is divided by 100 to give yuan as a float, e.g. 600 becomes 6.0 and is sent as "6.0",
	// while 1 becomes "0.01".
	float f_price = data.getPrice() / 100f;

	String s_price = (f_price + "");

	Log.i(TAG, "price =" + s_price);

	String product_name = data.getProductName();
	String orderAppid = mz_appid;
	// Fixed value sent both as user_info in the signed string and as cpInfo in the Bundle; the two
	// must stay equal.
	String cpInfo = "test";
	String amount = s_price;
	String orderId = data.getOrderID();
	String productBody = product_name;
	String productId = data.getProductId();
	String productSubject = product_name;
	int payType = 0;
	// Taken once so the signed string and the Bundle carry the same timestamp.
	long createTime = System.currentTimeMillis();
	// 按照{key1=value1&key2=value2...}格式拼装
	StringBuilder sb = new StringBuilder();
	// Keys are appended in alphabetical order joined by &; each value must equal the Bundle entry
	// sent with it, or the md5 sign no longer matches the order.
	sb.append("app_id=" + orderAppid + "&");
	sb.append("cp_order_id=" + orderId + "&");
	sb.append("create_time=" + createTime + "&");
	sb.append("pay_type=" + payType + "&");
	sb.append("product_body=" + productBody + "&");
	sb.append("product_id=" + productId + "&");
	sb.append("product_subject=" + productSubject + "&");
	sb.append("total_price=" + amount + "&");
	sb.append("user_info=" + cpInfo);
	// cp应用的secret拼装到字符串后面，作为签名密钥
	sb.append(":" + mz_secret);
	// 使用md5获取签名
	String sign = MD5Utils.sign(sb.toString());
	String signType = "md5";

	Log.i(TAG, "sign = " + sign);

	// Stored in the field as well as returned, because the Runnable in pay_sdk reads payInfo
	// rather than the return value.
	payInfo = new Bundle();
	payInfo.putString("orderAppid", orderAppid);
	payInfo.putString("cpInfo", cpInfo);
	payInfo.putString("amount", amount); // 金额单位为元
	payInfo.putString("orderId", orderId);
	payInfo.putString("productBody", productBody);
	payInfo.putString("productId", productId);
	payInfo.putString("productSubject", productSubject);
	payInfo.putInt("payType", payType);
	payInfo.putString("sign", sign);
	payInfo.putString("signType", signType);
	payInfo.putBoolean("dis_sms", true);
	payInfo.putLong("createTime", createTime);// 下单时间
	payInfo.putInt("payChannel", 0);
	return payInfo;
    }

    /**
     * Builds the signed Bundle, then opens the platform's payment screen on the main thread; the
     * outcome arrives later in mzListener, not as a return value.
     */
    public void pay_sdk(final Activity context, final PayParams data) {

	Log.i(TAG, "pay_sdk");
	generatePayInfo(context, data);

	if (this.payInfo == null) {
	    U8SDK.getInstance().onPayResult(getResult(data, false));
	} else {

	    U8SDK.getInstance().runOnMainThread(new Runnable() {

		@Override
		public void run() {

		    Log.i(TAG, "mz pay  start");
		    // 启动界面支付接口
		    MzGameCenterPlatform.singlePay(context, payInfo, mzListener);
		}
	    });

	}

    }
}
