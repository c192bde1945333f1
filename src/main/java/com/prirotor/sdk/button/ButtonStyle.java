/*
 * Mutable button settings: label, action, icons, text color and size, target activity, and an
 * enabled flag defaulting to true.
 */
package com.prirotor.sdk.button;

import com.prirotor.sdk.activity.ActivityType;

public class ButtonStyle {
    public String label;
    public String action;
    public StyleIcons icons;
    public int textColor;
    public float textSize;
    public boolean enabled = true;
    public ActivityType targetActivity;
}
