/*
 * Runs a camera screen that shows a live preview, takes photos and records video clips, and offers
 * zoom, exposure, scene and white-balance controls in a collapsible bottom panel. When the preview
 * reports it is prepared, the activity fills two grid adapters with the supported modes and passes
 * the user's picks back to the preview. Tapping the preview autofocuses, and pinching steps the
 * zoom while the zoom seek bar follows. An accelerometer listener, registered in onResume and
 * removed in onPause, tracks device rotation, and that rotation decides the orientation handed to
 * the recorder. A chronometer tick posts a stop message once a clip reaches sixty seconds, and
 * each saved file is written to the database and shown as a thumbnail.
 */
package com.renmebex.camera.activity;

import android.content.Context;
import android.content.Intent;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.Rect;
import android.graphics.Typeface;
import android.hardware.Sensor;
import android.hardware.SensorEvent;
import android.hardware.SensorEventListener;
import android.hardware.SensorManager;
import android.media.ExifInterface;
import android.media.MediaMetadataRetriever;
import android.net.Uri;
import android.os.Build;
import android.os.Handler;
import android.os.Message;
import android.os.SystemClock;
import android.support.annotation.NonNull;
import android.support.v4.content.FileProvider;
import android.support.v7.widget.AppCompatSeekBar;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.util.Log;
import android.view.MotionEvent;
import android.view.ScaleGestureDetector;
import android.view.View;
import android.widget.Chronometer;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.SeekBar;
import android.widget.TabHost;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.OnClick;

import com.aliyun.camera.CaptureCallback;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.renmebex.camera.PictureUtil;
import com.renmebex.camera.R;
import com.renmebex.camera.adapter.VideoPhotoParamsAdapter;
import com.renmebex.camera.db.DbUtils;
import com.renmebex.camera.utils.DisplayUtil;
import com.renmebex.camera.view.TextureCameraPreview;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

public class VideoPhotoActivity extends BaseActivity {

    @BindView(R.id.btn_take_pic)
    ImageView btnTakeShot;

    @BindView(R.id.btn_record)
    ImageView btnRecord;

    @BindView(R.id.tcp_camera)
    TextureCameraPreview tcpCamera;

    @BindView(R.id.iv_thumbnail)
    ImageView ivThumbnail;

    @BindView(R.id.tv_scence)
    TextView tvScence;

    @BindView(R.id.tv_white_balance)
    TextView tvWhiteBalance;

    @BindView(R.id.rlv_scene_mode)
    RecyclerView rlvSceneMode;

    @BindView(R.id.rlv_wb_mode)
    RecyclerView rlvWbMode;

    @BindView(R.id.tv_video)
    TextView tvVideo;

    @BindView(R.id.tv_photo)
    TextView tvPhoto;

    @BindView(R.id.ll_zoom)
    LinearLayout llZoom;

    @BindView(R.id.ll_exposure)
    LinearLayout llExposure;

    @BindView(R.id.ll_bottom)
    LinearLayout llBottom;

    @BindView(R.id.tv_zoom)
    TextView tvZoom;

    @BindView(R.id.tv_exposure)
    TextView tvExposure;

    @BindView(R.id.sb_zoom)
    AppCompatSeekBar sbZoom;

    @BindView(R.id.sb_exposure)
    AppCompatSeekBar sbExposure;

    public static final String TAG = "tcp_camera";

    @BindView(R.id.iv_params)
    ImageView ivParams;

    @BindView(R.id.btn_flashlight)
    ImageView btnFlashLight;

    @BindView(R.id.chronometer) //计时器
    Chronometer mChronometer;

    @BindView(R.id.tv_title)
    TextView tvTitle;

    /**
     * Path of the latest photo or video. It stays null until the first capture, so thumbnail taps
     * are ignored until then. It is set before recording starts so the stop callback can read the
     * finished file.
     */
    String mCurPath;

    private SensorManager mSensorManager;
    private Sensor mOrientationSensor;
    /**
     * Last rotation worked out from the accelerometer: 0 or 180 in portrait, 90 or 270 in
     * landscape. It starts at 0.
     */
    private float mCurDegree = 0f;

