/*
 * Stand-in for the Unity engine's com.unity3d.player.UnityPlayer. It holds the current activity and,
 * instead of sending messages into a Unity scene, prints each one and keeps it in a list that the
 * example and the tests read.
 */
package com.unity3d.player;

import android.app.Activity;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

public class UnityPlayer {

    /** The activity that hosts the game; set by UnityPlayerActivity.onCreate. */
    public static Activity currentActivity;

    /** Every message sent, in order, as "gameObject.method json". */
    public static List<String> messages = new CopyOnWriteArrayList<>();

    /**
     * Sends a message to a method of a Unity game object. Here it prints
     * "gameObject.method json" to standard output and keeps that line in {@link #messages}.
     */
    public static void UnitySendMessage(String gameObject, String method, String json) {
        String line = gameObject + "." + method + " " + json;
        System.out.println(line);
        messages.add(line);
    }
}
