/*
 * Declares an enum of ASCII table rows whose constructor ignores all six arguments, so the
 * constants keep no data.
 */
package com.galvinia.mobile.entity.test;

public class UtilASCII {
	public enum ASCIICHAR {
		C0("0000 0000", "00", "0", "0x00", "NUL(null)", "空字符"),
		C1("0000 0000", "00", "0", "0x00", "NUL(null)", "空字符"),

		;

		ASCIICHAR(String binary, String hex, String decimal, String hexW, String escape, String description) {
		}

	}

}
