/*
 * Builds file paths under a LensCam folder on external storage, each named with a fresh dash-free
 * UUID plus .mp4 or .jpg. It also writes camera JPEG bytes, or a bitmap compressed to JPEG, to
 * such a path, creating the folder first.
 */
package com.renmebex.camera;

import android.graphics.Bitmap;
import android.os.Environment;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

public class PictureUtil {
    /**
     * 照片和视频的保存目录
     */
    public static String getRootPath() {
        return Environment.getExternalStorageDirectory().getAbsolutePath() + File.separator + "LensCam";
    }

    public static String getRandomMp4Path() {
        return getRootPath() + File.separator + Uuid.getUuid() + ".mp4";
    }

    public static String getRandomJpgPath() {
        return getRootPath() + File.separator + Uuid.getUuid() + ".jpg";
    }

    /**
     * 把相机给的 JPEG 写进新的照片文件，返回路径，失败为 null
     */
    public static String saveJpeg(byte[] data) {
        String path = getRandomJpgPath();
        // Parent folders are created up front because FileOutputStream cannot create them. If
        // mkdirs fails, the open below throws and the method returns null.
        new File(path).getParentFile().mkdirs();
        try (FileOutputStream out = new FileOutputStream(path)) {
            out.write(data);
            return path;
        } catch (IOException e) {
            return null;
        }
    }

    public static boolean saveBitmap(String path, Bitmap bitmap) {
        File file = new File(path);
        file.getParentFile().mkdirs();
        try (FileOutputStream out = new FileOutputStream(file)) {
            // Quality is 90 of 100. The result is compress's own result, or false when opening or
            // writing the file throws.
            return bitmap.compress(Bitmap.CompressFormat.JPEG, 90, out);
        } catch (IOException e) {
            return false;
        }
    }
}
