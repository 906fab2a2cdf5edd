/*
 * Re-encodes an image file as a JPEG of at most maxKb kilobytes. It first decodes the file at the
 * power-of-two sample size that brings the long side down to 1920 pixels or less. It then lowers
 * the JPEG quality and, once the quality reaches 20, shrinks the bitmap until the bytes fit. It
 * returns false when the source cannot be decoded or the target cannot be written.
 */
package com.renmebex.camera.utils;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

/**
 * 图片压缩：写成不超过 maxKb 的 JPEG
 */
public class LubanUtils {

    public static boolean compressWithLuban(Context context, File source, File target, int maxKb) {
        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inJustDecodeBounds = true;
        // This first pass only fills in outWidth and outHeight and allocates no pixels.
        BitmapFactory.decodeFile(source.getPath(), options);
        options.inSampleSize = 1;
        // For a 4000x3000 source, the long side is 4000 at sample size 1 and 2000 at size 2, both
        // above 1920. At size 4 it is 1000, so the bitmap decodes at about 1000x750.
        while (Math.max(options.outWidth, options.outHeight) / options.inSampleSize > 1920) {
            options.inSampleSize *= 2;
        }
        options.inJustDecodeBounds = false;
        Bitmap bitmap = BitmapFactory.decodeFile(source.getPath(), options);
        if (bitmap == null) {
            return false;
        }
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        int quality = 90;
        bitmap.compress(Bitmap.CompressFormat.JPEG, quality, out);
        // The limit is maxKb * 1024 bytes. The stream is reset before each attempt so that only
        // that attempt's output is measured.
        while (out.size() > maxKb * 1024) {
            out.reset();
            // The quality steps down 90, 80, and so on to 20. After that, each pass keeps quality
            // 20 and scales the bitmap to 4/5 of its width and height, for example 1000x750 to
            // 800x600.
            if (quality > 20) {
                quality -= 10;
            } else {
                bitmap = Bitmap.createScaledBitmap(bitmap, Math.max(1, bitmap.getWidth() * 4 / 5), Math.max(1, bitmap.getHeight() * 4 / 5), true);
            }
            bitmap.compress(Bitmap.CompressFormat.JPEG, quality, out);
        }
        // try-with-resources closes the file even when the write throws.
        try (FileOutputStream file = new FileOutputStream(target)) {
            out.writeTo(file);
            return true;
        } catch (IOException e) {
            return false;
        }
    }
}
