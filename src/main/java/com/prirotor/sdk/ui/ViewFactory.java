/*
 * Builds the Android view trees for the SDK's dialogs in code, with every padding, margin and text
 * size taken from SdkConfig.DisplayInfo, so that data must be filled in before any method here
 * runs. createTitledPanel puts a logo column from createLogoLayout beside a vertical stack of rows
 * and hands both to createDialogFrame. createSidePanel stacks rows and wraps them with
 * createCenterPanel. The rows come from createInputRow or createFieldRow, filled with views from
 * createInputField or createIdCardView. The two build…Dialog methods fill ButtonStyle objects and
 * pass them to ItemRowBuilder. A single shared instance also keeps the last-click time used by
 * isRapidRepeat.
 */
package com.prirotor.sdk.ui;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.prirotor.sdk.SdkConfig;
import com.prirotor.sdk.activity.ActivityType;
import com.prirotor.sdk.button.ButtonStyle;
import com.prirotor.sdk.button.StyleIcons;
import com.prirotor.sdk.dialog.ItemRowBuilder;
import com.prirotor.sdk.dialog.PlainContainerLayout;

public final class ViewFactory {
	
	/**
	 * Set from the DrawableLoader singleton in the constructor; the methods below call
	 * DrawableLoader.getInstance() directly instead.
	 */
	private DrawableLoader helper;
	
	/**
	 * Starts at zero, so the first isRapidRepeat call sees a very large gap and returns false.
	 */
	private long lastClickTime ;
	private static ViewFactory instance = null ;
	
	private ViewFactory() {
		this.helper = DrawableLoader.getInstance() ;
	}
	
	/**
	 * Lazy singleton, synchronized so two threads cannot each create an instance and end up with
	 * separate lastClickTime values.
	 */
	public static synchronized ViewFactory getInstance() {
		if (instance == null) {
			instance = new ViewFactory() ;
		}
		return instance ;
	}
	
	/**
	 * Shifts a base size by twice ceil(ratio) of smallestWidthDp to 480, shrinking below 480 and
	 * growing above it. For example, at 960 the ratio is 2, so 18 becomes 22, and a button label
	 * drops back to 20. At 240, 18 becomes 14, with no button cut because that cut applies only
	 * from 480 up.
	 */
	public float adjustFontSize(float fontSize, boolean forButton) {
		if (SdkConfig.DisplayInfo.smallestWidthDp < 480) {
			fontSize = (float)(fontSize - (Math.ceil(480 / SdkConfig.DisplayInfo.smallestWidthDp) * 2)) ;
		}
		else if (SdkConfig.DisplayInfo.smallestWidthDp == 480) {
			//do nothing
		}
		else {
			fontSize = (float)(fontSize + (Math.ceil(SdkConfig.DisplayInfo.smallestWidthDp / 480) * 2)) ;
		}
		
		if (SdkConfig.DisplayInfo.smallestWidthDp >= 480 && forButton) {
			fontSize = fontSize - 2 ;
		}
		return fontSize ;
	}
	
	/**
	 * Fraction of the full screen height in pixels, truncated toward zero by the int cast; 0.5 on
	 * a 1080-pixel screen gives 540.
	 */
	public int scaleHeight(double scaleFactor) {
		return (int)(SdkConfig.DisplayInfo.screenHeight * scaleFactor) ;
	}
	
