// Stand-in for the Baidu passport sign-in client's Utils (com.baidu.sapi2), which can't be had here: the one
// check its callers use.
package com.baidu.sapi2;

public final class Utils {
	/** A value the service accepts: not null and not empty. */
	public static boolean isValid(String value) {
		return value != null && !value.isEmpty();
	}
}
