/*
 * Thin wrappers over Glide that load a path into an ImageView in one of three ways: with the
 * caller's options, as a circle crop (with or without placeholder and error images), or with a
 * blur made by shrinking the bitmap and enlarging it again. Each request is tied through
 * Glide.with to the lifecycle of the given context.
 */
package com.renmebex.camera.utils;

import android.content.Context;
import android.graphics.Bitmap;
import android.support.annotation.NonNull;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.bitmap_recycle.BitmapPool;
import com.bumptech.glide.load.resource.bitmap.BitmapTransformation;
import com.bumptech.glide.request.RequestOptions;

import java.security.MessageDigest;

/**
 * Glide 加载图片
 */
public class ImageLoader {

    public static void loadImageView(Context context, String path, ImageView imageView, RequestOptions options) {
        Glide.with(context).load(path).apply(options).into(imageView);
    }

    /**
     * 模糊背景
     */
    public static void loadImageViewLodingBlur(Context context, String path, ImageView imageView) {
        Glide.with(context).load(path).apply(RequestOptions.bitmapTransform(new BlurTransformation())).into(imageView);
    }

    /**
     * 圆形头像
     */
    public static void loadImageViewLodingCircle(Context context, String path, ImageView imageView) {
        Glide.with(context).load(path).apply(RequestOptions.circleCropTransform()).into(imageView);
    }

    public static void loadImageViewLodingCircle(Context context, String path, ImageView imageView, int placeholderRes, int errorRes) {
        // The placeholder shows while the image loads and the error image shows if the load fails.
        // Both are drawable resource ids.
        Glide.with(context).load(path)
                .apply(RequestOptions.circleCropTransform().placeholder(placeholderRes).error(errorRes)).into(imageView);
    }

    /**
     * 缩小再放大的模糊
     */
    private static class BlurTransformation extends BitmapTransformation {
        /**
         * Each side is divided by 16. For example, a 1080x1920 bitmap shrinks to 67x120 and is
         * then scaled back up, which smears fine detail into a blur.
         */
        private static final int SCALE = 16;

        @Override
        protected Bitmap transform(@NonNull BitmapPool pool, @NonNull Bitmap toTransform, int outWidth, int outHeight) {
            // Math.max(1, ...) keeps each side at least 1 pixel, because createScaledBitmap
            // rejects a size of 0. A 10-pixel-wide image gives 10 / 16 = 0, which is raised to 1.
            Bitmap small = Bitmap.createScaledBitmap(toTransform, Math.max(1, toTransform.getWidth() / SCALE),
                    Math.max(1, toTransform.getHeight() / SCALE), true);
            // The output keeps the size of the source rather than outWidth and outHeight. The
            // filtered upscale from the tiny bitmap is what produces the softness.
            return Bitmap.createScaledBitmap(small, toTransform.getWidth(), toTransform.getHeight(), true);
        }

        @Override
        public void updateDiskCacheKey(@NonNull MessageDigest messageDigest) {
            // This constant is written into Glide's disk cache key, so blurred results are cached
            // apart from plain loads of the same path. It must change whenever the blur changes,
            // or stale cached images are served.
            messageDigest.update("lenscam.blur".getBytes());
        }

        @Override
        public boolean equals(Object o) {
            // Every instance equals every other one, and all share the hashCode of the same
            // constant, so Glide treats all blur requests as one transformation for its memory
            // cache.
            return o instanceof BlurTransformation;
        }

        @Override
        public int hashCode() {
            return "lenscam.blur".hashCode();
        }
    }
}