	/**
	 * Single-line field with a weight of 1, so several fields in one row split its width evenly.
	 * Padding is 2% of the unit size on each axis.
	 */
	public EditText createInputField(Activity activity, String hint, int inputType, String drawablePath) {
		int paddingTop = (int)(SdkConfig.DisplayInfo.unitHeight * 0.02) ;
		int paddingBottom = paddingTop ;
		int paddingLeft = (int)(SdkConfig.DisplayInfo.unitWidth * 0.02) ;
		int paddingRight = paddingLeft ;

		LinearLayout.LayoutParams inputLayout = new LinearLayout.LayoutParams(
				LinearLayout.LayoutParams.FILL_PARENT,
				LinearLayout.LayoutParams.FILL_PARENT, 1.0f) ;
		
		EditText editText = new EditText(activity) ;
		editText.setLayoutParams(inputLayout) ;
		editText.setPadding(paddingLeft, paddingTop, paddingRight, paddingBottom) ;
		editText.setHint(hint) ;
		editText.setHintTextColor(Color.rgb(204, 204, 204)) ;
		editText.setTextColor(Color.rgb(51, 51, 51)) ;
		// Clearing the background removes the platform's default EditText underline, so the
		// rounded row background from createInputRow shows through.
		editText.setBackgroundDrawable(null) ;
		editText.setTextSize(TypedValue.COMPLEX_UNIT_SP, adjustFontSize(18.0F, false)) ;
		// The text is still empty here, so this places the cursor at position 0.
		editText.setSelection(editText.getText().length()) ;
		editText.setInputType(inputType) ;
		
		// The icon is only added for a non-empty path; a null or empty path gives a plain field
		// with no left drawable.
		if (!TextUtils.isEmpty(drawablePath)) {
			Drawable drawable = DrawableLoader.getInstance().loadDrawable(activity, drawablePath) ;
			editText.setCompoundDrawablesWithIntrinsicBounds(drawable, null, null, null) ;
			editText.setCompoundDrawablePadding((int)(SdkConfig.DisplayInfo.unitWidth * 0.02)) ;
		}

		return editText ;
	}
	
