package com.prirotor.sdk.ui;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;

import com.prirotor.sdk.services.ImageCacheService;

/**
 * Loads the SDK's strings from the host app's resources by name and its images from the assets
 * under yhsdk/images/.
 */
public final class DrawableLoader {

	private static DrawableLoader instance = null;

	private DrawableLoader() {
	}

	public static synchronized DrawableLoader getInstance() {
		if (instance == null) {
			instance = new DrawableLoader();
		}
		return instance;
	}

	public String getString(Context context, String name) {
		return context.getString(context.getResources().getIdentifier(name, "string", context.getPackageName()));
	}

	/**
	 * A bare file name is looked up under yhsdk/images/; a name with a folder is an asset path.
	 */
	public Drawable loadDrawable(Context context, String name) {
		return loadScaledDrawable(context, name, 1.0f);
	}

	public Drawable loadScaledDrawable(Context context, String name, float scale) {
		String path = name.contains("/") ? name : "yhsdk/images/" + name;
		Bitmap bitmap = ImageCacheService.getInstance().load(context, path);
		if (scale != 1.0f) {
			bitmap = Bitmap.createScaledBitmap(bitmap, (int) (bitmap.getWidth() * scale),
					(int) (bitmap.getHeight() * scale), true);
		}
		return new BitmapDrawable(context.getResources(), bitmap);
	}
}
