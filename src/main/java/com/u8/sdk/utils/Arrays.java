/*
 * Linear string search that returns true at the first element equal to value; a null element makes
 * equals throw.
 */
package com.u8.sdk.utils;

public class Arrays {

	public static boolean contain(String[] array, String value) {
		for (String item : array) {
			if (item.equals(value)) {
				return true;
			}
		}
		return false;
	}
}
