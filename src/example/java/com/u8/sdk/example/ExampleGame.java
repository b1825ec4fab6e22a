/*
 * Runs one game session through the plug-in layer. onCreate builds channel settings from system
 * properties and stores them in U8SDK with a listener that prints each result. It then creates the
 * pay and analytics objects and starts MeizuSDK with the same params. onResume and onPause go to
 * U8SDK, which passes them on to its registered activity callbacks. play() must run after
 * onCreate, because it uses the pay and analytics fields that onCreate sets.
 */
package com.u8.sdk.example;

import android.app.Activity;
import android.os.Bundle;

import com.u8.sdk.IU8SDKListener;
import com.u8.sdk.MeizuPay;
import com.u8.sdk.MeizuSDK;
import com.u8.sdk.PayParams;
import com.u8.sdk.PayResult;
import com.u8.sdk.SDKParams;
import com.u8.sdk.U8SDK;
import com.u8.sdk.UMAnalytics;

import java.util.HashMap;

/**
 * The example game: it does a game's part only. It loads the plug-in, pays for one product and makes a few
 * analytics calls. Settings and product come from system properties, with these defaults.
 */
public class ExampleGame extends Activity {

	private MeizuPay pay;
	private UMAnalytics analytics;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		HashMap<String, String> settings = new HashMap<String, String>();
		settings.put("mz_appid", System.getProperty("mz_appid", "1001"));
		settings.put("mz_appkey", System.getProperty("mz_appkey", "example_appkey"));
		settings.put("mz_secret", System.getProperty("mz_secret", "example_secret"));
		SDKParams params = new SDKParams(settings);
		// U8SDK gets the Activity and params before MeizuSDK.initSDK runs below, so both are
		// already stored when the plug-in starts.
		U8SDK.getInstance().init(this, params);
		U8SDK.getInstance().setSDKListener(new IU8SDKListener() {
			@Override
			public void onResult(int code, String msg) {
				System.out.println("onResult: " + code + " " + msg);
			}

			@Override
			public void onPayResult(PayResult result) {
				System.out.println("onPayResult: product " + result.getProductID() + " \"" + result.getProductName()
						+ "\", extension " + result.getExtension() + ", " + (result.isPayResult() ? "paid" : "not paid"));
			}
		});
		pay = new MeizuPay(this);
		analytics = new UMAnalytics(this);
		analytics.setDebugMode(true);
		MeizuSDK.getInstance().initSDK(this, params);
	}

	@Override
	protected void onResume() {
		super.onResume();
		U8SDK.getInstance().onResume();
	}

	@Override
	protected void onPause() {
		super.onPause();
		U8SDK.getInstance().onPause();
	}

	/** One round of the game: a level, a product bought and paid for, a boss fight. */
	public void play() {
		analytics.startLevel("level-1");
		PayParams product = new PayParams();
		product.setProductId(System.getProperty("productId", "gem100"));
		product.setProductName(System.getProperty("productName", "100 gems"));
		// Price is in fen, as PayParams says, so the default 600 is 6 yuan. A non-numeric price
		// property makes parseInt throw NumberFormatException.
		product.setPrice(Integer.parseInt(System.getProperty("price", "600")));
		product.setExtension(System.getProperty("extension", "example-extension"));
		product.setOrderID(System.getProperty("orderID", "example-order-1"));
		pay.pay(product);
		// Dividing by 100.0 instead of 100 keeps the yuan amount fractional: a price of 650 gives
		// 6.5, not 6. The default 600 gives 6.0.
		analytics.pay(product.getPrice() / 100.0, product.getProductName(), 1, product.getPrice() / 100.0, 1);
		HashMap<String, String> attributes = new HashMap<String, String>();
		attributes.put("boss", "dragon");
		analytics.onEvent("boss_fight", attributes);
		analytics.finishLevel("level-1");
	}
}
