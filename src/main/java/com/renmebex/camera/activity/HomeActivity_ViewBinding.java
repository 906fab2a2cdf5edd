/*
 * Wires a home screen's image views into the fields of a HomeActivity and routes clicks on four of
 * them to its onViewClicked method, then undoes all of it in unbind. The constructor looks each
 * view up by id in the source through the Finder, casts it to ImageView and stores it on the
 * target. It also keeps each clickable view in a private field so that unbind can later detach its
 * listener. unbind may run only once after construction, because a second call finds target null
 * and throws IllegalStateException.
 */
package com.renmebex.camera.activity;

import android.view.View;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;

import com.renmebex.camera.R;

public class HomeActivity_ViewBinding<T extends HomeActivity> implements Unbinder {
  protected T target;

  /**
   * These four View fields exist only so unbind can remove the click listeners. They are the
   * class's sole references to those views apart from the target's own fields.
   */
  private View view2131624136;

  private View view2131624130;

  private View view2131624135;

  private View view2131624139;

  public HomeActivity_ViewBinding(final T target, Finder finder, Object source) {
    this.target = target;

    View view;
    // findRequiredView throws if the id is absent rather than returning null. The description
    // string names both the field and the method so that the error points at the binding that
    // failed.
    view = finder.findRequiredView(source, R.id.iv_take_photo, "field 'mIvTakePhoto' and method 'onViewClicked'");
    target.mIvTakePhoto = finder.castView(view, R.id.iv_take_photo, "field 'mIvTakePhoto'", ImageView.class);
    view2131624136 = view;
    // All four listeners forward the clicked view to the same onViewClicked, which receives it as
    // its argument.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.iv_album, "field 'mIvAlbum' and method 'onViewClicked'");
    target.mIvAlbum = finder.castView(view, R.id.iv_album, "field 'mIvAlbum'", ImageView.class);
    view2131624130 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // The three background views are bound without a listener, so unbind clears their fields but
    // has no View field of its own to reset.
    target.mIvBg01 = finder.findRequiredViewAsType(source, R.id.iv_bg_01, "field 'mIvBg01'", ImageView.class);
    target.mIvBg02 = finder.findRequiredViewAsType(source, R.id.iv_bg_02, "field 'mIvBg02'", ImageView.class);
    target.mIvBg03 = finder.findRequiredViewAsType(source, R.id.iv_bg_03, "field 'mIvBg03'", ImageView.class);
    view = finder.findRequiredView(source, R.id.iv_community, "field 'mIvCommunity' and method 'onViewClicked'");
    target.mIvCommunity = finder.castView(view, R.id.iv_community, "field 'mIvCommunity'", ImageView.class);
    view2131624135 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.iv_user, "field 'mIvUser' and method 'onViewClicked'");
    target.mIvUser = finder.castView(view, R.id.iv_user, "field 'mIvUser'", ImageView.class);
    view2131624139 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    T target = this.target;
    // Guards against a second unbind, since the steps below would otherwise dereference fields
    // that the first call already nulled.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mIvTakePhoto = null;
    target.mIvAlbum = null;
    target.mIvBg01 = null;
    target.mIvBg02 = null;
    target.mIvBg03 = null;
    target.mIvCommunity = null;
    target.mIvUser = null;

    // Each View field is non-null here because the constructor assigned all four before it could
    // return.
    view2131624136.setOnClickListener(null);
    view2131624136 = null;
    view2131624130.setOnClickListener(null);
    view2131624130 = null;
    view2131624135.setOnClickListener(null);
    view2131624135 = null;
    view2131624139.setOnClickListener(null);
    view2131624139 = null;

    // Clearing target last is what makes any later unbind fail at the check above.
    this.target = null;
  }
}
