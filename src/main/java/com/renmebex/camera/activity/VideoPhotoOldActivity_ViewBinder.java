/*
 * Gives Butter Knife a VideoPhotoOldActivity_ViewBinding for the given target and source; the
 * Unbinder it returns is what later releases those bindings.
 */
package com.renmebex.camera.activity;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class VideoPhotoOldActivity_ViewBinder implements ViewBinder<VideoPhotoOldActivity> {
    @Override
    public Unbinder bind(Finder finder, VideoPhotoOldActivity target, Object source) {
        return new VideoPhotoOldActivity_ViewBinding<>(target, finder, source);
    }
}
