/*
 * Connects a CommunityActivity's layout views to its fields and sends clicks on four views to its
 * onViewClick method, then undoes that on unbind. The constructor looks up each required view in
 * source through Finder, casting it where a type is given. Each clickable view gets a
 * DebouncingOnClickListener and is kept in a private field so that unbind can detach it. unbind
 * works once per instance; a second call throws IllegalStateException.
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

public class CommunityActivity_ViewBinding<T extends CommunityActivity> implements Unbinder {
  protected T target;

  /**
   * These four View fields exist only so unbind can remove the click listeners. Views bound purely
   * as activity fields are not kept here.
   */
  private View view2131230881;

  private View view2131231019;

  private View view2131230883;

  private View view2131231022;

  public CommunityActivity_ViewBinding(final T target, Finder finder, Object source) {
    this.target = target;

    View view;
    target.tvTitle = finder.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.tvRight = finder.findRequiredViewAsType(source, R.id.tv_right, "field 'tvRight'", TextView.class);
    // iv_right is both a field and a click target, so one findRequiredView lookup is cast for the
    // field and reused for the listener. The description string names both uses in the error
    // raised if the view is missing.
    view = finder.findRequiredView(source, R.id.iv_right, "field 'ivSearch' and method 'onViewClick'");
    target.ivSearch = finder.castView(view, R.id.iv_right, "field 'ivSearch'", ImageView.class);
    view2131230881 = view;
    // All four listeners call the same onViewClick, so that method must tell views apart by
    // clickedView, such as by its id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClick(clickedView);
      }
    });
    target.vHead = finder.findRequiredView(source, R.id.head_view, "field 'vHead'");
    target.vSearch = finder.findRequiredView(source, R.id.search_view, "field 'vSearch'");
    target.rlvCommunity = finder.findRequiredViewAsType(source, R.id.rlv_community, "field 'rlvCommunity'", RecyclerView.class);
    target.rlvSearchCommunity = finder.findRequiredViewAsType(source, R.id.rlv_community_search, "field 'rlvSearchCommunity'", RecyclerView.class);
    target.etSearch = finder.findRequiredViewAsType(source, R.id.et_search, "field 'etSearch'", EditText.class);
    target.tvNoData = finder.findRequiredViewAsType(source, R.id.tv_no_data, "field 'tvNoData'", TextView.class);
    // tv_back is only a click target, so no activity field receives it.
    view = finder.findRequiredView(source, R.id.tv_back, "method 'onViewClick'");
    view2131231019 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClick(clickedView);
      }
    });
    view = finder.findRequiredView(source, R.id.iv_search_clear, "method 'onViewClick'");
    view2131230883 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClick(clickedView);
      }
    });
    view = finder.findRequiredView(source, R.id.tv_cancel, "method 'onViewClick'");
    view2131231022 = view;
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
    // A null target shows the bindings are already cleared, because the last step of unbind sets
    // it to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.tvTitle = null;
    target.tvRight = null;
    target.ivSearch = null;
    target.vHead = null;
    target.vSearch = null;
    target.rlvCommunity = null;
    target.rlvSearchCommunity = null;
    target.etSearch = null;
    target.tvNoData = null;

    // Listeners are removed before the references are dropped, so these views stop calling
    // onViewClick on the released activity.
    view2131230881.setOnClickListener(null);
    view2131230881 = null;
    view2131231019.setOnClickListener(null);
    view2131231019 = null;
    view2131230883.setOnClickListener(null);
    view2131230883 = null;
    view2131231022.setOnClickListener(null);
    view2131231022 = null;

    this.target = null;
  }
}
