package com.evmevik.ifengwan.app;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapShader;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.graphics.Shader;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.bitmap_recycle.BitmapPool;
import com.bumptech.glide.load.resource.bitmap.BitmapTransformation;
import com.bumptech.glide.load.resource.bitmap.CenterCrop;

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
    public void loadNetIcon(ImageView imageView, String url, int radius) {
        Context context = imageView.getContext();
        Glide.with(context).load(url).transform(new CenterCrop(context), new RoundTransform(context, radius)).into(imageView);
    }

    private static class RoundTransform extends BitmapTransformation {

        private float mRadius;

        RoundTransform(Context context, int radius) {
            super(context);
            mRadius = radius * context.getResources().getDisplayMetrics().density;
        }

        @Override
        protected Bitmap transform(BitmapPool pool, Bitmap toTransform, int outWidth, int outHeight) {
            Bitmap result = Bitmap.createBitmap(toTransform.getWidth(), toTransform.getHeight(), Bitmap.Config.ARGB_8888);
            Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
            paint.setShader(new BitmapShader(toTransform, Shader.TileMode.CLAMP, Shader.TileMode.CLAMP));
            new Canvas(result).drawRoundRect(new RectF(0, 0, result.getWidth(), result.getHeight()), mRadius, mRadius, paint);
            return result;
        }

        @Override
        public String getId() {
            return "RoundTransform" + mRadius;
        }
    }
}
