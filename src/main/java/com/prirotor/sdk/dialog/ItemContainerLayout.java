/*
 * Plain LinearLayout whose constructor only this package can call.
 */
package com.prirotor.sdk.dialog;

import android.content.Context;
import android.widget.LinearLayout;

public class ItemContainerLayout extends LinearLayout {

	ItemContainerLayout(Context context) {
		super(context);
	}
}
