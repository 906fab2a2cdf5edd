/*
 * Supplies the binding for MyVideoPhotoDetailActivity: bind constructs a
 * MyVideoPhotoDetailActivity_ViewBinding, which does every lookup, and returns it as the Unbinder.
 */
package com.renmebex.camera.activity;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class MyVideoPhotoDetailActivity_ViewBinder implements ViewBinder<MyVideoPhotoDetailActivity> {
  @Override
  public Unbinder bind(Finder finder, MyVideoPhotoDetailActivity target, Object source) {
    return new MyVideoPhotoDetailActivity_ViewBinding<>(target, finder, source);
  }
}
