/*
 * Shows one album item full screen, either as a zoomable image or as a video with a play/pause
 * button, a seek bar and time labels. init reads the path, type, timestamp and label overrides
 * from the launching Intent, then either loads the image or calls initPlayer. For video, a Timer
 * sends message 1 to mHandler every 50 ms, and mHandler copies the playback position into the seek
 * bar and progress text. mIsVideoPlaying and mIsPlayingTouch are shared by the click handler, the
 * seek bar listener and mHandler, and they decide which of them may move the seek bar or seek the
 * video.
 */
package com.renmebex.camera.activity;

import android.graphics.Color;
import android.media.MediaPlayer;
import android.os.Message;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.SeekBar;
import android.widget.TextView;
import android.widget.VideoView;

import butterknife.BindView;
import butterknife.OnClick;

import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.RequestOptions;
import com.github.chrisbanes.photoview.PhotoView;
import com.renmebex.camera.R;
import com.renmebex.camera.utils.DateTimeUtils;
import com.renmebex.camera.utils.ImageLoader;
import com.renmebex.camera.utils.TimeUtils;
import com.renmebex.camera.utils.ToastUtils;

import java.util.Date;
import java.util.Timer;
import java.util.TimerTask;

public class MyVideoPhotoDetailActivity extends BaseActivity {

