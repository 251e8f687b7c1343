/*
 * Loads network images into image views through Glide, using the view's own context. One method
 * shows the image as loaded, the others crop it to the view, and the last also rounds its corners.
 */
package com.evmevik.ifengwan.app;

import android.graphics.Bitmap;
import android.support.v4.graphics.drawable.RoundedBitmapDrawable;
import android.support.v4.graphics.drawable.RoundedBitmapDrawableFactory;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.target.BitmapImageViewTarget;

/**
 * 网络图片加载
 */
public class ImageControl {

    private static ImageControl mInstance;

    public static ImageControl getInstance() {
        if (mInstance == null) {
            mInstance = new ImageControl();
        }
        return mInstance;
    }

    public void loadNet(ImageView imageView, String url) {
        Glide.with(imageView.getContext()).load(url).into(imageView);
    }

    public void loadNetIcon(ImageView imageView, String url) {
        Glide.with(imageView.getContext()).load(url).centerCrop().into(imageView);
    }

    /**
     * Crops to the view and rounds the corners by radius dp.
     */
    public void loadNetIcon(ImageView imageView, String url, final int radius) {
        // Loaded as a bitmap so the custom target receives a Bitmap it can wrap in a rounded
        // drawable.
        Glide.with(imageView.getContext()).load(url).asBitmap().centerCrop().into(new BitmapImageViewTarget(imageView) {
            @Override
            protected void setResource(Bitmap resource) {
                RoundedBitmapDrawable drawable = RoundedBitmapDrawableFactory.create(view.getResources(), resource);
                // The radius is in dp and is scaled to pixels by the screen density: radius 8 on a
                // density-2.0 screen gives a 16 px corner.
                drawable.setCornerRadius(radius * view.getResources().getDisplayMetrics().density);
                view.setImageDrawable(drawable);
            }
        });
    }
}
