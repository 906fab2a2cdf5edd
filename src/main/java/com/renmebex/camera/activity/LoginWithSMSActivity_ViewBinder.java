/*
 * Supplies ButterKnife's ViewBinder for LoginWithSMSActivity, delegating all binding work to
 * LoginWithSMSActivity_ViewBinding.
 */
package com.renmebex.camera.activity;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class LoginWithSMSActivity_ViewBinder implements ViewBinder<LoginWithSMSActivity> {
  @Override
  public Unbinder bind(Finder finder, LoginWithSMSActivity target, Object source) {
    // Each call builds a new binding object, which the caller receives as its Unbinder.
    return new LoginWithSMSActivity_ViewBinding(target, finder, source);
  }
}
