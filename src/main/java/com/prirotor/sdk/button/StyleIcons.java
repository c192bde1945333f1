package com.prirotor.sdk.button;

import android.graphics.drawable.Drawable;

/**
 * Per-state button drawables, and the compound drawables for each side of the button; each
 * field stays null until assigned.
 */
public class StyleIcons {
    public Drawable left;
    public Drawable top;
    public Drawable right;
    public Drawable bottom;
    public Drawable normalIcon;
    public Drawable pressedIcon;
    public Drawable focusedIcon;
    public Drawable disabledIcon;
}
