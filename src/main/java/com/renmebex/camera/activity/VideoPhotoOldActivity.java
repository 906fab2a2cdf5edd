/*
 * Runs a camera screen with preview, zoom slider, tap-to-focus, torch toggle, still capture and a
 * measuring mode. In measuring mode the user taps two points on a CalibrationView. Saving stores
 * their distance and the current zoom as a Calibration in shared preferences, and from then on
 * showZoom resizes a RulerView from that calibration whenever the zoom changes. The preview
 * reports readiness through OnPreparedListener, which is when the slider gets its maximum.
 * Captured JPEGs are written by PictureUtil, recorded in the database and shown as a thumbnail.
 */
package com.renmebex.camera.activity;

import android.content.Intent;
import android.graphics.BitmapFactory;
import android.graphics.Rect;
import android.support.v7.widget.AppCompatSeekBar;
import android.view.MotionEvent;
import android.view.View;
import android.widget.Chronometer;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.SeekBar;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.aliyun.camera.CaptureCallback;
import com.renmebex.camera.PictureUtil;
import com.renmebex.camera.R;
import com.renmebex.camera.db.DbUtils;
import com.renmebex.camera.models.Calibration;
import com.renmebex.camera.utils.SharePreferenceUtil;
import com.renmebex.camera.utils.ToastUtils;
import com.renmebex.camera.view.CalibrationDialog;
import com.renmebex.camera.view.CalibrationView;
import com.renmebex.camera.view.RulerView;
import com.renmebex.camera.view.ShowRectView;
import com.renmebex.camera.view.TextureCameraPreview;

import java.io.File;

/**
 * 测量相机：拍照、闪光灯、变焦、点按对焦；标定两点的距离后，标尺随变焦缩放
 */
