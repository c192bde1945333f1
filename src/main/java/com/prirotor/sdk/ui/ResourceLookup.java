/*
 * Turns resource names into integer ids at runtime through Resources.getIdentifier, looked up in
 * the host app's package. A name that is not found gives 0. Callers get one lazily created,
 * unsynchronized shared instance.
 */
package com.prirotor.sdk.ui;

import android.content.Context;

public class ResourceLookup {
	
	private static ResourceLookup instance = null ;
	
	private ResourceLookup() {
	}
	
	public static ResourceLookup getInstance() {
		if (instance == null) {
			instance = new ResourceLookup() ;			
		}
		return instance ;
	}
	
	public int getLayoutId(Context context, String name) {
		return context.getResources().getIdentifier(name, "layout", context.getPackageName()) ;
	}

	public int getDrawableId(Context context, String name) {
		return context.getResources().getIdentifier(name, "drawable", context.getPackageName()) ;
	}
	
	public int getViewId(Context context, String name) {
		return context.getResources().getIdentifier(name, "id", context.getPackageName()) ;
	}
}
