package com.prirotor.sdk.button;

import android.graphics.drawable.Drawable;

/**
 * Per-state button drawables; each field stays null until assigned.
 */
public class StyleIcons {
    public Drawable normalIcon;
    public Drawable pressedIcon;
    public Drawable focusedIcon;
    public Drawable disabledIcon;
}
