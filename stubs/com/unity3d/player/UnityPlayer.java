// Stand-in for Unity's player class, which a Unity build brings: the activity that Unity hands over, and
// UnitySendMessage, which logs each message under the tag "Unity" instead of handing it to the game.
package com.unity3d.player;

import android.app.Activity;
import android.util.Log;

public class UnityPlayer {
    public static Activity currentActivity;

    public static void UnitySendMessage(String gameObject, String method, String message) {
        Log.i("Unity", gameObject + "." + method + ": " + message);
    }
}
