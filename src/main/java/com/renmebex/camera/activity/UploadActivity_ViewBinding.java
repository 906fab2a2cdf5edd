/*
 * Binds views from a layout into fields of an UploadActivity and sends clicks on four of those
 * views to its onViewClick method. The constructor looks up each view through the Finder, casts it
 * to the field's type, and keeps each clickable one in a private field so that unbind can remove
 * its listener. unbind clears the activity's fields, the listeners and the target, so it can run
 * only once.
 */
package com.renmebex.camera.activity;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;

import com.renmebex.camera.R;

public class UploadActivity_ViewBinding<T extends UploadActivity> implements Unbinder {
  protected T target;

  /**
   * Each of these holds a clickable view only so that unbind can detach its listener; the
   * constructor sets all four.
   */
  private View view2131230838;

  private View view2131231019;

  private View view2131230870;

  private View view2131231046;

  public UploadActivity_ViewBinding(final T target, Finder finder, Object source) {
    this.target = target;

    View view;
    // The description string names the field and the click method, and ButterKnife uses it in the
    // error it throws if the id is not found.
    view = finder.findRequiredView(source, R.id.tv_back, "field 'tvBack' and method 'onViewClick'");
    target.tvBack = finder.castView(view, R.id.tv_back, "field 'tvBack'", TextView.class);
    view2131231019 = view;
    // ButterKnife's DebouncingOnClickListener ignores a second click that arrives before it is
    // re-enabled on the main thread, so a double tap does not run onViewClick twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // All four listeners call the same method, so onViewClick must tell the views apart by the
        // id of the view it receives.
        target.onViewClick(p0);
      }
    });
    target.tvTitle = finder.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    view = finder.findRequiredView(source, R.id.tv_right, "field 'tvRight' and method 'onViewClick'");
    target.tvRight = finder.castView(view, R.id.tv_right, "field 'tvRight'", TextView.class);
    view2131231046 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClick(p0);
      }
    });
    target.rlvTheme = finder.findRequiredViewAsType(source, R.id.rlv_theme, "field 'rlvTheme'", RecyclerView.class);
    view = finder.findRequiredView(source, R.id.iv_cover, "field 'ivCover' and method 'onViewClick'");
    target.ivCover = finder.castView(view, R.id.iv_cover, "field 'ivCover'", ImageView.class);
    view2131230870 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClick(p0);
      }
    });
    target.etName = finder.findRequiredViewAsType(source, R.id.et_name, "field 'etName'", EditText.class);
    target.ivPlayBtn = finder.findRequiredViewAsType(source, R.id.iv_play_btn, "field 'ivPlayBtn'", ImageView.class);
    // fl_upload has no field, so it is looked up only to attach the listener, and its string names
    // only the method.
    view = finder.findRequiredView(source, R.id.fl_upload, "method 'onViewClick'");
    view2131230838 = view;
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
    // The target is set to null at the end of unbind, so a second call stops here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.tvBack = null;
    target.tvTitle = null;
    target.tvRight = null;
    target.rlvTheme = null;
    target.ivCover = null;
    target.etName = null;
    target.ivPlayBtn = null;

    // Removing the listeners stops the views from keeping anonymous classes that refer to the
    // activity.
    view2131231019.setOnClickListener(null);
    view2131231019 = null;
    view2131231046.setOnClickListener(null);
    view2131231046 = null;
    view2131230870.setOnClickListener(null);
    view2131230870 = null;
    view2131230838.setOnClickListener(null);
    view2131230838 = null;

    this.target = null;
  }
}
