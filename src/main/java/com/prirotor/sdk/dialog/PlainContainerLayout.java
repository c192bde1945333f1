/*
 * LinearLayout that ItemRowBuilder uses for its container and row; only this package can construct
 * it.
 */
package com.prirotor.sdk.dialog;

import android.content.Context;
import android.widget.LinearLayout;

public class PlainContainerLayout extends LinearLayout {

	PlainContainerLayout(Context context) {
		super(context);
	}
}
