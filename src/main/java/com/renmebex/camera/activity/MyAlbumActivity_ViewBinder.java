/*
 * Builds a MyAlbumActivity_ViewBinding from the activity, finder and source, so ButterKnife binds
 * its views and click handlers.
 */
package com.renmebex.camera.activity;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class MyAlbumActivity_ViewBinder implements ViewBinder<MyAlbumActivity> {
  @Override
  public Unbinder bind(Finder finder, MyAlbumActivity target, Object source) {
    return new MyAlbumActivity_ViewBinding<>(target, finder, source);
  }
}
