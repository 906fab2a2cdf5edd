/*
 * Wires the SMS login screen's views to a LoginWithSMSActivity. The constructor looks up each view
 * by id in source through the Finder, assigns the typed ones to the activity's fields, and gives
 * each clickable view a debounced listener that forwards to the single target.onViewClick.
 * Clickable views are also kept in this binding's own fields so that unbind can remove their
 * listeners later. unbind must run exactly once after construction: it nulls the activity's
 * fields, detaches the listeners and drops target, and a second call throws.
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

public class LoginWithSMSActivity_ViewBinding<T extends LoginWithSMSActivity> implements Unbinder {
  protected T target;

  /**
   * Each of these View fields holds one clickable view found in the constructor. It is kept only
   * so that unbind can call setOnClickListener(null) on it, and it stays set until unbind runs.
   */
  private View view2131231035;

  private View view2131231045;

  private View view2131230773;

  private View view2131230897;

  private View view2131230779;

  private View view2131230868;

  private View view2131230910;

  private View view2131230880;

  private View view2131230889;

  private View view2131230903;

  private View view2131231059;

  /**
   * If any listed id is missing from source, or a view is not of the requested class,
   * findRequiredView or castView throws. The quoted description, naming the field or method, is
   * used only in that error message, so the layout must contain every one of these ids.
   */
  public LoginWithSMSActivity_ViewBinding(final T target, Finder finder, Object source) {
    this.target = target;

    View view;
    view = finder.findRequiredView(source, R.id.tv_login, "field 'tvLogin' and method 'onViewClick'");
    target.tvLogin = finder.castView(view, R.id.tv_login, "field 'tvLogin'", TextView.class);
    view2131231035 = view;
    // DebouncingOnClickListener passes one click through and ignores further clicks until it
    // re-enables on a later main-thread pass, so a fast double tap on tv_login reaches onViewClick
    // once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // Every listener in this class calls the same onViewClick, so the activity has to tell
        // views apart by the id of p0.
        target.onViewClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.tv_register, "field 'tvRegister' and method 'onViewClick'");
    target.tvRegister = finder.castView(view, R.id.tv_register, "field 'tvRegister'", TextView.class);
    view2131231045 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClick(p0);
      }
    });
    // These three EditTexts are bound as fields only: they get no listener and no stored view
    // field, so unbind just nulls them on the activity.
    target.etAccount = finder.findRequiredViewAsType(source, R.id.et_account, "field 'etAccount'", EditText.class);
    target.etPsw = finder.findRequiredViewAsType(source, R.id.et_psw, "field 'etPsw'", EditText.class);
    target.etConfirmPsw = finder.findRequiredViewAsType(source, R.id.et_confirm_psw, "field 'etConfirmPsw'", EditText.class);
    view = finder.findRequiredView(source, R.id.btn_login_register, "field 'btnLoginRegister' and method 'onViewClick'");
    target.btnLoginRegister = finder.castView(view, R.id.btn_login_register, "field 'btnLoginRegister'", Button.class);
    view2131230773 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClick(p0);
      }
    });
    // ll_confirm_psw is a row layout that is both a field and a click target, so a click anywhere
    // in the row reaches onViewClick.
    view = finder.findRequiredView(source, R.id.ll_confirm_psw, "field 'llConfirmPsw' and method 'onViewClick'");
    target.llConfirmPsw = finder.castView(view, R.id.ll_confirm_psw, "field 'llConfirmPsw'", LinearLayout.class);
    view2131230897 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClick(p0);
      }
    });
    target.llThirdLogin = finder.findRequiredViewAsType(source, R.id.ll_third_login, "field 'llThirdLogin'", LinearLayout.class);
    view = finder.findRequiredView(source, R.id.btn_send, "field 'btnSend' and method 'onViewClick'");
    target.btnSend = finder.castView(view, R.id.btn_send, "field 'btnSend'", Button.class);
    view2131230779 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClick(p0);
      }
    });
    target.btnTick = finder.findRequiredViewAsType(source, R.id.btn_tick, "field 'btnTick'", Button.class);
    target.llUserAgreement = finder.findRequiredViewAsType(source, R.id.ll_user_agreement, "field 'llUserAgreement'", LinearLayout.class);
    target.cbUserAgree = finder.findRequiredViewAsType(source, R.id.cb_user_agree, "field 'cbUserAgree'", AppCompatCheckBox.class);
    // From here on, views are bound for clicks only. The activity gets no field for them, but each
    // one is still stored here so that unbind can detach its listener.
    view = finder.findRequiredView(source, R.id.iv_close, "method 'onViewClick'");
    view2131230868 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.ll_username, "method 'onViewClick'");
    view2131230910 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.iv_qq_login, "method 'onViewClick'");
    view2131230880 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.iv_wechat_login, "method 'onViewClick'");
    view2131230889 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.ll_psw, "method 'onViewClick'");
    view2131230903 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.tv_user_agree, "method 'onViewClick'");
    view2131231059 = view;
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
    // Without this guard, a repeat call would reach the view fields below, which are already null,
    // and throw NullPointerException.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.tvLogin = null;
    target.tvRegister = null;
    target.etAccount = null;
    target.etPsw = null;
    target.etConfirmPsw = null;
    target.btnLoginRegister = null;
    target.llConfirmPsw = null;
    target.llThirdLogin = null;
    target.btnSend = null;
    target.btnTick = null;
    target.llUserAgreement = null;
    target.cbUserAgree = null;

    // Each anonymous listener holds target, so removing it keeps a view that outlives this binding
    // from keeping the activity reachable.
    view2131231035.setOnClickListener(null);
    view2131231035 = null;
    view2131231045.setOnClickListener(null);
    view2131231045 = null;
    view2131230773.setOnClickListener(null);
    view2131230773 = null;
    view2131230897.setOnClickListener(null);
    view2131230897 = null;
    view2131230779.setOnClickListener(null);
    view2131230779 = null;
    view2131230868.setOnClickListener(null);
    view2131230868 = null;
    view2131230910.setOnClickListener(null);
    view2131230910 = null;
    view2131230880.setOnClickListener(null);
    view2131230880 = null;
    view2131230889.setOnClickListener(null);
    view2131230889 = null;
    view2131230903.setOnClickListener(null);
    view2131230903 = null;
    view2131231059.setOnClickListener(null);
    view2131231059 = null;

    // Nulling target last is what makes the guard above fire on a repeat call.
    this.target = null;
  }
}
