/*
 * Connects a MyAlbumActivity to its album screen views. The constructor finds each view by id,
 * assigns the five typed fields, and gives tv_right and five views without fields a debounced
 * listener that forwards to target.onViewClick. The six clickable views are kept in private
 * fields, so unbind, which must run once after construction, can remove their listeners before
 * nulling the activity's fields and target.
 */
package com.renmebex.camera.activity;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;

import com.renmebex.camera.R;

public class MyAlbumActivity_ViewBinding<T extends MyAlbumActivity> implements Unbinder {
  protected T target;

  private View view2131231046;

  private View view2131230898;

  private View view2131230907;

  private View view2131231019;

  private View view2131230905;

  private View view2131230906;

  /**
   * Throws if any listed id is missing from source, or if tv_to_photo, tv_right or another typed
   * view is not of the stated class. The quoted text appears only in that error.
   */
  public MyAlbumActivity_ViewBinding(final T target, Finder finder, Object source) {
    this.target = target;

    View view;
    target.tvToPhoto = finder.findRequiredViewAsType(source, R.id.tv_to_photo, "field 'tvToPhoto'", TextView.class);
    target.tvToVideo = finder.findRequiredViewAsType(source, R.id.tv_to_video, "field 'tvToVideo'", TextView.class);
    // tv_right is the only view here bound both as a field and for clicks, so it goes through
    // findRequiredView and then castView instead of findRequiredViewAsType.
    view = finder.findRequiredView(source, R.id.tv_right, "field 'tvRight' and method 'onViewClick'");
    target.tvRight = finder.castView(view, R.id.tv_right, "field 'tvRight'", TextView.class);
    view2131231046 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClick(p0);
      }
    });
    target.llUploadMode = finder.findRequiredViewAsType(source, R.id.ll_upload_mode, "field 'llUploadMode'", LinearLayout.class);
    target.llNormalMode = finder.findRequiredViewAsType(source, R.id.ll_normal_mode, "field 'llNormalMode'", LinearLayout.class);
    // ll_del, ll_upload, tv_back, ll_to_photo and ll_to_video all call the same onViewClick, so
    // the activity must branch on the clicked view's id.
    view = finder.findRequiredView(source, R.id.ll_del, "method 'onViewClick'");
    view2131230898 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.ll_upload, "method 'onViewClick'");
    view2131230907 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.tv_back, "method 'onViewClick'");
    view2131231019 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.ll_to_photo, "method 'onViewClick'");
    view2131230905 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.ll_to_video, "method 'onViewClick'");
    view2131230906 = view;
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
    // Without this guard, a second call would reach the already-null view fields and throw
    // NullPointerException.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.tvToPhoto = null;
    target.tvToVideo = null;
    target.tvRight = null;
    target.llUploadMode = null;
    target.llNormalMode = null;

    // Detaching the listeners ends each view's hold on its anonymous listener, and through that on
    // target.
    view2131231046.setOnClickListener(null);
    view2131231046 = null;
    view2131230898.setOnClickListener(null);
    view2131230898 = null;
    view2131230907.setOnClickListener(null);
    view2131230907 = null;
    view2131231019.setOnClickListener(null);
    view2131231019 = null;
    view2131230905.setOnClickListener(null);
    view2131230905 = null;
    view2131230906.setOnClickListener(null);
    view2131230906 = null;

    this.target = null;
  }
}
