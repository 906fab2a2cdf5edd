/*
 * ButterKnife binder for CommunityActivity; bind simply creates a CommunityActivity_ViewBinding
 * from the target, finder and source.
 */
package com.renmebex.camera.activity;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class CommunityActivity_ViewBinder implements ViewBinder<CommunityActivity> {
  @Override
  public Unbinder bind(Finder finder, CommunityActivity target, Object source) {
    return new CommunityActivity_ViewBinding<>(target, finder, source);
  }
}
