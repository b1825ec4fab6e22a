/*
 * Plain holder for one purchase request. The game fills it through setters, and the pay plug-in
 * reads it.
 */
package com.u8.sdk;

/**
 * 支付参数，价格单位为分
 */
public class PayParams {

	/**
	 * Each string field stays null until its setter is called.
	 */
	private String productId;
	private String productName;
	private String extension;
	private String orderID;
	/**
	 * Price in fen as an int, defaulting to 0: 600 means 6 yuan, and the tests expect the plug-in
	 * to log it as 6.0.
	 */
	private int price;

	public String getProductId() {
		return productId;
	}

	public void setProductId(String productId) {
		this.productId = productId;
	}

	public String getProductName() {
		return productName;
	}

	public void setProductName(String productName) {
		this.productName = productName;
	}

	public String getExtension() {
		return extension;
	}

	public void setExtension(String extension) {
		this.extension = extension;
	}

	public String getOrderID() {
		return orderID;
	}

	public void setOrderID(String orderID) {
		this.orderID = orderID;
	}

	public int getPrice() {
		return price;
	}

	public void setPrice(int price) {
		this.price = price;
	}
}
