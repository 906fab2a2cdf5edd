/*
 * Lets Butter Knife bind VideoPhotoActivity: bind passes the target, finder and source to a new
 * VideoPhotoActivity_ViewBinding and returns it as the Unbinder.
 */
package com.renmebex.camera.activity;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class VideoPhotoActivity_ViewBinder implements ViewBinder<VideoPhotoActivity> {
  @Override
  public Unbinder bind(Finder finder, VideoPhotoActivity target, Object source) {
    return new VideoPhotoActivity_ViewBinding<>(target, finder, source);
  }
}
