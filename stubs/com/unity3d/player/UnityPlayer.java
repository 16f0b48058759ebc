// Stand-in for the Unity engine's player (com.unity3d.player.UnityPlayer), which the engine itself ships:
// it keeps the current activity and logs each message the Java side sends to the game's C# objects.
package com.unity3d.player;

import android.app.Activity;
import android.util.Log;

public class UnityPlayer {
	public static Activity currentActivity;

	public static void UnitySendMessage(String object, String method, String message) {
		Log.i("Unity", object + "." + method + "(" + message + ")");
	}
}
