/*
 * Answers orientation questions by asking Platform on every call, with no caching, and picks the
 * matching layout resource. DialogManager extends this class, so its forceLandscape is separate
 * from this singleton's.
 */
package com.bridetra.platform.ui.helper;

import android.content.Context;

import com.bridetra.platform.Platform;
import com.bridetra.platform.util.ResourceUtil;

public class OrientationHelper {

	private static volatile OrientationHelper instance = null;
	/**
	 * Only stored and returned here; isLandscape and getLayoutResource do not read it.
	 */
	private boolean forceLandscape = false;

	public static OrientationHelper getInstance() {
		if (instance == null) {
			synchronized (OrientationHelper.class) {
				if (instance == null) {
					instance = new OrientationHelper();
				}
			}
		}
		return instance;
	}

	public int getLayoutResource(Context context,
			String portraitResourceName, String landscapeResourceName) {
		if (Platform.getInstance().isLandscape()) {
			// landscape
			return ResourceUtil.getLayoutId(context, landscapeResourceName);
		} else {
			// portrait
			return ResourceUtil.getLayoutId(context, portraitResourceName);
		}
	}

	public boolean isLandscape() {
			return Platform.getInstance().isLandscape();
	}

	public void setForceLandscape(boolean force) {
		this.forceLandscape = force;
	}

	public boolean isForceLandscape() {
		return forceLandscape;
	}
}
