// Stand-in for Unity's player: UnitySendMessage logs the message that the engine would hand to a script.
package com.unity3d.player;

import android.util.Log;

public class UnityPlayer {
    /**
     * Nothing reaches a script here, unlike Unity, which calls the named method.
     */
    public static void UnitySendMessage(String gameObject, String methodName, String message) {
        Log.i("Unity", "UnitySendMessage(" + gameObject + ", " + methodName + ", " + message + ")");
    }
}
