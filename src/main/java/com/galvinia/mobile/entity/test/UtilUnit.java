/*
 * Declares one length conversion method that takes a value and two integer unit codes.
 */
package com.galvinia.mobile.entity.test;

public class UtilUnit {

	// 尚未实现，始终返回0
	public double transformLength(double value, int fromUnit, int toUnit) {

		return 0d;
	}

}
