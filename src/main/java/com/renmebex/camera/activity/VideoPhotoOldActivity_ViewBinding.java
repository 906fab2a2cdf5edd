/*
 * Binds the views of the older camera screen into fields of a VideoPhotoOldActivity and routes
 * every click to its onViewClick. The constructor looks up each id through the Finder. Views that
 * are only displayed are assigned directly; each clickable view is stored privately and given a
 * debouncing listener. unbind reverses both steps, and the stored views exist so that their
 * listeners can be detached there.
 */
package com.renmebex.camera.activity;

import android.support.v7.widget.AppCompatSeekBar;
import android.view.View;
import android.widget.Chronometer;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;

import com.renmebex.camera.R;
import com.renmebex.camera.view.CalibrationView;
import com.renmebex.camera.view.RulerView;
import com.renmebex.camera.view.ShowRectView;
import com.renmebex.camera.view.TextureCameraPreview;

/**
 * The target's bound fields are assigned directly, so they must be accessible from this package; T
 * lets subclasses of VideoPhotoOldActivity reuse this binding.
 */
public class VideoPhotoOldActivity_ViewBinding<T extends VideoPhotoOldActivity> implements Unbinder {

    /**
     * Set to null by unbind, which treats null as the already-unbound state and refuses a second
     * call.
     */
    protected T target;

    /**
     * Kept only so unbind can detach listeners. For five of these (close, ruler, cancel, save and
     * reset), the view has no target field, so this binding holds the only reference to it.
     */
    private View takePicView;
    private View thumbnailView;
    private View changeModeView;
    private View flashView;
    private View closeView;
    private View rulerToggleView;
    private View cancelBdView;
    private View saveBdView;
    private View resetBdView;

    /**
     * All lookups are required: a missing id, or a view that is not of the requested class, throws
     * with the quoted description, and fields assigned before that point stay set.
     */
    public VideoPhotoOldActivity_ViewBinding(final T target, Finder finder, Object source) {
        this.target = target;

        View view;
        view = finder.findRequiredView(source, R.id.btn_take_pic, "field 'btnTakeShot' and method 'onViewClick'");
        target.btnTakeShot = finder.castView(view, R.id.btn_take_pic, "field 'btnTakeShot'", ImageView.class);
        this.takePicView = view;
        // The debouncing base ignores a repeat tap that comes before the previous one has been
        // handled. Since every listener calls the same onViewClick, that method must branch on the
        // clicked view.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClick(p0);
            }
        });
        // This view is never clicked here, so it gets a typed lookup with no listener and no
        // private field.
        target.tcpCamera = finder.findRequiredViewAsType(source, R.id.tcp_camera, "field 'tcpCamera'", TextureCameraPreview.class);
        view = finder.findRequiredView(source, R.id.iv_thumbnail, "field 'ivThumbnail' and method 'onViewClick'");
        target.ivThumbnail = finder.castView(view, R.id.iv_thumbnail, "field 'ivThumbnail'", ImageView.class);
        this.thumbnailView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClick(p0);
            }
        });
        target.mChronometer = finder.findRequiredViewAsType(source, R.id.chronometer, "field 'mChronometer'", Chronometer.class);
        target.tvTitle = finder.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
        target.sbZoom = finder.findRequiredViewAsType(source, R.id.sb_zoom, "field 'sbZoom'", AppCompatSeekBar.class);
        // The zoom seek bar and this label are bound as plain fields only; any link between them
        // must be set up by the activity itself.
        target.tvCurZoom = finder.findRequiredViewAsType(source, R.id.tv_cur_zoom, "field 'tvCurZoom'", TextView.class);
        target.mShowRectView = finder.findRequiredViewAsType(source, R.id.srv_rect, "field 'mShowRectView'", ShowRectView.class);
        target.flBody = finder.findRequiredViewAsType(source, R.id.fl_body, "field 'flBody'", FrameLayout.class);
        view = finder.findRequiredView(source, R.id.iv_change_mode, "field 'ivChangeMode' and method 'onViewClick'");
        target.ivChangeMode = finder.castView(view, R.id.iv_change_mode, "field 'ivChangeMode'", ImageView.class);
        changeModeView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClick(p0);
            }
        });
        view = finder.findRequiredView(source, R.id.iv_flash, "field 'ivFlash' and method 'onViewClick'");
        target.ivFlash = finder.castView(view, R.id.iv_flash, "field 'ivFlash'", ImageView.class);
        flashView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClick(p0);
            }
        });
        target.flRuler = finder.findRequiredViewAsType(source, R.id.fl_ruler, "field 'flRuler'", FrameLayout.class);
        target.flNormalView = finder.findRequiredViewAsType(source, R.id.fl_normal_view, "field 'flNormalView'", FrameLayout.class);
        target.cvBd = finder.findRequiredViewAsType(source, R.id.bd_view, "field 'cvBd'", CalibrationView.class);
        target.rvRuler = finder.findRequiredViewAsType(source, R.id.rv_ruler, "field 'rvRuler'", RulerView.class);
        // Click-only binding: the description names only the method and no target field is set, so
        // closeView is the sole handle unbind has on this view.
        view = finder.findRequiredView(source, R.id.iv_close, "method 'onViewClick'");
        closeView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClick(p0);
            }
        });
        view = finder.findRequiredView(source, R.id.iv_ruler, "method 'onViewClick'");
        rulerToggleView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClick(p0);
            }
        });
        // The three buttons from here on are also click-only, each stored solely for unbind; their
        // taps go to the shared onViewClick like the rest.
        view = finder.findRequiredView(source, R.id.btn_cancel_bd, "method 'onViewClick'");
        cancelBdView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClick(p0);
            }
        });
        view = finder.findRequiredView(source, R.id.btn_save_bd, "method 'onViewClick'");
        saveBdView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClick(p0);
            }
        });
        view = finder.findRequiredView(source, R.id.btn_reset_bd, "method 'onViewClick'");
        resetBdView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClick(p0);
            }
        });
    }

    /**
     * Releases this binding: it clears the fields the constructor set on the target, then each
     * listener, then target itself. A second call throws.
     */
    @Override
    public void unbind() {
        // The local copy lets the null check and the clearing that follows use one consistent
        // reference.
        T target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        target.btnTakeShot = null;
        target.tcpCamera = null;
        target.ivThumbnail = null;
        target.mChronometer = null;
        target.tvTitle = null;
        target.sbZoom = null;
        target.tvCurZoom = null;
        target.mShowRectView = null;
        target.flBody = null;
        target.ivChangeMode = null;
        target.ivFlash = null;
        target.flRuler = null;
        target.flNormalView = null;
        target.cvBd = null;
        target.rvRuler = null;

        // The listeners hold target through the anonymous classes, so each one is removed before
        // its view reference is dropped; otherwise the views would keep the activity reachable.
        takePicView.setOnClickListener(null);
        takePicView = null;
        thumbnailView.setOnClickListener(null);
        thumbnailView = null;
        changeModeView.setOnClickListener(null);
        changeModeView = null;
        flashView.setOnClickListener(null);
        flashView = null;
        closeView.setOnClickListener(null);
        closeView = null;
        rulerToggleView.setOnClickListener(null);
        rulerToggleView = null;
        cancelBdView.setOnClickListener(null);
        cancelBdView = null;
        saveBdView.setOnClickListener(null);
        saveBdView = null;
        resetBdView.setOnClickListener(null);
        resetBdView = null;

        // Cleared last, so any later unbind stops at the null check above.
        this.target = null;
    }
}
