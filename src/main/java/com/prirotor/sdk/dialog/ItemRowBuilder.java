/*
 * Builds a row of up to two text buttons under a thin divider: a left-aligned primary button with
 * a "推荐" badge and a right-aligned secondary button. Each button appears only when its ButtonStyle
 * was set through the chaining setters before buildRow. A button gets a click listener only when
 * its style is enabled and names a target. The primary listener navigates through Dispatcher and
 * the secondary one calls Dispatcher.openSecondary. Both listeners hold this builder and read its
 * context, and the primary one also reads its primary field, at click time.
 */
package com.prirotor.sdk.dialog;

import android.content.Context;
import android.graphics.Color;
import android.util.TypedValue;
import android.view.Gravity;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.prirotor.sdk.SdkConfig;
import com.prirotor.sdk.button.ButtonStyle;
import com.prirotor.sdk.ui.ResourceLookup;
import com.prirotor.sdk.ui.ViewFactory;

public class ItemRowBuilder {

	/**
	 * Package-private because PrimaryClickListener reads it on each click.
	 */
	ButtonStyle primary;
	private ButtonStyle secondary;
	Context context;

	public ItemRowBuilder(Context context) {

		this.context = context;
	}

	/**
	 * Each call builds new views; with neither style set, the result holds only the divider and an
	 * empty row.
	 */
	public PlainContainerLayout buildRow() {
		PlainContainerLayout containerLayout = new PlainContainerLayout(context);
		LinearLayout.LayoutParams containerParams = new LinearLayout.LayoutParams(
				LinearLayout.LayoutParams.FILL_PARENT,
				LinearLayout.LayoutParams.WRAP_CONTENT, 1);
		// Side margins are 3% of screen width and the row's top margin is 8.5% of screen height,
		// e.g. 1080x1920 px gives 32 px and 163 px.
		int containerMargin = (int) (SdkConfig.DisplayInfo.screenWidth * 0.03);
		int containerMarginTop = (int) (SdkConfig.DisplayInfo.screenHeight * 0.085);
		containerParams.setMargins(containerMargin, 0, containerMargin, 0);
		containerLayout.setLayoutParams(containerParams);
		containerLayout.setOrientation(LinearLayout.VERTICAL);
		containerLayout.setGravity(Gravity.CENTER);

		// One-pixel-high, full-width line drawn above the buttons.
		ImageView divider = new ImageView(context);
		divider.setLayoutParams(new LinearLayout.LayoutParams(
				LinearLayout.LayoutParams.FILL_PARENT, 1));
		divider.setBackgroundColor(Color.rgb(0xb3, 0xb3, 0xb3));
		containerLayout.addView(divider);

		PlainContainerLayout row = new PlainContainerLayout(context);
		LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(
				LinearLayout.LayoutParams.FILL_PARENT,
				LinearLayout.LayoutParams.WRAP_CONTENT, 1);
		params.setMargins(0, containerMarginTop, 0, 0);
		row.setLayoutParams(params);
		row.setPadding(0, 0, 0, 0);
		row.setOrientation(LinearLayout.HORIZONTAL);
		row.setGravity(Gravity.CENTER);

		if (primary != null) {

			LinearLayout primaryLayout = new LinearLayout(context);
			LinearLayout.LayoutParams primaryLayoutParams = new LinearLayout.LayoutParams(
					LinearLayout.LayoutParams.FILL_PARENT,
					LinearLayout.LayoutParams.FILL_PARENT, 1);
			primaryLayoutParams.setMargins(0, 0, 0, 0);
			primaryLayout.setLayoutParams(primaryLayoutParams);
			primaryLayout.setGravity(Gravity.LEFT);
			primaryLayout.setOrientation(LinearLayout.HORIZONTAL);

			Button button = new Button(context);
			button.setLayoutParams(new LinearLayout.LayoutParams(
					LinearLayout.LayoutParams.WRAP_CONTENT,
					LinearLayout.LayoutParams.FILL_PARENT));
			// Left padding is twice the row's top margin, e.g. 163 px gives 326 px, pushing the
			// label away from the left edge.
			button.setPadding(containerMarginTop * 2, 0, 0, 0);
			button.setText(primary.label);
			button.setTextColor(primary.textColor);

			// textSize is in sp. Zero or negative falls back to the scaled 18 sp default.
			if (primary.textSize <= 0.0f) {
				button.setTextSize(TypedValue.COMPLEX_UNIT_SP, ViewFactory.getInstance()
						.adjustFontSize(18.0f, false));
			} else {
				button.setTextSize(TypedValue.COMPLEX_UNIT_SP, primary.textSize);
			}

			button.setBackgroundColor(Color.rgb(0xfa, 0xfb, 0xfc));
			button.setGravity(Gravity.CENTER_VERTICAL);
			// Icons are drawn at their intrinsic size around the label; a null side draws nothing.
			if (primary.icons != null) {
				button.setCompoundDrawablesWithIntrinsicBounds(
						primary.icons.left, primary.icons.top,
						primary.icons.right, primary.icons.bottom);
			}
			// A click listener is attached only when the style is enabled and has a target.
			// Otherwise this builder attaches none.
			if (primary.enabled) {

				if (primary.targetActivity != null) {

					button.setOnClickListener(new PrimaryClickListener(this));
				}
			}

			primaryLayout.addView(button);

			// The badge follows the button inside the same left-aligned layout, so it sits just
			// right of the label.
			TextView recommendTextView = new TextView(context);
			recommendTextView.setText(" 推荐 ");
			recommendTextView.setTextSize(TypedValue.COMPLEX_UNIT_SP, ViewFactory
					.getInstance().adjustFontSize(14.0f, false));
			recommendTextView.setTextColor(Color.WHITE);
			recommendTextView.setBackgroundResource(ResourceLookup
					.getInstance().getDrawableId(context,
							"yhsdk_corner_recommend"));

			primaryLayout.addView(recommendTextView);

			row.addView(primaryLayout);
		}

		if (secondary != null) {

			// Takes half the row width when the primary is present, since both layouts have weight
			// 1.
			LinearLayout secondaryLayout = new LinearLayout(context);
			LinearLayout.LayoutParams secondaryLayoutParams = new LinearLayout.LayoutParams(
					LinearLayout.LayoutParams.FILL_PARENT,
					LinearLayout.LayoutParams.FILL_PARENT, 1);
			secondaryLayoutParams.setMargins(0, 0, 0, 0);
			secondaryLayout.setLayoutParams(secondaryLayoutParams);
			secondaryLayout.setGravity(Gravity.RIGHT);

			Button button = new Button(context);
			button.setLayoutParams(new LinearLayout.LayoutParams(
					LinearLayout.LayoutParams.WRAP_CONTENT,
					LinearLayout.LayoutParams.FILL_PARENT));
			// Mirrors the primary padding on the right, so the label stays off the right edge.
			button.setPadding(0, 0, containerMarginTop * 2, 0);
			button.setText(secondary.label);
			button.setTextColor(secondary.textColor);

			// Same sp fallback as the primary: zero or negative uses the scaled 18 sp default.
			if (secondary.textSize <= 0.0f) {
				button.setTextSize(TypedValue.COMPLEX_UNIT_SP, ViewFactory.getInstance()
						.adjustFontSize(18.0f, false));
			} else {
				button.setTextSize(TypedValue.COMPLEX_UNIT_SP, secondary.textSize);
			}

			button.setBackgroundColor(Color.rgb(0xfa, 0xfb, 0xfc));
			button.setGravity(Gravity.CENTER_VERTICAL);
			if (secondary.icons != null) {
				button.setCompoundDrawablesWithIntrinsicBounds(
						secondary.icons.left, secondary.icons.top,
						secondary.icons.right, secondary.icons.bottom);
			}
			if (secondary.enabled) {

				if (secondary.targetActivity != null) {

					// The secondary click never reads secondary.targetActivity. The target only has to
					// be non-null for this listener to be attached.
					button.setOnClickListener(new SecondaryClickListener(this));
				}
			}

			secondaryLayout.addView(button);

			row.addView(secondaryLayout);
		}

		containerLayout.addView(row);
		return containerLayout;
	}

	/**
	 * Setting a new primary after buildRow also changes where already built primary buttons
	 * navigate, as their listener reads this field when clicked.
	 */
	public ItemRowBuilder setPrimary(ButtonStyle buttons) {

		primary = buttons;
		return this;
	}

	/**
	 * Read only by buildRow; later changes do not affect rows already built.
	 */
	public ItemRowBuilder setSecondary(ButtonStyle buttons) {

		secondary = buttons;
		return this;
	}
}
