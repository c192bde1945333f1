/*
 * Stand-in for the game plugin's com.game.plugin.protocol, called by the Unity entry activity
 * before it is created. It does nothing but log the call.
 */
package com.game.plugin;

import android.app.Activity;
import android.util.Log;

public class protocol {

    private protocol() {
    }

    /** Logs the call; the stand-in has nothing to register. */
    public static void r(Activity activity) {
        Log.i("protocol", "r(" + (activity == null ? "null" : activity.getClass().getSimpleName()) + ")");
    }
}
