/*
 * ButterKnife uses this for CommunityDetailActivity: bind passes the target, finder and source to
 * a new CommunityDetailActivity_ViewBinding and returns it as the Unbinder.
 */
package com.renmebex.camera.activity;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class CommunityDetailActivity_ViewBinder implements ViewBinder<CommunityDetailActivity> {
  @Override
  public Unbinder bind(Finder finder, CommunityDetailActivity target, Object source) {
    return new CommunityDetailActivity_ViewBinding<>(target, finder, source);
  }
}