    @BindView(R.id.pv_img)
    PhotoView pvImg;
    @BindView(R.id.tv_back)
    TextView tvBack;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.tv_right)
    TextView tvRight;

    @BindView(R.id.vv_video)
    VideoView vvVideo;
    @BindView(R.id.iv_play_pause)
    ImageView ivPlayPause;

    @BindView(R.id.tv_playing_progress)
    TextView tvProgress;
    @BindView(R.id.tv_playing_duration)
    TextView tvDuration;
    @BindView(R.id.sb_video)
    SeekBar sbVideo;

    @BindView(R.id.view_media_controller)
    View vMediaController;

    public static final String INTENT_KEY_PATH = "path";
    public static final String INTENT_KEY_CREATE_TIME = "create_time";
    public static final String STRING_BACK = "back";

    private String mPath;
    /**
     * Media kind from the Intent: 2 selects the video branch in init, and any other value,
     * including the default 1, shows an image.
     */
    private int mType = 1;
    private boolean mIsFromCommunity = false;
    private Timer mTimer;
    /**
     * Starts true because initPlayer calls resumePlay straight away; pausePlay and the completion
     * listener clear it.
     */
    private boolean mIsVideoPlaying = true;
    /**
     * Set only when a drag starts during playback. While it is set, mHandler stops updating the
     * bar and onProgressChanged seeks the video as the thumb moves.
     */
    private boolean mIsPlayingTouch = false;

    private MyHandler mHandler = new MyHandler(this) {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            if (msg.what == 1) {
                if (vvVideo == null || sbVideo == null || tvProgress == null) {
                    return;
                }
                // Skipped while paused or dragging, so the 50 ms updates don't pull the thumb back
                // from where the user put it.
                if (mIsVideoPlaying && !mIsPlayingTouch) {
                    sbVideo.setProgress(vvVideo.getCurrentPosition());
                    tvProgress.setText(TimeUtils.formatMinuteSecond(vvVideo.getCurrentPosition()));
                }
            }
        }
    };

    @OnClick({R.id.iv_play_pause, R.id.tv_back})
    void onViewClick(View v) {
        switch (v.getId()) {
            case R.id.iv_play_pause:
                if (mIsVideoPlaying) {
                    pausePlay();
                } else {
                    resumePlay();
                }
                break;
            case R.id.tv_back:
                finish();
                break;
        }
    }

    @Override
    public boolean getFullScreen() {
        return false;
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_my_video_photo_detail;
    }

    @Override
    public void init() {
        tvBack.setText("我的相册");
        tvRight.setTextColor(Color.parseColor("#999999"));
        tvTitle.setVisibility(View.INVISIBLE);

        mPath = getIntent().getStringExtra(INTENT_KEY_PATH);
        mType = getIntent().getIntExtra("my_album_type", 1);
        mIsFromCommunity = getIntent().getBooleanExtra("is_from_community", false);
        // When the extra is missing this is 0, so the label shows the Date for epoch millisecond
        // 0.
        long time = getIntent().getLongExtra(INTENT_KEY_CREATE_TIME, 0);
        tvRight.setText(DateTimeUtils.dateToStrLong(new Date(time)));

        if (TextUtils.isEmpty(mPath)) {
            ToastUtils.shortShow(activity, "路径错误");
            finish();
            return;
        }

        if (mIsFromCommunity) {
            tvBack.setText("详情");
            tvRight.setText(getIntent().getStringExtra(INTENT_KEY_CREATE_TIME));
        }
        // Applied after the community label, so a non-empty back extra wins over both earlier
        // texts.
        String back = getIntent().getStringExtra(STRING_BACK);
        if (!TextUtils.isEmpty(back)) tvBack.setText(back);

        // type 2 is a video, anything else is shown as an image
        if (mType == 2) {
            vMediaController.setVisibility(View.VISIBLE);
            vvVideo.setVisibility(View.VISIBLE);
            pvImg.setVisibility(View.GONE);

            initPlayer();

        } else {
            ImageLoader.loadImageView(activity, mPath, pvImg, new RequestOptions().centerInside().dontAnimate()
                    .diskCacheStrategy(DiskCacheStrategy.NONE));
        }
    }

    /**
     * The listeners are registered before setVideoPath, so the prepared callback is in place to
     * size the seek bar once the duration is known.
     */
    private void initPlayer() {
        vvVideo.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
            @Override
            public void onCompletion(MediaPlayer mp) {
                ivPlayPause.setImageDrawable(getResources().getDrawable(R.mipmap.play_s));
                // Clearing the flag before setProgress(0) makes onProgressChanged take its paused
                // branch and call seekTo(0), so the next play starts from the beginning.
                mIsVideoPlaying = false;
                tvProgress.setText("00:00");
                sbVideo.setProgress(0);
            }
        });
        vvVideo.setOnPreparedListener(new MediaPlayer.OnPreparedListener() {
            @Override
            public void onPrepared(MediaPlayer mp) {
                // The bar's range is the duration in milliseconds, so progress maps directly to a
                // seekTo position; a 90000 ms clip gives a 0–90000 bar.
                sbVideo.setMax(mp.getDuration());
                tvDuration.setText(TimeUtils.formatMinuteSecond(mp.getDuration()));
            }
        });
        //设置视频路径
        vvVideo.setVideoPath(mPath);
        sbVideo.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                Log.d("onProgressChanged", "onProgressChanged======"+progress);
                // When paused, any change of progress, whether from a drag or from the completion
                // reset, moves the video and the label right away.
                if (!mIsVideoPlaying) {
                    tvProgress.setText(TimeUtils.formatMinuteSecond(progress));
                    vvVideo.seekTo(progress);
                }
                if (mIsPlayingTouch) {
                    vvVideo.seekTo(progress);
                }
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {
                // A drag that starts while paused leaves the flag unset, so the paused branch
                // above handles that drag on its own.
                if (mIsVideoPlaying) {
                    mIsPlayingTouch = true;
                    vvVideo.pause();
                }
            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {
                // Playback restarts only if this drag paused it.
                if (mIsPlayingTouch) {
                    vvVideo.start();
                    mIsPlayingTouch = false;
                }
            }
        });
        resumePlay();

        //定时器，获得播放进度
        mTimer = new Timer();
        // The timer runs on its own thread, so it touches no views; it only posts message 1, with
        // the first after 1 ms and then one every 50 ms.
        mTimer.schedule(new TimerTask() {
            @Override
            public void run() {
                mHandler.sendEmptyMessage(1);
            }
        }, 1, 50);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // mTimer exists only after initPlayer, so it is null for images and for an early finish on
        // a bad path.
        if (mTimer == null) return;
        mTimer.cancel();
        mTimer = null;
    }

    /**
     * Also used for the first start; the icon and the flag together keep later taps on the button
     * toggling correctly.
     */
    private void resumePlay() {
        vvVideo.start();
        vvVideo.requestFocus();
        ivPlayPause.setImageDrawable(getResources().getDrawable(R.mipmap.suspended));
        mIsVideoPlaying = true;
    }

    private void pausePlay() {
        vvVideo.pause();
        ivPlayPause.setImageDrawable(getResources().getDrawable(R.mipmap.play_s));
        mIsVideoPlaying = false;
    }
}