public class VideoPhotoOldActivity extends BaseActivity {
    @BindView(R.id.btn_take_pic)
    ImageView btnTakeShot;
    @BindView(R.id.tcp_camera)
    TextureCameraPreview tcpCamera;
    @BindView(R.id.iv_thumbnail)
    ImageView ivThumbnail;
    @BindView(R.id.chronometer)
    Chronometer mChronometer;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.sb_zoom)
    AppCompatSeekBar sbZoom;
    @BindView(R.id.tv_cur_zoom)
    TextView tvCurZoom;
    @BindView(R.id.srv_rect)
    ShowRectView mShowRectView;
    @BindView(R.id.fl_body)
    FrameLayout flBody;
    @BindView(R.id.iv_change_mode)
    ImageView ivChangeMode;
    @BindView(R.id.iv_flash)
    ImageView ivFlash;
    @BindView(R.id.fl_ruler)
    FrameLayout flRuler;
    @BindView(R.id.fl_normal_view)
    FrameLayout flNormalView;
    @BindView(R.id.bd_view)
    CalibrationView cvBd;
    @BindView(R.id.rv_ruler)
    RulerView rvRuler;

    /**
     * This holds the path of the last saved photo. It stays null until a capture succeeds, and
     * until then the thumbnail does not open the album.
     */
    String mCurPath;
    private SharePreferenceUtil mSharePreferenceUtil;
    /**
     * Loaded once in init and replaced on each confirmed calibration. While it is null no ruler is
     * shown or resized.
     */
    private Calibration mCalibration;

    @Override
    public boolean getFullScreen() {
        return true;
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_video_photo_old;
    }

    @Override
    public void init() {
        tvTitle.setText("测量相机");
        // The photo folder is created up front, and mkdirs does nothing when it already exists.
        new File(PictureUtil.getRootPath()).mkdirs();
        mSharePreferenceUtil = new SharePreferenceUtil(activity, "calibration");
        mCalibration = mSharePreferenceUtil.getCalibration();
        tcpCamera.setOnPreparedListener(new TextureCameraPreview.OnPreparedListener() {
            @Override
            public void onPrepared() {
                // The zoom range is only known once the camera is open. A camera without zoom
                // reports 0, which leaves the slider with no range.
                sbZoom.setMax(tcpCamera.getMaxZoomValue());
                showZoom();
            }
        });
        sbZoom.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                // This also fires for changes made in code. setZoom clamps the value to the
                // camera's range, so showZoom reads the value actually applied.
                tcpCamera.setZoom(progress);
                showZoom();
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {
            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {
            }
        });
        tcpCamera.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                // Only the first touch of a gesture focuses and draws the marker, and returning
                // true consumes the whole gesture.
                if (event.getAction() == MotionEvent.ACTION_DOWN) {
                    tcpCamera.autoFocus();
                    int x = (int) event.getX(), y = (int) event.getY();
                    // The marker is a 200-pixel square centred on the touch. A tap at (300, 500)
                    // draws from (200, 400) to (400, 600).
                    mShowRectView.postDraw(new Rect(x - 100, y - 100, x + 100, y + 100));
                }
                return true;
            }
        });
    }

    /**
     * 当前变焦；测量时标尺按变焦缩放
     */
    private void showZoom() {
        int zoom = tcpCamera.getZoomValue();
        tvCurZoom.setText("变焦 " + zoom);
        if (mCalibration != null) {
            // Ruler length grows linearly with zoom, doubling at zoom 29. A stored length of 100
            // gives 100 × (1 + 29 / 29) = 200 at zoom 29, and 100 at zoom 0.
            rvRuler.setLength(mCalibration.getNoZoomLength() * (1 + zoom / 29.0f));
        }
    }

    /**
     * 普通画面与测量画面（点两点标定，已标定时显示标尺）
     */
    private void showRuler(boolean ruler) {
        // Exactly one of the two panels is visible. Half-placed calibration points are cleared on
        // every switch, and the ruler shows only when a calibration exists.
        flNormalView.setVisibility(ruler ? View.GONE : View.VISIBLE);
        flRuler.setVisibility(ruler ? View.VISIBLE : View.GONE);
        rvRuler.setVisibility(mCalibration == null ? View.GONE : View.VISIBLE);
        cvBd.reset();
        showZoom();
    }

    @OnClick({R.id.btn_take_pic, R.id.iv_thumbnail, R.id.iv_change_mode, R.id.iv_flash, R.id.iv_close, R.id.iv_ruler,
            R.id.btn_cancel_bd, R.id.btn_save_bd, R.id.btn_reset_bd})
    void onViewClick(View view) {
        switch (view.getId()) {
            case R.id.btn_take_pic:
                tcpCamera.takePicture(new CaptureCallback() {
                    @Override
                    public void onShutter() {
                    }

                    @Override
                    public void onPictureTaken(byte[] data) {
                        // A null path means the write failed, so nothing is recorded and the
                        // previous thumbnail stays.
                        mCurPath = PictureUtil.saveJpeg(data);
                        if (mCurPath == null) return;
                        DbUtils.savePhoto2DB(activity, mCurPath);
                        // The thumbnail is decoded from the full captured bytes at their original
                        // size.
                        ivThumbnail.setImageBitmap(BitmapFactory.decodeByteArray(data, 0, data.length));
                    }
                });
                break;
            case R.id.iv_thumbnail:
                if (mCurPath != null) {
                    startActivity(new Intent(activity, MyAlbumActivity.class).putExtra("my_album_type", 1));
                }
                break;
            case R.id.iv_flash:
                if (tcpCamera.isFlashLightOn()) {
                    tcpCamera.turnLightOff();
                    ivFlash.setImageResource(R.mipmap.flash_close);
                } else {
                    tcpCamera.turnLightOn();
                    ivFlash.setImageResource(R.mipmap.flash_open);
                }
                break;
            case R.id.iv_close:
                finish();
                break;
            case R.id.iv_ruler:
            // Both buttons share one handler: the ruler button enters measuring mode and the
            // change-mode button returns to the normal view.
            case R.id.iv_change_mode:
                showRuler(view.getId() == R.id.iv_ruler);
                break;
            case R.id.btn_reset_bd:
                cvBd.reset();
                break;
            case R.id.btn_cancel_bd:
                showRuler(false);
                break;
            case R.id.btn_save_bd:
                final double distance = cvBd.getDistance();
                // A zero distance is refused with a prompt to tap two points.
                if (distance == 0) {
                    ToastUtils.shortShow(activity, "请在画面上点选两个点");
                    return;
                }
                new CalibrationDialog(activity, "标定", "以这两点间的距离作为标尺长度？", new CalibrationDialog.TipsDialogListener() {
                    @Override
                    public void onConfirm() {
                        Calibration calibration = new Calibration();
                        // The distance is narrowed from double to float and saved together with
                        // the zoom at the moment of confirming.
                        calibration.setOriLength((float) distance);
                        calibration.setScaleRatio(tcpCamera.getZoomValue());
                        // The calibration is persisted before the field is replaced, so the next
                        // launch reads the same calibration in init.
                        mSharePreferenceUtil.setCalibration(calibration);
                        mCalibration = calibration;
                        showRuler(true);
                    }

                    @Override
                    public void onCancel() {
                    }
                }).show();
                break;
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Leaving the screen turns the torch off and resets its icon, so icon and torch agree when
        // the user returns.
        if (tcpCamera.isFlashLightOn()) {
            tcpCamera.turnLightOff();
            ivFlash.setImageResource(R.mipmap.flash_close);
        }
    }

    @Override
    public void onDestroy() {
        // The calibration view is released before the base class tears down.
        cvBd.release();
        super.onDestroy();
    }
}
