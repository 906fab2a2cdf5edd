/*
 * Binds a LoginActivity's text views, edit fields, button, layouts and checkbox to its fields, and
 * sends clicks on ten views to its single onViewClick method, which receives the clicked View. The
 * constructor looks up each view by id in the source through the Finder. Each view that gets a
 * click listener is also stored in a private View field so that unbind can detach it. Six of the
 * clickable views get only a listener and no field on the target. unbind nulls the ten target
 * fields, removes the ten listeners and clears target, so it works at most once.
 */
package com.renmebex.camera.activity;

import android.support.v7.widget.AppCompatCheckBox;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;

import com.renmebex.camera.R;

public class LoginActivity_ViewBinding<T extends LoginActivity> implements Unbinder {
  protected T target;

  /**
   * Ten View fields, one per listener set in the constructor. They are what unbind uses to remove
   * each listener, and for the six listener-only views they are the class's only reference.
   */
  private View view2131624149;

  private View view2131624150;

  private View view2131624156;

  private View view2131624146;

  private View view2131624158;

  private View view2131624162;

  private View view2131624163;

  private View view2131624159;

  private View view2131624168;

  private View view2131624164;

  public LoginActivity_ViewBinding(final T target, Finder finder, Object source) {
    this.target = target;

    View view;
    // This view fills a field and takes a listener, so findRequiredView plus castView is used
    // instead of findRequiredViewAsType. The description names both the field and the method for
    // the error thrown when the id is missing.
    view = finder.findRequiredView(source, R.id.tv_login, "field 'tvLogin' and method 'onViewClick'");
    target.tvLogin = finder.castView(view, R.id.tv_login, "field 'tvLogin'", TextView.class);
    view2131624149 = view;
    // The debouncing wrapper filters rapid repeated clicks before doClick runs. Every clickable
    // view then lands in the same onViewClick.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.tv_register, "field 'tvRegister' and method 'onViewClick'");
    target.tvRegister = finder.castView(view, R.id.tv_register, "field 'tvRegister'", TextView.class);
    view2131624150 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClick(p0);
      }
    });
    // The three edit fields and, further on, the third-login and agreement layouts and the
    // checkbox are bound by type alone. They have no listener and no View field.
    target.etAccount = finder.findRequiredViewAsType(source, R.id.et_account, "field 'etAccount'", EditText.class);
    target.etPsw = finder.findRequiredViewAsType(source, R.id.et_psw, "field 'etPsw'", EditText.class);
    target.etConfirmPsw = finder.findRequiredViewAsType(source, R.id.et_confirm_psw, "field 'etConfirmPsw'", EditText.class);
    view = finder.findRequiredView(source, R.id.btn_login_register, "field 'btnLoginRegister' and method 'onViewClick'");
    target.btnLoginRegister = finder.castView(view, R.id.btn_login_register, "field 'btnLoginRegister'", Button.class);
    view2131624156 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClick(p0);
      }
    });
    // A LinearLayout can carry a click listener like any View, so taps on this whole row also
    // reach onViewClick.
    view = finder.findRequiredView(source, R.id.ll_confirm_psw, "field 'llConfirmPsw' and method 'onViewClick'");
    target.llConfirmPsw = finder.castView(view, R.id.ll_confirm_psw, "field 'llConfirmPsw'", LinearLayout.class);
    view2131624146 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClick(p0);
      }
    });
    target.llThirdLogin = finder.findRequiredViewAsType(source, R.id.ll_third_login, "field 'llThirdLogin'", LinearLayout.class);
    target.llUserAgreement = finder.findRequiredViewAsType(source, R.id.ll_user_agreement, "field 'llUserAgreement'", LinearLayout.class);
    target.cbUserAgree = finder.findRequiredViewAsType(source, R.id.cb_user_agree, "field 'cbUserAgree'", AppCompatCheckBox.class);
    // From here on, views get a listener but no target field, so the description names only the
    // method. A missing id still throws.
    view = finder.findRequiredView(source, R.id.iv_close, "method 'onViewClick'");
    view2131624158 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.ll_username, "method 'onViewClick'");
    view2131624162 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.iv_qq_login, "method 'onViewClick'");
    view2131624163 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.iv_wechat_login, "method 'onViewClick'");
    view2131624159 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.ll_psw, "method 'onViewClick'");
    view2131624168 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.tv_user_agree, "method 'onViewClick'");
    view2131624164 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    T target = this.target;
    // Same guard as a double unbind would need: once target is null, the View fields below are
    // already null too.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.tvLogin = null;
    target.tvRegister = null;
    target.etAccount = null;
    target.etPsw = null;
    target.etConfirmPsw = null;
    target.btnLoginRegister = null;
    target.llConfirmPsw = null;
    target.llThirdLogin = null;
    target.llUserAgreement = null;
    target.cbUserAgree = null;

    // Each listener is removed so that the views no longer reach back to the target after unbind.
    // All ten fields are non-null here because the constructor set each one.
    view2131624149.setOnClickListener(null);
    view2131624149 = null;
    view2131624150.setOnClickListener(null);
    view2131624150 = null;
    view2131624156.setOnClickListener(null);
    view2131624156 = null;
    view2131624146.setOnClickListener(null);
    view2131624146 = null;
    view2131624158.setOnClickListener(null);
    view2131624158 = null;
    view2131624162.setOnClickListener(null);
    view2131624162 = null;
    view2131624163.setOnClickListener(null);
    view2131624163 = null;
    view2131624159.setOnClickListener(null);
    view2131624159 = null;
    view2131624168.setOnClickListener(null);
    view2131624168 = null;
    view2131624164.setOnClickListener(null);
    view2131624164 = null;

    // Cleared last so that the check at the top rejects every later call.
    this.target = null;
  }
}
