/*
 * Wires MyVideoPhotoDetailActivity's view fields to its layout and later unwires them. The
 * constructor looks up each required view in source, casts it and stores it on the target. For the
 * back text and the play/pause image it also installs a debouncing click listener that forwards to
 * target.onViewClick. unbind reverses this: it nulls every field it set, detaches both listeners
 * and drops the target, so it can succeed only once.
 */
package com.renmebex.camera.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.SeekBar;
import android.widget.TextView;
import android.widget.VideoView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;

import com.github.chrisbanes.photoview.PhotoView;
import com.renmebex.camera.R;

public class MyVideoPhotoDetailActivity_ViewBinding<T extends MyVideoPhotoDetailActivity> implements Unbinder {
  protected T target;

  /**
   * Kept only so unbind can remove the back view's click listener.
   */
  private View view2131231019;

  /**
   * Same role for the play/pause view's listener.
   */
  private View view2131230879;

  public MyVideoPhotoDetailActivity_ViewBinding(final T target, Finder finder, Object source) {
    this.target = target;

    View view;
    // Each findRequired call throws, naming the quoted field, if the view is absent or of the
    // wrong type, so a layout lacking any of these ids fails at bind time.
    target.pvImg = finder.findRequiredViewAsType(source, R.id.pv_img, "field 'pvImg'", PhotoView.class);
    view = finder.findRequiredView(source, R.id.tv_back, "field 'tvBack' and method 'onViewClick'");
    target.tvBack = finder.castView(view, R.id.tv_back, "field 'tvBack'", TextView.class);
    view2131231019 = view;
    // The debouncing listener ignores rapid repeat clicks; both listeners call the same
    // onViewClick, which must tell them apart by the clicked view's id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClick(clicked);
      }
    });
    target.tvTitle = finder.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.tvRight = finder.findRequiredViewAsType(source, R.id.tv_right, "field 'tvRight'", TextView.class);
    target.vvVideo = finder.findRequiredViewAsType(source, R.id.vv_video, "field 'vvVideo'", VideoView.class);
    view = finder.findRequiredView(source, R.id.iv_play_pause, "field 'ivPlayPause' and method 'onViewClick'");
    target.ivPlayPause = finder.castView(view, R.id.iv_play_pause, "field 'ivPlayPause'", ImageView.class);
    view2131230879 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClick(clicked);
      }
    });
    target.tvProgress = finder.findRequiredViewAsType(source, R.id.tv_playing_progress, "field 'tvProgress'", TextView.class);
    target.tvDuration = finder.findRequiredViewAsType(source, R.id.tv_playing_duration, "field 'tvDuration'", TextView.class);
    target.sbVideo = finder.findRequiredViewAsType(source, R.id.sb_video, "field 'sbVideo'", SeekBar.class);
    target.vMediaController = finder.findRequiredView(source, R.id.view_media_controller, "field 'vMediaController'");
  }

  @Override
  public void unbind() {
    T target = this.target;
    // target is set to null at the end of unbind, so a second call throws here instead of touching
    // cleared views.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.pvImg = null;
    target.tvBack = null;
    target.tvTitle = null;
    target.tvRight = null;
    target.vvVideo = null;
    target.ivPlayPause = null;
    target.tvProgress = null;
    target.tvDuration = null;
    target.sbVideo = null;
    target.vMediaController = null;

    // Listeners are removed so these views no longer hold anonymous classes that reference the
    // target.
    view2131231019.setOnClickListener(null);
    view2131231019 = null;
    view2131230879.setOnClickListener(null);
    view2131230879 = null;

    this.target = null;
  }
}
