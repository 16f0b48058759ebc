// Stand-in for the Unity engine's activity (com.unity3d.player.UnityPlayerNativeActivity), which the engine
// itself ships: a plain Activity that makes itself the player's current activity when it is created.
package com.unity3d.player;

import android.app.Activity;
import android.os.Bundle;

public class UnityPlayerNativeActivity extends Activity {
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		UnityPlayer.currentActivity = this;
	}
}
