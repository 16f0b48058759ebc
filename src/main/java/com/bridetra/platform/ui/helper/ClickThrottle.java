/*
 * Flags a call that comes within 500 ms of the last accepted call; only accepted calls refresh the
 * shared static timestamp.
 */
package com.bridetra.platform.ui.helper;

public class ClickThrottle {
	private static long lastClickTime;  

	/**
	 * 1 500ms是否抖动
	 * @return
	 */
	public static boolean isRapidClick() {
		long time = System.currentTimeMillis();
		long timeD = time - lastClickTime;
		if ((0 < timeD) && (timeD < 500)) {
			return true;
		}
		lastClickTime = time;
		return false;
	}
}
