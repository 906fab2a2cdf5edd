/*
 * Binds the views of the video/photo camera screen into fields of a VideoPhotoActivity and sends
 * their clicks back to it, looking each id up in the given source through Butter Knife's Finder.
 * The constructor does all lookups in one pass. Views that are only displayed are assigned
 * straight to target fields. Clickable views are also kept in private fields and given a
 * debouncing listener that calls target.onViewClick. unbind later nulls the target fields and
 * detaches those listeners, and it can succeed only once per binding.
 */
package com.renmebex.camera.activity;

import android.support.v7.widget.AppCompatSeekBar;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.Chronometer;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;

import com.renmebex.camera.R;
import com.renmebex.camera.view.TextureCameraPreview;

/**
 * T is bounded by VideoPhotoActivity so one binding serves the activity and its subclasses; the
 * target fields written below are assigned directly, so they must be visible from this package.
 */
public class VideoPhotoActivity_ViewBinding<T extends VideoPhotoActivity> implements Unbinder {

    /**
     * Becomes null in unbind, which then treats null as the already-cleared state.
     */
    protected T target;

    /**
     * Each of these holds a view that got a click listener, so that unbind can detach it later;
     * for fl_flashlight, flashlightView is the only reference, since no target field holds that
     * view.
     */
    private View takePicView;
    private View recordView;
    private View thumbnailView;
    private View videoView;
    private View photoView;
    private View paramsView;
    private View zoomView;
    private View exposureView;
    private View whiteBalanceView;
    private View sceneView;
    private View flashlightView;

