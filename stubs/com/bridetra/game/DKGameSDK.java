// Stand-in for the analytics SDK (com.bridetra.game.DKGameSDK) that the game platform reports its events to:
// it logs each event instead of sending it.
package com.bridetra.game;

import android.content.Context;
import android.util.Log;

public class DKGameSDK {
	public static void onEvent(Context context, String event, String appId, int count, String key) {
		Log.i("DKGameSDK", event + " x" + count + " (app " + appId + ")");
	}
}