    private ScaleGestureDetector mScaleGestureDetector; // 缩放手势检测器
    /**
     * Gives the sensor logic hysteresis: the device can switch to landscape only from portrait,
     * and back to portrait only from landscape.
     */
    private boolean curOrientationPortrait = true;//true代表当前是竖屏
    /**
     * Despite its name, this holds the previous pinch span in pixels, which onScale compares with
     * the current span.
     */
    private float mScaleFactor = 1.f; // 缩放因子
    private ParamsMode mCurParamsMode = ParamsMode.zoom;
    /**
     * Both lists are handed to their adapters by reference, so onPrepared refills them in place
     * and only has to notify the adapters.
     */
    private List<String> mSupportWhiteBalances = new ArrayList<>();
    private List<String> mSupportSceneModes = new ArrayList<>();//参数集合

    private VideoPhotoParamsAdapter mWhiteBalanceAdapter;
    private VideoPhotoParamsAdapter mSceneAdapter;
    /**
     * Measured in milliseconds and compared with the chronometer's elapsed time.
     */
    public static final long MAX_VIDEO_DURATION = 60 * 1000;//最大录制1分钟


    /**
     * Shared by both grids: each cell gets 8dp above it and 4dp on each side, converted to pixels
     * on every layout pass.
     */
    private RecyclerView.ItemDecoration mItemDecoration = new RecyclerView.ItemDecoration() {
        @Override
        public void getItemOffsets(@NonNull Rect outRect, int itemPosition, @NonNull RecyclerView parent) {
            super.getItemOffsets(outRect, itemPosition, parent);
            outRect.top = DisplayUtil.dip2px(activity,8);
            outRect.left = DisplayUtil.dip2px(activity,4);
            outRect.right = DisplayUtil.dip2px(activity,4);
        }
    };

    @Override
    public boolean getFullScreen() {
        return true;
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_main;
    }

    /**
     * Clears every tab highlight and hides all four panels first, so exactly one panel and one
     * highlighted tab remain. The grids need 220dp of height and the sliders need 120dp.
     */
    public void changeParamsView(ParamsMode mode) {
        tvExposure.setBackground(null);
        tvScence.setBackground(null);
        tvWhiteBalance.setBackground(null);
        tvZoom.setBackground(null);
        llZoom.setVisibility(View.GONE);
        llExposure.setVisibility(View.GONE);
        rlvWbMode.setVisibility(View.GONE);
        rlvSceneMode.setVisibility(View.GONE);
        switch (mode) {
            case scence:
                rlvSceneMode.setVisibility(View.VISIBLE); //场景
                setBottomParamsHeight(DisplayUtil.dip2px(activity, 220));
                tvScence.setBackground(getResources().getDrawable(R.drawable.shape_params_selected));
                break;
            case whiteBalance: //白平衡
                rlvWbMode.setVisibility(View.VISIBLE);
                setBottomParamsHeight(DisplayUtil.dip2px(activity, 220));
                tvWhiteBalance.setBackground(getResources().getDrawable(R.drawable.shape_params_selected));
                break;
            case exposure: //曝光
                setBottomParamsHeight(DisplayUtil.dip2px(activity, 120));
                llExposure.setVisibility(View.VISIBLE);
                tvExposure.setBackground(getResources().getDrawable(R.drawable.shape_params_selected));
                break;
            case zoom: //变焦
                setBottomParamsHeight(DisplayUtil.dip2px(activity, 120));
                llZoom.setVisibility(View.VISIBLE);
                tvZoom.setBackground(getResources().getDrawable(R.drawable.shape_params_selected));
                break;
        }

        mCurParamsMode = mode;
    }

