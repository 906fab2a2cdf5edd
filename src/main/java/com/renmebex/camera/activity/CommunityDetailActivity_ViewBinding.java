/*
 * Binds the community detail screen's views to fields of the target activity and routes clicks on
 * six views to its onViewClick, following ButterKnife's Unbinder contract. The constructor finds
 * each view by id in source through Finder, and the quoted description names the field or method
 * in the error thrown when a required view is missing or has the wrong type. Every clickable view
 * is also kept in a private field so that unbind can detach its listener. unbind nulls the
 * target's fields, removes all six listeners and drops target, so calling it a second time throws.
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

/**
 * The bound T lets the same binding serve CommunityDetailActivity or any subclass of it.
 */
public class CommunityDetailActivity_ViewBinding<T extends CommunityDetailActivity> implements Unbinder {
  protected T target;

  /**
   * These view fields exist only so that unbind can remove the click listeners; the activity never
   * sees them.
   */
  private View viewIvRight;

  private View viewTvSendComment;

  private View viewFlContent;

  private View viewTvLike;

  private View viewTvBack;

  private View viewTvRight;

  public CommunityDetailActivity_ViewBinding(final T target, Finder finder, Object source) {
    this.target = target;

    View view;
    // Views that need both a field and a listener are looked up once as a plain View and then
    // checked with castView, so a single lookup serves both uses.
    view = finder.findRequiredView(source, R.id.tv_back, "field 'tvBack' and method 'onViewClick'");
    target.tvBack = finder.castView(view, R.id.tv_back, "field 'tvBack'", TextView.class);
    viewTvBack = view;
    // ButterKnife's debouncing listener filters rapid repeat clicks before doClick forwards the
    // clicked view to the activity.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClick(clickedView);
      }
    });
    target.tvTitle = finder.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    view = finder.findRequiredView(source, R.id.tv_right, "field 'tvRight' and method 'onViewClick'");
    target.tvRight = finder.castView(view, R.id.tv_right, "field 'tvRight'", TextView.class);
    viewTvRight = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClick(clickedView);
      }
    });
    view = finder.findRequiredView(source, R.id.iv_right, "field 'ivSearch' and method 'onViewClick'");
    target.ivSearch = finder.castView(view, R.id.iv_right, "field 'ivSearch'", ImageView.class);
    viewIvRight = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClick(clickedView);
      }
    });
    // vHead is assigned without a cast because the field is a plain View.
    target.vHead = finder.findRequiredView(source, R.id.head_view, "field 'vHead'");
    target.rlvCommentList = finder.findRequiredViewAsType(source, R.id.rlv_comment_list, "field 'rlvCommentList'", RecyclerView.class);
    target.etComment = finder.findRequiredViewAsType(source, R.id.et_comment, "field 'etComment'", EditText.class);
    target.ivAvatar = finder.findRequiredViewAsType(source, R.id.iv_avatar, "field 'ivAvatar'", ImageView.class);
    target.tvWorkName = finder.findRequiredViewAsType(source, R.id.tv_work_name, "field 'tvWorkName'", TextView.class);
    target.tvComment = finder.findRequiredViewAsType(source, R.id.tv_comment, "field 'tvComment'", TextView.class);
    view = finder.findRequiredView(source, R.id.tv_like, "field 'tvLike' and method 'onViewClick'");
    target.tvLike = finder.castView(view, R.id.tv_like, "field 'tvLike'", TextView.class);
    viewTvLike = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClick(clickedView);
      }
    });
    target.ivCover = finder.findRequiredViewAsType(source, R.id.iv_cover, "field 'ivCover'", ImageView.class);
    target.ivPlayBtn = finder.findRequiredViewAsType(source, R.id.iv_play_btn, "field 'ivPlayBtn'", ImageView.class);
    target.ivCoverBg = finder.findRequiredViewAsType(source, R.id.iv_cover_bg, "field 'ivCoverBg'", ImageView.class);
    // tv_send_comment and fl_content get a listener but no field, so unbind has no target field to
    // clear for them and only detaches the listener.
    view = finder.findRequiredView(source, R.id.tv_send_comment, "method 'onViewClick'");
    viewTvSendComment = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClick(clickedView);
      }
    });
    view = finder.findRequiredView(source, R.id.fl_content, "method 'onViewClick'");
    viewFlContent = view;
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
    // A null target means unbind has already run, so a second call fails here rather than on a
    // null view.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.tvBack = null;
    target.tvTitle = null;
    target.tvRight = null;
    target.ivSearch = null;
    target.vHead = null;
    target.rlvCommentList = null;
    target.etComment = null;
    target.ivAvatar = null;
    target.tvWorkName = null;
    target.tvComment = null;
    target.tvLike = null;
    target.ivCover = null;
    target.ivPlayBtn = null;
    target.ivCoverBg = null;

    // Every view stored in the constructor is detached and released here. Without this, each
    // listener would keep a reference to the activity through target.
    viewIvRight.setOnClickListener(null);
    viewIvRight = null;
    viewTvSendComment.setOnClickListener(null);
    viewTvSendComment = null;
    viewFlContent.setOnClickListener(null);
    viewFlContent = null;
    viewTvLike.setOnClickListener(null);
    viewTvLike = null;
    viewTvBack.setOnClickListener(null);
    viewTvBack = null;
    viewTvRight.setOnClickListener(null);
    viewTvRight = null;

    // Clearing target marks this binding as used up for the guard above.
    this.target = null;
  }
}
