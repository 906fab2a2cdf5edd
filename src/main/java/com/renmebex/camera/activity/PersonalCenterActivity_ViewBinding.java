/*
 * Binds the personal center's title, right button, avatar and four profile text fields to the
 * target activity and routes clicks on five views to its onViewClick. The constructor looks each
 * view up by id in source through ButterKnife's Finder and keeps every clickable view in a private
 * field. unbind uses those fields to detach the listeners after nulling the activity's fields.
 * Once unbind has run, target is null and a further call throws.
 */
package com.renmebex.camera.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;

import com.renmebex.camera.R;

/**
 * The bound T lets this binding serve PersonalCenterActivity or any subclass of it.
 */
public class PersonalCenterActivity_ViewBinding<T extends PersonalCenterActivity> implements Unbinder {
  protected T target;

  /**
   * These fields exist only so that unbind can remove the listeners it attached.
   */
  private View viewIvAvatar;

  private View viewTvBack;

  private View viewTvRight;

  private View viewRlMyWorks;

  private View viewBtnLogout;

  public PersonalCenterActivity_ViewBinding(final T target, Finder finder, Object source) {
    this.target = target;

    View view;
    // The title is bound as a field only and gets no click listener.
    target.tvTitle = finder.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    // tv_right needs both a field and a click handler, so it is looked up once as a View and then
    // type-checked with castView.
    view = finder.findRequiredView(source, R.id.tv_right, "field 'tvRight' and method 'onViewClick'");
    target.tvRight = finder.castView(view, R.id.tv_right, "field 'tvRight'", TextView.class);
    viewTvRight = view;
    // The debouncing listener filters rapid repeat clicks before forwarding the view to
    // onViewClick.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClick(clickedView);
      }
    });
    // The avatar is both shown through ivAvatar and clickable, so it takes the same
    // field-plus-listener path as tv_right.
    view = finder.findRequiredView(source, R.id.iv_avatar, "field 'ivAvatar' and method 'onViewClick'");
    target.ivAvatar = finder.castView(view, R.id.iv_avatar, "field 'ivAvatar'", ImageView.class);
    viewIvAvatar = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClick(clickedView);
      }
    });
    // The four profile text views are display-only and are found and cast in a single call each.
    target.tvUsername = finder.findRequiredViewAsType(source, R.id.tv_username, "field 'tvUsername'", TextView.class);
    target.tvBirthday = finder.findRequiredViewAsType(source, R.id.tv_birthday, "field 'tvBirthday'", TextView.class);
    target.tvSex = finder.findRequiredViewAsType(source, R.id.tv_sex, "field 'tvSex'", TextView.class);
    target.tvNickname = finder.findRequiredViewAsType(source, R.id.tv_nickname, "field 'tvNickname'", TextView.class);
    // The back, my-works and logout views get only a listener; the activity holds no field for
    // them.
    view = finder.findRequiredView(source, R.id.tv_back, "method 'onViewClick'");
    viewTvBack = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClick(clickedView);
      }
    });
    view = finder.findRequiredView(source, R.id.rl_my_works, "method 'onViewClick'");
    viewRlMyWorks = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClick(clickedView);
      }
    });
    view = finder.findRequiredView(source, R.id.btn_logout, "method 'onViewClick'");
    viewBtnLogout = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClick(clickedView);
      }
    });
  }

  @Override
  public void unbind() {
    T target = this.target;
    // The null check stops a second unbind from touching views that were already released.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.tvTitle = null;
    target.tvRight = null;
    target.ivAvatar = null;
    target.tvUsername = null;
    target.tvBirthday = null;
    target.tvSex = null;
    target.tvNickname = null;

    // Each of the five stored views has its listener removed, so the views no longer reference the
    // activity through target.
    viewIvAvatar.setOnClickListener(null);
    viewIvAvatar = null;
    viewTvBack.setOnClickListener(null);
    viewTvBack = null;
    viewTvRight.setOnClickListener(null);
    viewTvRight = null;
    viewRlMyWorks.setOnClickListener(null);
    viewRlMyWorks = null;
    viewBtnLogout.setOnClickListener(null);
    viewBtnLogout = null;

    // A null target is what the guard at the top of unbind checks.
    this.target = null;
  }
}
