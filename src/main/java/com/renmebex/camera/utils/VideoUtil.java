/*
 * Passes thumbnail extraction on to the static helper in VideoPhotoActivity, so that callers need
 * not reference that activity.
 */
package com.renmebex.camera.utils;

import android.graphics.Bitmap;

import com.renmebex.camera.activity.VideoPhotoActivity;

public class VideoUtil {
    /**
     * 视频第一帧，取不到为 null
     */
    public static Bitmap getVideoThumbnail(String path) {
        return VideoPhotoActivity.getVideoThumbnail(path);
    }
}
