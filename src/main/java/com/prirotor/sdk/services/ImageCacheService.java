/*
 * Decodes asset images on first use and keeps each one by path for the life of the process. Every
 * load also records its result as the current bitmap that getBitmap returns. Both methods lock the
 * instance, so the cache map and that field change together.
 */
package com.prirotor.sdk.services;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import java.io.IOException;
import java.io.InputStream;
import java.util.HashMap;
import java.util.Map;

/**
 * Decodes asset images once and keeps them; getBitmap gives the one loaded last.
 */
public final class ImageCacheService {

	private static ImageCacheService instance = null;
	private final Map<String, Bitmap> cache = new HashMap<>();
	private Bitmap bitmap;

	private ImageCacheService() {
	}

	public static synchronized ImageCacheService getInstance() {
		if (instance == null) {
			instance = new ImageCacheService();
		}
		return instance;
	}

	public synchronized Bitmap load(Context context, String path) {
		Bitmap loaded = cache.get(path);
		if (loaded == null) {
			try (InputStream in = context.getAssets().open(path)) {
				loaded = BitmapFactory.decodeStream(in);
			} catch (IOException e) {
				// A missing asset becomes an unchecked error naming the path, and nothing is
				// cached for it.
				throw new IllegalArgumentException("图片资源不存在：" + path, e);
			}
			cache.put(path, loaded);
		}
		bitmap = loaded;
		return loaded;
	}

	public synchronized Bitmap getBitmap() {
		return bitmap;
	}
}
