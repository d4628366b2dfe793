/*
 * Debounces clicks: true when less than 700 ms have passed since the last accepted click.
 */
package com.youdao.oralloginsdk.utils;

public class CommonUtil {
	private static long sLastClickTime;

	public static boolean isFastClick() {
		long time = System.currentTimeMillis();
		long delta = time - sLastClickTime;
		if (0 < delta && delta < 700L) {
			return true;
		}
		sLastClickTime = time;
		return false;
	}
}