	/**
	 * Vertical column, as tall as its parent, that centres the SDK logo. Its 2.5% right margin
	 * keeps it apart from the info column placed to its right by createDialogFrame.
	 */
	public LinearLayout createLogoLayout(Context context) {
		LinearLayout logoLayout = new LinearLayout(context) ;
		logoLayout.setOrientation(LinearLayout.VERTICAL) ;
		LinearLayout.LayoutParams logoLayoutParams = new LinearLayout.LayoutParams(
				LinearLayout.LayoutParams.WRAP_CONTENT,
				LinearLayout.LayoutParams.FILL_PARENT) ;
		logoLayoutParams.setMargins(0, 0, (int)(SdkConfig.DisplayInfo.unitWidth * 0.025), 0) ;
		logoLayout.setLayoutParams(logoLayoutParams) ;
		logoLayout.setPadding(0, 0, 0, 0) ;
		logoLayout.setGravity(Gravity.CENTER) ;
		
		TextView logoView = new TextView(context) ;
		logoView.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT)); 
		
		// The density-suffixed image is scaled by 1.3. Any load failure is only printed, so the
		// column is still returned, just without a logo.
		try {
			logoView.setBackgroundDrawable(DrawableLoader.getInstance().loadScaledDrawable(context, "yhsdk/images/yhsdk_logo" + SdkConfig.densitySuffix + ".png", 1.3f)) ;
		}catch(Exception e) {
			e.printStackTrace() ;
		}
		
		logoLayout.addView(logoView);
		return logoLayout ;
	}
	
	/**
	 * Outer rounded panel holding an optional header above a padded inner panel. Both use the same
	 * corner drawable, and a null header or centre is skipped.
	 */
	public LinearLayout createCenterPanel(Context context, LinearLayout centerLayout, LinearLayout headerLayout) {
		LinearLayout mainLayout = new LinearLayout(context) ;
		mainLayout.setBackgroundResource(ResourceLookup.getInstance().getDrawableId(context, "yhsdk_corner_windows")) ;
		mainLayout.setOrientation(LinearLayout.VERTICAL) ;
		LinearLayout.LayoutParams mainLayoutParams = new LinearLayout.LayoutParams(
				LinearLayout.LayoutParams.FILL_PARENT,
				LinearLayout.LayoutParams.FILL_PARENT, 1f) ;
		mainLayout.setLayoutParams(mainLayoutParams) ;
		
		if (headerLayout != null)
			mainLayout.addView(headerLayout);
		
		LinearLayout infoLayout = new LinearLayout(context) ;
		infoLayout.setBackgroundResource(ResourceLookup.getInstance().getDrawableId(context, "yhsdk_corner_windows")) ;
		infoLayout.setOrientation(LinearLayout.VERTICAL) ;
		LinearLayout.LayoutParams infoLayoutParams = new LinearLayout.LayoutParams(
				LinearLayout.LayoutParams.FILL_PARENT,
				LinearLayout.LayoutParams.WRAP_CONTENT, 3f) ;
		infoLayoutParams.setMargins(0, 0, 0, 0) ;
		
		infoLayout.setLayoutParams(infoLayoutParams) ;
		// The 4% horizontal padding insets the centre content from the rounded edges; there is no
		// vertical padding.
		int padding = (int)(SdkConfig.DisplayInfo.unitWidth * 0.04) ;
		infoLayout.setPadding(padding, 0, padding, 0);
		
		if (centerLayout != null)
			infoLayout.addView(centerLayout);
		
		mainLayout.addView(infoLayout);
		return mainLayout ;
	}
	
	/**
	 * Nests three layers: a horizontal row of logo then info, a padded header around that row, and
	 * a vertical main layout with the header above a container for the buttons. Any of the three
	 * arguments may be null and is then left out.
	 */
	public LinearLayout createDialogFrame(
			Context context,
			LinearLayout logoLayout,
			LinearLayout infoLayout,
			LinearLayout buttonLayout) {
		LinearLayout innerLayout = new LinearLayout(context) ;
		innerLayout.setOrientation(LinearLayout.HORIZONTAL) ;
		LinearLayout.LayoutParams innerLayoutParams = new LinearLayout.LayoutParams(
				LinearLayout.LayoutParams.FILL_PARENT,
				LinearLayout.LayoutParams.WRAP_CONTENT, 1f) ;
		innerLayout.setLayoutParams(innerLayoutParams) ;
		
		if (logoLayout != null)
			innerLayout.addView(logoLayout) ;
		if (infoLayout != null)
			innerLayout.addView(infoLayout) ;
		
		LinearLayout headerLayout = new LinearLayout(context) ;
		headerLayout.setBackgroundResource(ResourceLookup.getInstance().getDrawableId(context, "yhsdk_corner_windows")) ;
		headerLayout.setOrientation(LinearLayout.VERTICAL) ;
		LinearLayout.LayoutParams headerLayoutParams = new LinearLayout.LayoutParams(
				LinearLayout.LayoutParams.FILL_PARENT,
				LinearLayout.LayoutParams.WRAP_CONTENT, 1f) ;
		headerLayout.setLayoutParams(headerLayoutParams) ;
		int paddingLeft = (int)(SdkConfig.DisplayInfo.unitWidth * 0.03);
		int paddingRight = (int)(SdkConfig.DisplayInfo.unitWidth * 0.03) ;
		// Vertical padding is 5.6% of the unit height, well above the 3% horizontal padding, which
		// gives the header band its height.
		int paddingTop = (int)(SdkConfig.DisplayInfo.unitHeight * 0.056) ;
		int paddingBottom = paddingTop ;
		headerLayout.setPadding(paddingLeft, paddingTop, paddingRight, paddingBottom) ;
		
		if (innerLayout != null)
			headerLayout.addView(innerLayout) ;
		
		LinearLayout buttonContainerLayout = new LinearLayout(context) ;
		buttonContainerLayout.setBackgroundResource(ResourceLookup.getInstance().getDrawableId(context, "yhsdk_corner_windows")) ;
		buttonContainerLayout.setOrientation(LinearLayout.VERTICAL) ;
		LinearLayout.LayoutParams buttonContainerLayoutParams = new LinearLayout.LayoutParams(
				LinearLayout.LayoutParams.FILL_PARENT,
				LinearLayout.LayoutParams.WRAP_CONTENT, 1f) ;
		buttonContainerLayoutParams.setMargins(0, 0, 0, 0) ;
		buttonContainerLayout.setLayoutParams(buttonContainerLayoutParams) ;
		
		if (buttonLayout != null)
			buttonContainerLayout.addView(buttonLayout) ;
		
		LinearLayout mainLayout = new LinearLayout(context) ;
		mainLayout.setBackgroundResource(ResourceLookup.getInstance().getDrawableId(context, "yhsdk_corner_windows")) ;
		mainLayout.setOrientation(LinearLayout.VERTICAL) ;
		mainLayout.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.FILL_PARENT, LinearLayout.LayoutParams.FILL_PARENT)) ;
		
		mainLayout.addView(headerLayout) ;
		mainLayout.addView(buttonContainerLayout);
		
		return mainLayout ;
	}
	
	/**
	 * The rows go into a vertical column with a weight of 6, centred vertically, and null entries
	 * are skipped. That lets callers pass optional rows as null instead of building a shorter
	 * array.
	 */
	public LinearLayout createTitledPanel(
			Context context,
			LinearLayout buttonLayout,
			View... rowViews) {
		
		LinearLayout headerLayout = this.createLogoLayout(context) ;
		
		LinearLayout infoLayout = new LinearLayout(context) ;
		LinearLayout.LayoutParams infoLayoutParams = new LinearLayout.LayoutParams(
				LinearLayout.LayoutParams.FILL_PARENT,
				LinearLayout.LayoutParams.FILL_PARENT, 6f) ;
		infoLayoutParams.setMargins(0, 0, 0, 0) ;
		infoLayout.setLayoutParams(infoLayoutParams) ;
		
		infoLayout.setOrientation(LinearLayout.VERTICAL) ;
		infoLayout.setGravity(Gravity.CENTER_VERTICAL) ;
		
		for (int i = 0, n = rowViews.length; i < n; ++i) {
			if (rowViews[i] != null)
				infoLayout.addView(rowViews[i]);
		}
		
		return this.createDialogFrame(context, headerLayout, infoLayout, buttonLayout) ;
	}
	
	/**
	 * Horizontal row with a 2.5% top margin that spaces it from the previous row. Null columns are
	 * skipped.
	 */
	public LinearLayout createInputRow(
			Context context,
			boolean addCornerBg,
			View... columnViews) {
		
		int topMargin = (int)(SdkConfig.DisplayInfo.unitHeight * 0.025) ;
		
		LinearLayout inputRowLayout = new LinearLayout(context) ;
		LinearLayout.LayoutParams inputRowLayoutParams = new LinearLayout.LayoutParams(
				LinearLayout.LayoutParams.FILL_PARENT,
				LinearLayout.LayoutParams.WRAP_CONTENT, 1f) ;
		inputRowLayoutParams.setMargins(0, topMargin, 0, 0);
		
		inputRowLayout.setLayoutParams(inputRowLayoutParams) ;
		inputRowLayout.setOrientation(LinearLayout.HORIZONTAL);
		inputRowLayout.setGravity(Gravity.CENTER_VERTICAL);
		
		inputRowLayout.setPadding(0, 0, 0, 0) ;
		// The row itself takes no focus, so taps and key focus go to the EditText inside it.
		inputRowLayout.setFocusable(false);
		
		// Only rows given the rounded input-box background look like a text box; without it the
		// row is transparent.
		if (addCornerBg) {
			
			inputRowLayout.setBackgroundResource(ResourceLookup.getInstance().getDrawableId(context, "yhsdk_corner_edtx")) ;		
		}
		
		for (int i = 0, n = columnViews.length; i < n; ++i) {
			if (columnViews[i] != null)
				inputRowLayout.addView(columnViews[i]) ;
		}
		
		return inputRowLayout ;
	}
	
	
	/**
	 * Built exactly like createInputRow, with the same margin, gravity and optional background, so
	 * the two are interchangeable.
	 */
	public LinearLayout createFieldRow(
			Context context,
			boolean addCornerBg,
			View... columnViews) {
		
		int topMargin = (int)(SdkConfig.DisplayInfo.unitHeight * 0.025) ;
		
		LinearLayout fieldRowLayout = new LinearLayout(context) ;
		LinearLayout.LayoutParams fieldRowLayoutParams = new LinearLayout.LayoutParams(
				LinearLayout.LayoutParams.FILL_PARENT,
				LinearLayout.LayoutParams.WRAP_CONTENT, 1f) ;
		fieldRowLayoutParams.setMargins(0, topMargin, 0, 0);
		
		fieldRowLayout.setLayoutParams(fieldRowLayoutParams) ;
		fieldRowLayout.setOrientation(LinearLayout.HORIZONTAL);
		fieldRowLayout.setGravity(Gravity.CENTER_VERTICAL);
		
		fieldRowLayout.setPadding(0, 0, 0, 0) ;
		fieldRowLayout.setFocusable(false);
		
		if (addCornerBg)
			fieldRowLayout.setBackgroundResource(ResourceLookup.getInstance().getDrawableId(context, "yhsdk_corner_edtx")) ;
		
		for (int i = 0, n = columnViews.length; i < n; ++i) {
			if (columnViews[i] != null)
				fieldRowLayout.addView(columnViews[i]) ;
		}
		
		return fieldRowLayout ;
	}
	
	/**
	 * Returns an empty, centred horizontal row with a 1.5% top margin; the caller adds the title
	 * views afterwards.
	 */
	public LinearLayout createTitleRow(Context context) {
		LinearLayout titleRowLayout = new LinearLayout(context) ;
		LinearLayout.LayoutParams titleRowLayoutParams = new LinearLayout.LayoutParams(
				LinearLayout.LayoutParams.FILL_PARENT,
				LinearLayout.LayoutParams.WRAP_CONTENT, 1f) ;
		titleRowLayoutParams.setMargins(0, (int)(SdkConfig.DisplayInfo.unitHeight * 0.015), 0, 0);
		titleRowLayout.setLayoutParams(titleRowLayoutParams) ;
		titleRowLayout.setOrientation(LinearLayout.HORIZONTAL) ;
		titleRowLayout.setGravity(Gravity.CENTER);
		
		return titleRowLayout ;
	}
	
	/**
	 * Rows go into a column with a weight of 7 and 5% side margins, and null rows are skipped. The
	 * column is then wrapped by createCenterPanel under the optional header.
	 */
	public LinearLayout createSidePanel(
			Context context,
			LinearLayout headerLayout,
			View... rowViews) {
		
		LinearLayout centerLayout = new LinearLayout(context) ;
		LinearLayout.LayoutParams centerLayoutParams = new LinearLayout.LayoutParams(
				LinearLayout.LayoutParams.FILL_PARENT,
				LinearLayout.LayoutParams.FILL_PARENT, 7f) ;
		centerLayoutParams.setMargins((int)(SdkConfig.DisplayInfo.unitWidth * 0.05), 0, (int)(SdkConfig.DisplayInfo.unitWidth * 0.05), 0) ;
		centerLayout.setLayoutParams(centerLayoutParams) ;
		centerLayout.setOrientation(LinearLayout.VERTICAL) ;
		centerLayout.setGravity(Gravity.CENTER_VERTICAL) ;
		
		for (int i = 0, n = rowViews.length; i < n; ++i) {
			if (rowViews[i] != null)
				centerLayout.addView(rowViews[i]);
		}
		
		return this.createCenterPanel(context, centerLayout, headerLayout) ;
	}
	
	/**
	 * Non-editable label with the same padding, size and weight as createInputField, so it lines
	 * up with input fields in one row. It carries a fixed label and a dropdown icon at its right
	 * end.
	 */
	public TextView createIdCardView(Activity activity) {
		TextView idCardView = new TextView(activity) ;
		int paddingTop = (int)(SdkConfig.DisplayInfo.unitHeight * 0.02) ;
		int paddingBottom = paddingTop ;
		int paddingLeft = (int)(SdkConfig.DisplayInfo.unitWidth * 0.02) ;
		int paddingRight = paddingLeft ;
		idCardView.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.FILL_PARENT, LinearLayout.LayoutParams.FILL_PARENT, 1f)) ;
		idCardView.setPadding(paddingLeft, paddingTop, paddingRight, paddingBottom) ;		
		idCardView.setText("身份证") ;	
		
		idCardView.setCompoundDrawablesWithIntrinsicBounds(null, null, DrawableLoader.getInstance().loadScaledDrawable(activity, "yhsdk/images/yhsdk_btn_dropdown.png", 1.2F), null); 
		idCardView.setTextColor(Color.parseColor("#333333")) ;
		idCardView.setGravity(Gravity.START) ;
		idCardView.setTextSize(TypedValue.COMPLEX_UNIT_SP, adjustFontSize(18.0F, false)) ;
		return idCardView ;
	}
	
	/**
	 * Sizes the activity window to the full screen, fully opaque, and sets dimAmount to 0 so
	 * nothing behind it is darkened.
	 */
	public void setWindowSize(Activity activity) {
		WindowManager.LayoutParams lp = activity.getWindow().getAttributes(); 
		lp.width = SdkConfig.DisplayInfo.screenWidth ;
		lp.height = SdkConfig.DisplayInfo.screenHeight ;
		lp.alpha = 1f;
		lp.dimAmount = 0f;
		activity.getWindow().setAttributes(lp);
	}
	
	/**
	 * Fraction of the full screen width in pixels, truncated like scaleHeight.
	 */
	public int scaleWidth(double scaleFactor) {
		return (int)(SdkConfig.DisplayInfo.screenWidth * scaleFactor) ;
	}
	
	/**
	 * Both buttons lead to the account-login activity, and their action is that enum's toString
	 * value. Only the first button gets an icon. The title argument is a string resource name, not
	 * display text.
	 */
	public PlainContainerLayout buildBackLoginDialog(Context context, String title) {	
		ButtonStyle firstButton = new ButtonStyle() ;
		firstButton.targetActivity = ActivityType.ACCOUNT_LOGIN_ACTIVITY ;
		firstButton.label = DrawableLoader.getInstance().getString(context, "back_to_account_login") ;
		firstButton.textColor = Color.BLACK ;
		firstButton.textSize = adjustFontSize(17.0F, true) ;
		firstButton.icons = new StyleIcons() ;
		firstButton.icons.left = DrawableLoader.getInstance().loadDrawable(context, "yhsdk_back_to_login.png") ;
		firstButton.action = ActivityType.ACCOUNT_LOGIN_ACTIVITY.toString() ;
		
		ButtonStyle secondButton = new ButtonStyle() ;
		secondButton.targetActivity = ActivityType.ACCOUNT_LOGIN_ACTIVITY ;
		secondButton.label = DrawableLoader.getInstance().getString(context, title) ;
		secondButton.textColor = Color.BLACK ;
		secondButton.textSize = adjustFontSize(17.0F, true) ;
		secondButton.action = ActivityType.ACCOUNT_LOGIN_ACTIVITY.toString() ;
		
		return new ItemRowBuilder(context)
			.setPrimary(firstButton)
			.setSecondary(secondButton)
			.buildRow() ;
	}
	
	/**
	 * The first button's action is "dismiss" and it has an empty StyleIcons with no icon set. The
	 * second button goes to the account-login activity and is labelled by the title resource name.
	 */
	public PlainContainerLayout buildLoginDialog(Context context, String title) {
		ButtonStyle firstButton = new ButtonStyle() ;
		firstButton.label = DrawableLoader.getInstance().getString(context, "back_to_account_login") ;
		firstButton.textColor = Color.BLACK ;
		firstButton.textSize = adjustFontSize(17.0F, true) ;
		firstButton.icons = new StyleIcons() ;
		firstButton.action = "dismiss" ;
		
		ButtonStyle secondButton = new ButtonStyle() ;
		secondButton.targetActivity = ActivityType.ACCOUNT_LOGIN_ACTIVITY ;
		secondButton.label = DrawableLoader.getInstance().getString(context, title) ;
		secondButton.textColor = Color.rgb(51, 51, 51) ;
		secondButton.textSize = adjustFontSize(17.0F, true) ;
		secondButton.action = ActivityType.ACCOUNT_LOGIN_ACTIVITY.toString() ;
		
		return new ItemRowBuilder(context)
			.setPrimary(firstButton)
			.setSecondary(secondButton)
			.buildRow() ;
	}
	
	// True when called again less than a second after the previous call
	public boolean isRapidRepeat() {
	      long currentTime = System.currentTimeMillis() ;      
	      long deltaTime = currentTime - lastClickTime ;
	      // The time is updated even when the call counts as rapid, so a run of calls each under a
	      // second apart keeps returning true. It is not synchronized, so calls from several
	      // threads share this one field without ordering.
	      lastClickTime = currentTime ;
	      if ( deltaTime < 1000 ){
	        return true ;
	      }
	      return false ;
	}
}