    /**
     * source is whatever the Finder searches, such as the activity or a root view. Every lookup is
     * required, so a missing id or a view of the wrong class throws with the quoted field
     * description in the message. Binding then stops part way, with the fields before the failing
     * one already set.
     */
    public VideoPhotoActivity_ViewBinding(final T target, Finder finder, Object source) {
        this.target = target;

        // Reused for each clickable id: the view is found once, cast for the target field, stored
        // for unbind, and then given its listener.
        View view;
        view = finder.findRequiredView(source, R.id.btn_take_pic, "field 'btnTakeShot' and method 'onViewClick'");
        target.btnTakeShot = finder.castView(view, R.id.btn_take_pic, "field 'btnTakeShot'", ImageView.class);
        takePicView = view;
        // The debouncing base drops a repeat tap that arrives before the previous click has been
        // handled. Every clickable view here shares onViewClick, so that method must tell them
        // apart by the view passed in as p0.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClick(p0);
            }
        });
        view = finder.findRequiredView(source, R.id.btn_record, "field 'btnRecord' and method 'onViewClick'");
        target.btnRecord = finder.castView(view, R.id.btn_record, "field 'btnRecord'", ImageView.class);
        recordView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClick(p0);
            }
        });
        // The flashlight icon is bound only as a field with no listener; taps on it are handled
        // through the fl_flashlight view bound at the end of the constructor.
        target.btnFlashLight = finder.findRequiredViewAsType(source, R.id.btn_flashlight, "field 'btnFlashLight'", ImageView.class);
        // A required id whose view is not a TextureCameraPreview fails here, since
        // findRequiredViewAsType checks the class as well as the id.
        target.tcpCamera = finder.findRequiredViewAsType(source, R.id.tcp_camera, "field 'tcpCamera'", TextureCameraPreview.class);
        view = finder.findRequiredView(source, R.id.iv_thumbnail, "field 'ivThumbnail' and method 'onViewClick'");
        target.ivThumbnail = finder.castView(view, R.id.iv_thumbnail, "field 'ivThumbnail'", ImageView.class);
        thumbnailView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClick(p0);
            }
        });
        target.mChronometer = finder.findRequiredViewAsType(source, R.id.chronometer, "field 'mChronometer'", Chronometer.class);
        target.tvTitle = finder.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
        target.sbZoom = finder.findRequiredViewAsType(source, R.id.sb_zoom, "field 'sbZoom'", AppCompatSeekBar.class);
        view = finder.findRequiredView(source, R.id.tv_video, "field 'tvVideo' and method 'onViewClick'");
        target.tvVideo = finder.castView(view, R.id.tv_video, "field 'tvVideo'", TextView.class);
        videoView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClick(p0);
            }
        });
        view = finder.findRequiredView(source, R.id.tv_photo, "field 'tvPhoto' and method 'onViewClick'");
        target.tvPhoto = finder.castView(view, R.id.tv_photo, "field 'tvPhoto'", TextView.class);
        photoView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClick(p0);
            }
        });
        target.llBottom = finder.findRequiredViewAsType(source, R.id.ll_bottom, "field 'llBottom'", LinearLayout.class);
        view = finder.findRequiredView(source, R.id.iv_params, "field 'ivParams' and method 'onViewClick'");
        target.ivParams = finder.castView(view, R.id.iv_params, "field 'ivParams'", ImageView.class);
        paramsView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClick(p0);
            }
        });
        view = finder.findRequiredView(source, R.id.tv_zoom, "field 'tvZoom' and method 'onViewClick'");
        target.tvZoom = finder.castView(view, R.id.tv_zoom, "field 'tvZoom'", TextView.class);
        zoomView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClick(p0);
            }
        });
        view = finder.findRequiredView(source, R.id.tv_exposure, "field 'tvExposure' and method 'onViewClick'");
        target.tvExposure = finder.castView(view, R.id.tv_exposure, "field 'tvExposure'", TextView.class);
        exposureView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClick(p0);
            }
        });
        view = finder.findRequiredView(source, R.id.tv_white_balance, "field 'tvWhiteBalance' and method 'onViewClick'");
        target.tvWhiteBalance = finder.castView(view, R.id.tv_white_balance, "field 'tvWhiteBalance'", TextView.class);
        whiteBalanceView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClick(p0);
            }
        });
        view = finder.findRequiredView(source, R.id.tv_scence, "field 'tvScence' and method 'onViewClick'");
        target.tvScence = finder.castView(view, R.id.tv_scence, "field 'tvScence'", TextView.class);
        sceneView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClick(p0);
            }
        });
        target.llExposure = finder.findRequiredViewAsType(source, R.id.ll_exposure, "field 'llExposure'", LinearLayout.class);
        target.sbExposure = finder.findRequiredViewAsType(source, R.id.sb_exposure, "field 'sbExposure'", AppCompatSeekBar.class);
        target.llZoom = finder.findRequiredViewAsType(source, R.id.ll_zoom, "field 'llZoom'", LinearLayout.class);
        target.rlvSceneMode = finder.findRequiredViewAsType(source, R.id.rlv_scene_mode, "field 'rlvSceneMode'", RecyclerView.class);
        target.rlvWbMode = finder.findRequiredViewAsType(source, R.id.rlv_wb_mode, "field 'rlvWbMode'", RecyclerView.class);
        // Click-only binding: the description names just the method, and no target field is
        // assigned, so unbind only has to clear this view's listener.
        view = finder.findRequiredView(source, R.id.fl_flashlight, "method 'onViewClick'");
        flashlightView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClick(p0);
            }
        });
    }

    /**
     * Undoes the constructor so that neither the target's fields nor the views' listeners keep the
     * activity and its view tree linked. A second call throws, because target is already null.
     */
    @Override
    public void unbind() {
        // Reading the field into a local lets the null check and all the clearing below act on the
        // same reference.
        T target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        // The same fields that the constructor assigned are reset, so the activity stops holding
        // the views.
        target.btnTakeShot = null;
        target.btnRecord = null;
        target.btnFlashLight = null;
        target.tcpCamera = null;
        target.ivThumbnail = null;
        target.mChronometer = null;
        target.tvTitle = null;
        target.sbZoom = null;
        target.tvVideo = null;
        target.tvPhoto = null;
        target.llBottom = null;
        target.ivParams = null;
        target.tvZoom = null;
        target.tvExposure = null;
        target.tvWhiteBalance = null;
        target.tvScence = null;
        target.llExposure = null;
        target.sbExposure = null;
        target.llZoom = null;
        target.rlvSceneMode = null;
        target.rlvWbMode = null;

        // Each anonymous listener captures target, so a view that kept its listener would keep the
        // activity reachable; the listener is removed before the reference to the view is dropped.
        takePicView.setOnClickListener(null);
        takePicView = null;
        recordView.setOnClickListener(null);
        recordView = null;
        thumbnailView.setOnClickListener(null);
        thumbnailView = null;
        videoView.setOnClickListener(null);
        videoView = null;
        photoView.setOnClickListener(null);
        photoView = null;
        paramsView.setOnClickListener(null);
        paramsView = null;
        zoomView.setOnClickListener(null);
        zoomView = null;
        exposureView.setOnClickListener(null);
        exposureView = null;
        whiteBalanceView.setOnClickListener(null);
        whiteBalanceView = null;
        sceneView.setOnClickListener(null);
        sceneView = null;
        flashlightView.setOnClickListener(null);
        flashlightView = null;

        // Cleared last, so a later unbind call fails at the null check instead of clearing again.
        this.target = null;
    }
}