    private void setBottomParamsHeight(int height) {
        // The cast assumes llBottom sits inside a LinearLayout. Calling setLayoutParams again
        // makes the changed height take effect.
        LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) llBottom.getLayoutParams();
        params.height = height;
        llBottom.setLayoutParams(params);
    }

    @Override
    public void init() {
        // The adapters wrap the still-empty lists and are filled later, when the preview reports
        // its supported modes.
        mSceneAdapter = new VideoPhotoParamsAdapter(R.layout.item_vp_params, mSupportSceneModes);
        mWhiteBalanceAdapter = new VideoPhotoParamsAdapter(R.layout.item_vp_params, mSupportWhiteBalances);
        mSensorManager = (SensorManager) getSystemService(Context.SENSOR_SERVICE);
        mOrientationSensor = mSensorManager.getDefaultSensor(Sensor.TYPE_ACCELEROMETER);
        tvTitle.setTypeface(Typeface.createFromAsset(getAssets(), "font.ttf"));
        mChronometer.setText("00:00");

        String path = PictureUtil.getRootPath();
        // The storage folder is created up front so that saving a photo or video does not fail on
        // a missing directory.
        if (!new File(path).exists()) {
            new File(path).mkdirs();
        }
        rlvSceneMode.setLayoutManager(new GridLayoutManager(activity, 3));
        rlvWbMode.setLayoutManager(new GridLayoutManager(activity, 3));
        mSceneAdapter.bindToRecyclerView(rlvSceneMode);
        mWhiteBalanceAdapter.bindToRecyclerView(rlvWbMode);
        rlvSceneMode.addItemDecoration(mItemDecoration);
        rlvWbMode.addItemDecoration(mItemDecoration);
        initParams();
        // The tick fires about once a second while the chronometer runs. Elapsed time is measured
        // from the base set in onStart; for example, the tick that finds 60000 ms or more since
        // the base sends message 2 to stop recording.
        mChronometer.setOnChronometerTickListener(new Chronometer.OnChronometerTickListener() {
            @Override
            public void onChronometerTick(Chronometer chronometer) {
                long time = SystemClock.elapsedRealtime() - chronometer.getBase();

                Log.e(TAG, "onChronometerTick======" + time);

                if (time >= MAX_VIDEO_DURATION) {
                    mHandler.sendEmptyMessage(2);
                }
            }
        });
    }

    private void initParams() {
        mScaleGestureDetector = new ScaleGestureDetector(this, mOnScaleGestureListener);
        tcpCamera.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                // Every touch-down starts an autofocus, but every event still reaches the scale
                // detector so pinches work. Returning true keeps later move events coming to this
                // listener.
                if (event.getAction() == MotionEvent.ACTION_DOWN) {
                    tcpCamera.autoFocus();
                }
                mScaleGestureDetector.onTouchEvent(event);
                return true;
            }
        });
        tcpCamera.setOnPreparedListener(new TextureCameraPreview.OnPreparedListener() {
            @Override
            public void onPrepared() {
                // Making the zoom bar's maximum equal the camera's maximum zoom lets seek bar
                // progress map directly to a zoom value.
                sbZoom.setMax(tcpCamera.getMaxZoomValue());
                // The lists are cleared before they are refilled, so repeated prepare callbacks do
                // not pile up duplicates.
                mSupportWhiteBalances.clear();
                mSupportWhiteBalances.addAll(tcpCamera.getSupportedWhiteBalance());
                mSupportSceneModes.clear();
                mSupportSceneModes.addAll(tcpCamera.getSupportedSceneModes());
                mSceneAdapter.notifyDataSetChanged();
                mWhiteBalanceAdapter.notifyDataSetChanged();
            }
        });
        sbZoom.setOnSeekBarChangeListener(mOnZoomSeekBarChangeListener);
        sbExposure.setOnSeekBarChangeListener(mOnExposureSeekBarChangeListener);
        mWhiteBalanceAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                // The position indexes the same list the adapter displays, so the highlighted item
                // and the camera setting always match.
                mWhiteBalanceAdapter.setSelected(mSupportWhiteBalances.get(position));
                tcpCamera.setWhiteBalance(mSupportWhiteBalances.get(position));
            }
        });
        mSceneAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                mSceneAdapter.setSelected(mSupportSceneModes.get(position));
                tcpCamera.setSceneMode(mSupportSceneModes.get(position));
            }
        });
    }

    private SeekBar.OnSeekBarChangeListener mOnZoomSeekBarChangeListener = new SeekBar.OnSeekBarChangeListener() {
        @Override
        public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
            // This also fires for calls to setProgress in code, such as the pinch sync, which
            // sends the same zoom value back to the camera.
            progress = seekBar.getProgress();
            tcpCamera.setZoom(progress);
        }

        @Override
        public void onStartTrackingTouch(SeekBar seekBar) {
        }

        @Override
        public void onStopTrackingTouch(SeekBar seekBar) {
        }
    };

    private SeekBar.OnSeekBarChangeListener mOnExposureSeekBarChangeListener = new SeekBar.OnSeekBarChangeListener() {
        @Override
        public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
            // The raw progress is passed unchanged; any mapping onto the camera's exposure range
            // is left to setExposure.
            progress = seekBar.getProgress();
            tcpCamera.setExposure(progress);
        }

        @Override
        public void onStartTrackingTouch(SeekBar seekBar) {
        }

        @Override
        public void onStopTrackingTouch(SeekBar seekBar) {
        }
    };

    private ScaleGestureDetector.OnScaleGestureListener mOnScaleGestureListener = new ScaleGestureDetector.OnScaleGestureListener() {

        @Override
        public boolean onScale(ScaleGestureDetector detector) {
            // Zoom moves one step whenever the span changes by more than 15 px since the previous
            // event. For example, a span of 300 then 320 gives +20, which zooms in, and 300 then
            // 280 gives -20, which zooms out. Because the span is stored after every event, slow
            // pinches with small per-event changes never step.
            if (detector.getCurrentSpan() - mScaleFactor > 15) {
                tcpCamera.zoomIn();
                // The seek bar update is posted so it runs after the current event and shows the
                // zoom value the preview now reports.
                sbZoom.post(new Runnable() {
                    @Override
                    public void run() {
                        sbZoom.setProgress(tcpCamera.getZoomValue());
                    }
                });
            } else if (detector.getCurrentSpan() - mScaleFactor < -15) {
                tcpCamera.zoomOut();
                sbZoom.post(new Runnable() {
                    @Override
                    public void run() {
                        sbZoom.setProgress(tcpCamera.getZoomValue());
                    }
                });
            }
            mScaleFactor = detector.getCurrentSpan();
            return false;
        }

        @Override
        public boolean onScaleBegin(ScaleGestureDetector detector) {
            // Seeds the span baseline; returning true lets the detector go on delivering onScale
            // for this gesture.
            mScaleFactor = detector.getCurrentSpan();
            return true;
        }

        @Override
        public void onScaleEnd(ScaleGestureDetector detector) {
            mScaleFactor = detector.getCurrentSpan();
        }
    };

    /**
     * Created on the main thread, so the handler runs there and can update the record button. Only
     * message 2, which stops recording, is handled.
     */
    private Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                case 2://停止录制
                    // Ticks can still arrive after the limit, or after the user has already
                    // stopped, so a stop request with no recording in progress is ignored.
                    if (!tcpCamera.isRecording()) {
                        return;
                    }
                    tcpCamera.stopRecord();
                    btnRecord.setBackgroundResource(R.mipmap.video);
                    break;
                default:
                    break;
            }
        }
    };

    @OnClick({R.id.btn_take_pic, R.id.btn_record, R.id.iv_thumbnail, R.id.tv_scence, R.id.tv_white_balance, R.id.tv_video, R.id.tv_photo, R.id.tv_zoom, R.id.tv_exposure, R.id.iv_params, R.id.fl_flashlight})
    void onViewClick(View view) {
        switch (view.getId()) {
            case R.id.btn_take_pic://拍摄
                // Taking a photo is refused while a clip is recording.
                if (tcpCamera.isRecording()) {
                    Toast.makeText(this, "当前正在拍摄", Toast.LENGTH_SHORT).show();
                    return;
                }
                tcpCamera.takePicture(new CaptureCallback() {
                    @Override
                    public void onShutter() {
                    }

                    @Override
                    public void onPictureTaken(byte[] data) {
                        mCurPath = PictureUtil.saveJpeg(data);
                        // A null path means the save failed; returning leaves the previous path
                        // and thumbnail in place.
                        if (mCurPath == null) return;
                        // The orientation tag is reset to normal before the file is recorded in
                        // the database. The thumbnail is then decoded from the in-memory JPEG
                        // bytes rather than re-read from disk.
                        setPictureDegreeZero(mCurPath);
                        DbUtils.savePhoto2DB(activity, mCurPath);
                        ivThumbnail.setImageBitmap(BitmapFactory.decodeByteArray(data, 0, data.length));
                        // Hides the video overlay, because the latest capture is now a photo.
                        findViewById(R.id.fl_video_cover).setVisibility(View.GONE);
                    }
                });
                break;
            case R.id.btn_record: //录制
                if (tcpCamera.isRecording()) {
                    tcpCamera.stopRecord();
                    btnRecord.setBackgroundResource(R.mipmap.video);
                } else {
                    btnRecord.setBackgroundResource(R.mipmap.video_stop);

                    // A new path is chosen before recording starts, because the stop callback
                    // reads mCurPath to build the thumbnail and the database entry.
                    mCurPath = PictureUtil.getRandomMp4Path();
                    // Maps device rotation to recorder rotation: 90 gives 0, 270 gives 180, and 0
                    // or 180 gives 90. For example, a device tilted so the x-axis reads above 8
                    // has mCurDegree 90, so it records with 0.
                    tcpCamera.startRecord(mCurPath, mCurDegree == 90 ? 0 : (mCurDegree == 270) ? 180 : 90, mOnStartVideoListener);
                }
                break;
            case R.id.iv_thumbnail://进入相册
                if (mCurPath == null) {
                    return;
                }
                // Album type 2 is used when the path contains "mp4" and type 1 otherwise.
                startActivity(new Intent(activity,MyAlbumActivity.class).putExtra("my_album_type", mCurPath.contains("mp4")? 2:1));
                break;
            case R.id.tv_exposure:
                changeParamsView(ParamsMode.exposure);
                break;
            case R.id.tv_photo:
                // Switching between photo and video mode only swaps which capture button and timer
                // are visible and recolors the labels; the camera itself is not touched.
                tvVideo.setTextColor(Color.parseColor("#ffffff"));
                tvPhoto.setTextColor(Color.parseColor("#f13864"));
                btnTakeShot.setVisibility(View.VISIBLE);
                btnRecord.setVisibility(View.GONE);
                mChronometer.setVisibility(View.INVISIBLE);
                break;
            case R.id.tv_scence:
                changeParamsView(ParamsMode.scence);
                break;
            case R.id.tv_video:
                tvVideo.setTextColor(Color.parseColor("#f13864"));
                tvPhoto.setTextColor(Color.parseColor("#ffffff"));
                btnTakeShot.setVisibility(View.GONE);
                btnRecord.setVisibility(View.VISIBLE);
                mChronometer.setVisibility(View.VISIBLE);
                break;
            case R.id.tv_white_balance:
                changeParamsView(ParamsMode.whiteBalance);
                break;
            case R.id.tv_zoom:
                changeParamsView(ParamsMode.zoom);
                break;
            case R.id.iv_params:
                // Toggles the whole parameter panel, and its icon, between shown and hidden.
                if (llBottom.getVisibility() == View.VISIBLE) {
                    llBottom.setVisibility(View.GONE);
                    ivParams.setImageResource(R.mipmap.parameter);
                } else {
                    llBottom.setVisibility(View.VISIBLE);
                    ivParams.setImageResource(R.mipmap.parameter_open);
                }
                break;
            case R.id.fl_flashlight: //闪光灯
                // The icon follows the flash state the preview reports, not a flag kept here.
                if (tcpCamera.isFlashLightOn()) {
                    tcpCamera.turnLightOff();
                    btnFlashLight.setImageResource(R.mipmap.flash_close);
                } else {
                    btnFlashLight.setImageResource(R.mipmap.flash_open);
                    tcpCamera.turnLightOn();
                }
                break;
            default:
                break;
        }
    }

    private TextureCameraPreview.OnStartVideoListener mOnStartVideoListener = new TextureCameraPreview.OnStartVideoListener() {
        @Override
        public void onStart() {
            // A format of "%s" shows the bare MM:SS time. Resetting the base to now makes the
            // elapsed time start at zero for the limit check.
            mChronometer.setFormat("%s");
            mChronometer.setBase(SystemClock.elapsedRealtime());
            mChronometer.start();
        }

        @Override
        public void onStop() {
            // The chronometer is stopped first. If the file is missing or no frame can be read,
            // the method returns before the thumbnail, overlay, timer text and database entry are
            // updated.
            mChronometer.stop();
            if (TextUtils.isEmpty(mCurPath) || !new File(mCurPath).exists()) {
                return;
            }
            Bitmap videoPhoto = getVideoThumbnail(mCurPath);
            if (videoPhoto == null) {
                return;
            }
            ivThumbnail.setImageBitmap(videoPhoto);
            findViewById(R.id.fl_video_cover).setVisibility(View.VISIBLE);
            mChronometer.setText("00:00");
            // The database write runs on a separate thread, away from the main thread.
            new Thread(new Runnable() {
                @Override
                public void run() {
                    DbUtils.saveVideo2DB(activity,mCurPath);
                }
            }).start();
        }
    };

    @Override
    protected void onPause() {
        super.onPause();
        // Sensor updates stop while the screen is hidden. The flash is switched off and any
        // recording is stopped, with the icons reset, so neither keeps running in the background.
        mSensorManager.unregisterListener(mLsnSensorEvent);

        if (tcpCamera.isFlashLightOn()) {
            tcpCamera.turnLightOff();
            btnFlashLight.setImageResource(R.mipmap.flash_close);
        }
        if (tcpCamera.isRecording()) {
            tcpCamera.stopRecord();
            btnRecord.setBackgroundResource(R.mipmap.video);
        }
    }

    /**
     * 设置图片方向
     */
    private void setPictureDegreeZero(String filePath) {
        // The tag is rewritten in the file in place. An IOException is only logged, so the photo
        // keeps whatever tag it had.
        try {
            ExifInterface ei = new ExifInterface(filePath);
            ei.setAttribute(ExifInterface.TAG_ORIENTATION, String.valueOf(ExifInterface.ORIENTATION_NORMAL));
            ei.saveAttributes();
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    /**
     * 更新选项卡文字的大小和颜色
     */
    private void updateTab(final TabHost tabHost) {
        // Every tab title is set to 16sp; the current tab gets the highlight color and the others
        // get white.
        for (int i = 0; i < tabHost.getTabWidget().getChildCount(); i++) {
            TextView tv = tabHost.getTabWidget().getChildAt(i)
                    .findViewById(android.R.id.title);
            tv.setTextSize(16);

            if (tabHost.getCurrentTab() == i) {//选中
                tv.setTextColor(Color.parseColor("#e43f30"));
            } else {//不选中
                tv.setTextColor(this.getResources().getColorStateList(android.R.color.white));
            }
        }
    }

    /**
     * 获取照片的拍摄角度
     */
    private int getBitmapDegree(String path) {
        // Only the three plain rotation values map to degrees; any other value, a missing tag or
        // an IOException gives 0.
        int degree = 0;
        try {
            // 从指定path中获取图片的拍摄方向
            ExifInterface exifInterface = new ExifInterface(path);
            int orientation = exifInterface.getAttributeInt(
                    ExifInterface.TAG_ORIENTATION,
                    ExifInterface.ORIENTATION_NORMAL);

            switch (orientation) {
                case ExifInterface.ORIENTATION_ROTATE_90:
                    degree = 90;
                    break;
                case ExifInterface.ORIENTATION_ROTATE_180:
                    degree = 180;
                    break;
                case ExifInterface.ORIENTATION_ROTATE_270:
                    degree = 270;
                    break;
                case ExifInterface.ORIENTATION_NORMAL:
                default:
                    break;
            }
        } catch (IOException e) {
            e.printStackTrace();
        }

        return degree;
    }

    /**
     * 调转到系统相册
     */
    private void gotoAlbum() {
        // Nothing opens unless a captured file exists on disk.
        if (TextUtils.isEmpty(mCurPath) || !new File(mCurPath).exists()) {
            return;
        }

        File file = new File(mCurPath);
        Intent intent = new Intent(Intent.ACTION_VIEW);

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            intent.setFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
            Uri uri = FileProvider.getUriForFile(this, "com.renmebex.camera.fileProvider", file);//通过FileProvider创建一个content类型的Uri

            if (isMp4()) {
                intent.setDataAndType(uri, "video/*");
            } else {
                intent.setDataAndType(uri, "image/*");
            }
        } else {
            if (isMp4()) {
                intent.setDataAndType(Uri.fromFile(file), "video/*");
            } else {
                intent.setDataAndType(Uri.fromFile(file), "image/*");
            }
        }

        startActivity(intent);
    }

    private boolean isMp4() {
        // The check uses the ".mp4" substring and assumes mCurPath is not null; gotoAlbum ensures
        // that before calling it.
        if (mCurPath.contains(".mp4")) {
            return true;
        }
        return false;
    }

    /**
     * 获取视频第一帧作为缩略图，失败时返回null
     */
    public static Bitmap getVideoThumbnail(String videoPath) {
        // Calling getFrameAtTime with no argument returns a frame the retriever picks, near the
        // start of the clip. Any failure is logged and gives null, and the retriever is released
        // in finally on every path.
        MediaMetadataRetriever mediaMetadataRetriever = new MediaMetadataRetriever();
        Bitmap bitmap = null;
        try {
            //根据文件路径获取缩略图
            mediaMetadataRetriever.setDataSource(videoPath);
            //获得第一帧图片
            bitmap = mediaMetadataRetriever.getFrameAtTime();
        } catch (Exception e) {
            Log.d("test", "getVideoThumbnail===" + e.getMessage());
        } finally {
            try {
                mediaMetadataRetriever.release();
            } catch (Exception ex) {
                Log.d("test", "getVideoThumbnail===" + ex.getMessage());
            }
        }
        return bitmap;
    }

    /**
     * 相机参数性枚举
     */
    private enum ParamsMode {
        /**
         * The zoom mode is the starting value of mCurParamsMode.
         */
        zoom, exposure, whiteBalance, scence
    }

    public static int px2dip(int i) {
        // Uses the system display density. For example, 100 px at density 3.0 gives 33.33 + 0.5,
        // which truncates to 33.
        float v = Resources.getSystem().getDisplayMetrics().density;
        return (int) (i / v + 0.5f);
    }

    public static float dip2px(float i) {
        final float scale = Resources.getSystem().getDisplayMetrics().density;
        // The 0.5 is added but the result stays a float: 10dp at density 2.0 gives 20.5. Callers
        // must cast to int to get the rounding.
        return i * scale + 0.5f;
    }

    @Override
    protected void onResume() {
        // Registered at the UI sample rate and paired with the unregister call in onPause.
        mSensorManager.registerListener(mLsnSensorEvent, mOrientationSensor, SensorManager.SENSOR_DELAY_UI);
        super.onResume();
    }

    private SensorEventListener mLsnSensorEvent = new SensorEventListener() {

        @Override
        public void onSensorChanged(SensorEvent event) {
            // Accelerometer values are in m/s², and gravity is about 9.8, so a reading above 8 in
            // magnitude on one axis means gravity lies mostly along it. From portrait, x above 8
            // gives 90 and x below -8 gives 270. From landscape, y above 8 gives 0 and y below -8
            // gives 180. The device cannot jump straight from 90 to 270 without first returning to
            // portrait.
            if ((event.values[0] > 8 || event.values[0] < -8) && curOrientationPortrait) {
                mCurDegree = event.values[0] > 8 ? 90 : 270;
                Log.d(TAG, "event===" + "横屏====" + event.values[0] + ";;mCurDegree:" + mCurDegree);
                curOrientationPortrait = false;
            } else if ((event.values[1] > 8 || event.values[1] < -8) && !curOrientationPortrait) {
                mCurDegree = event.values[1] > 8 ? 0 : 180;
                Log.d(TAG, "event===" + "竖屏===" + event.values[1] + ";;mCurDegree:" + mCurDegree);
                curOrientationPortrait = true;
            }

        }

        @Override
        public void onAccuracyChanged(Sensor sensor, int accuracy) {

        }
    };
}
