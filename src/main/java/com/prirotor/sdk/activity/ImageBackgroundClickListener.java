/*
 * Sets an image view's background to the bitmap currently held by the image cache service whenever
 * the bound view is clicked.
 */
package com.prirotor.sdk.activity;

import android.graphics.drawable.BitmapDrawable;
import android.view.View;
import android.widget.ImageView;

import com.prirotor.sdk.services.ImageCacheService;

class ImageBackgroundClickListener implements View.OnClickListener {
    final PageLayoutBuilder owner;
    final ImageView imageView;

    ImageBackgroundClickListener(PageLayoutBuilder owner, ImageView imageView) {
        this.owner = owner;
        this.imageView = imageView;
    }

    @Override
    public void onClick(View view) {
        // A new drawable is wrapped around the cached bitmap on each click.
        this.imageView.setBackgroundDrawable(new BitmapDrawable(ImageCacheService.getInstance().getBitmap()));
    }
}
