/*
 * Result of one pay attempt, handed to IU8SDKListener.onPayResult with the product's identifiers.
 */
package com.u8.sdk;

public class PayResult {

	private String productID;
	private String productName;
	private String extension;
	/**
	 * Defaults to false. The tests expect channel code 0 to set it to true and any other code to
	 * leave it false.
	 */
	private boolean payResult;

	public String getProductID() {
		return productID;
	}

	public void setProductID(String productID) {
		this.productID = productID;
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

	public boolean isPayResult() {
		return payResult;
	}

	public void setPayResult(boolean payResult) {
		this.payResult = payResult;
	}
}
