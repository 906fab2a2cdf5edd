/*
 * Shows the user's saved photos and videos as two tabs, with a selection mode for deleting or
 * uploading items. Both fragments are added to one container at startup, and showFragment switches
 * between them; an intent extra picks the first tab. The right-hand button toggles a selection
 * flag that is copied into both fragments and swaps the bottom bar between its normal and upload
 * layouts. In selection mode, delete removes the current fragment's chosen items through DbUtils
 * after the user confirms, then reloads and resets. Upload needs a logged-in user and exactly one
 * chosen item, whose path goes to UploadActivity.
 */
package com.renmebex.camera.activity;

import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.renmebex.camera.BaseApplication;
import com.renmebex.camera.R;
import com.renmebex.camera.db.DbUtils;
import com.renmebex.camera.fragment.AlbumPhotoFragment;
import com.renmebex.camera.fragment.AlbumVideoFragment;
import com.renmebex.camera.models.Photo;
import com.renmebex.camera.models.Video;
import com.renmebex.camera.utils.ToastUtils;
import com.renmebex.camera.view.TipsDialog;

import java.util.List;

public class MyAlbumActivity extends BaseFragmentActivity {
    @BindView(R.id.tv_to_photo)
    TextView tvToPhoto;
    @BindView(R.id.tv_to_video)
    TextView tvToVideo;
    @BindView(R.id.tv_right)
    TextView tvRight;
    @BindView(R.id.ll_upload_mode)
    LinearLayout llUploadMode;
    @BindView(R.id.ll_normal_mode)
    LinearLayout llNormalMode;

    private AlbumPhotoFragment mAlbumPhotoFragment;
    private AlbumVideoFragment mAlbumVideoFragment;
    /**
     * True while multi-select is on; every change is pushed to both fragments, so they always
     * agree on the mode.
     */
    private boolean mIsSelectedMode = false;

    @Override
    public int getLayoutId() {
        return R.layout.activity_my_album;
    }

    @Override
    public void init() {
        mAlbumPhotoFragment = new AlbumPhotoFragment();
        mAlbumVideoFragment = new AlbumVideoFragment();
        // Both fragments share the same container, so only one is visible at a time and tab
        // changes rely on showFragment rather than replacing fragments.
        addFragment(mAlbumPhotoFragment, R.id.fl_container);
        addFragment(mAlbumVideoFragment, R.id.fl_container);
        // 1 opens the photo tab, 2 opens the video tab
        int type = getIntent().getIntExtra(INTENT_KEY_MY_ALBUM_TYPE, 1);
        // Only 2 selects the video tab; a missing extra defaults to 1, and any other value, such
        // as 0 or 3, opens the photo tab.
        if (2 == type) {
            showFragment(mAlbumVideoFragment, mCurFragment);
            setDrawableLeft(tvToPhoto, getResources().getDrawable(R.mipmap.photo_grey));
            setDrawableLeft(tvToVideo, getResources().getDrawable(R.mipmap.video_red));
            tvToPhoto.setTextColor(Color.parseColor("#999999"));
            tvToVideo.setTextColor(Color.parseColor("#f13864"));
            showFragment(mAlbumVideoFragment, mCurFragment);
        } else {
            showFragment(mAlbumPhotoFragment, mCurFragment);
        }
    }

    @Override
    public boolean getFullScreen() {
        return false;
    }

    @OnClick({R.id.tv_back,
            R.id.tv_right,
            R.id.ll_to_photo,
            R.id.ll_to_video,
            R.id.ll_del,
            R.id.ll_upload})
    void onViewClick(View view) {
        switch (view.getId()) {
            case R.id.tv_back:
                finish();
                break;
            case R.id.tv_right:
                // The flag is flipped only after the views change, so this test reads the old
                // state: leaving selection mode brings back the normal bar, and entering it shows
                // the upload and delete bar.
                if (mIsSelectedMode) {
                    llUploadMode.setVisibility(View.GONE);
                    llNormalMode.setVisibility(View.VISIBLE);
                    tvRight.setText("选择");
                } else {
                    llUploadMode.setVisibility(View.VISIBLE);
                    llNormalMode.setVisibility(View.GONE);
                    tvRight.setText("取消");
                }
                mIsSelectedMode = !mIsSelectedMode;
                // Both fragments are updated, not just the visible one, so switching tabs keeps
                // the same mode.
                mAlbumVideoFragment.setIsSelectedMode(mIsSelectedMode);
                mAlbumPhotoFragment.setIsSelectedMode(mIsSelectedMode);
                break;
            case R.id.ll_to_photo://photo
                // The active tab gets the red icon and #f13864 text, and the inactive tab gets the
                // grey icon and #999999 text.
                setDrawableLeft(tvToPhoto, getResources().getDrawable(R.mipmap.photo_red));
                setDrawableLeft(tvToVideo, getResources().getDrawable(R.mipmap.video_grey));
                tvToPhoto.setTextColor(Color.parseColor("#f13864"));
                tvToVideo.setTextColor(Color.parseColor("#999999"));
                showFragment(mAlbumPhotoFragment, mCurFragment);
                break;
            case R.id.ll_to_video://video
                setDrawableLeft(tvToPhoto, getResources().getDrawable(R.mipmap.photo_grey));
                setDrawableLeft(tvToVideo, getResources().getDrawable(R.mipmap.video_red));
                tvToPhoto.setTextColor(Color.parseColor("#999999"));
                tvToVideo.setTextColor(Color.parseColor("#f13864"));
                showFragment(mAlbumVideoFragment, mCurFragment);
                break;
            case R.id.ll_del://delete
                TipsDialog dialog = new TipsDialog(activity, "温馨提示", "确定删除选中的内容吗？", new TipsDialog.TipsDialogListener() {
                    @Override
                    public void onConfirm() {
                        // The current fragment decides which items are deleted, and anything that
                        // is not the photo fragment is cast to the video fragment. Deleting
                        // through DbUtils comes before load(), so the reload shows the removal.
                        if (mCurFragment instanceof AlbumPhotoFragment) {
                            AlbumPhotoFragment albumPhotoFragment = (AlbumPhotoFragment) mCurFragment;
                            DbUtils.delPhotos(activity, albumPhotoFragment.getDelList());
                            albumPhotoFragment.load();
                        } else {
                            AlbumVideoFragment albumVideoFragment = (AlbumVideoFragment) mCurFragment;
                            DbUtils.delVideos(activity, albumVideoFragment.getDelList());
                            albumVideoFragment.load();
                        }
                        // After a confirmed delete, both fragments leave selection mode.
                        reset2Normal();
                    }

                    @Override
                    public void onCancel() {

                    }
                });
                dialog.show();
                break;
            case R.id.ll_upload://upload
                // Without a login, the login screen opens instead and the current selection is
                // kept.
                if (!hasLogined()) {
                    startActivity(new Intent(activity, LoginWithSMSActivity.class));
                    return;
                }
                Intent intent = new Intent(activity, UploadActivity.class);
                String path = "";
                if (mCurFragment instanceof AlbumPhotoFragment) {
                    AlbumPhotoFragment albumPhotoFragment = (AlbumPhotoFragment) mCurFragment;
                    List<Photo> delList = albumPhotoFragment.getDelList();
                    // Exactly one item is accepted: with 2 selected a toast refuses the upload,
                    // and with 0 another toast asks for a choice, so get(0) is only reached when
                    // the size is 1.
                    if (delList.size() > 1) {
                        ToastUtils.shortShow(activity, "仅支持单张图片上传");
                        return;
                    } else if (delList.size() == 0) {
                        ToastUtils.shortShow(activity, "请选择照片");
                        return;
                    }
                    path = delList.get(0).getPath();
                } else {
                    AlbumVideoFragment albumVideoFragment = (AlbumVideoFragment) mCurFragment;
                    List<Video> delList = albumVideoFragment.getDelList();
                    if (delList.size() > 1) {
                        ToastUtils.shortShow(activity, "仅支持单视频上传");
                        return;
                    } else if (delList.size() == 0) {
                        ToastUtils.shortShow(activity, "请选择视频");
                        return;
                    }
                    path = delList.get(0).getPath();
                    // Only video uploads set is_video, so photo uploads are told apart by the
                    // missing flag.
                    intent.putExtra("is_video", true);
                }
                intent.putExtra("path", path);
                startActivity(intent);
                break;
        }
    }

    /**
     * The login state is read from the application object, not kept in this activity.
     */
    private boolean hasLogined() {
        return ((BaseApplication) getApplication()).hasLogined();
    }

    /**
     * Sets the flag to false instead of toggling it, so calling this twice leaves the same normal
     * state.
     */
    public void reset2Normal() {
        mIsSelectedMode = false;
        llUploadMode.setVisibility(View.GONE);
        llNormalMode.setVisibility(View.VISIBLE);
        tvRight.setText("选择");
        mAlbumVideoFragment.setIsSelectedMode(mIsSelectedMode);
        mAlbumPhotoFragment.setIsSelectedMode(mIsSelectedMode);
    }

    private void setDrawableLeft(TextView textView, Drawable drawable) {
        // setCompoundDrawables uses the drawable's bounds as given, so they are set to its minimum
        // size first, or the icon would have no size.
        drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
        textView.setCompoundDrawables(drawable, null, null, null);
    }

    /**
     * Read in init(): a value of 2 opens the video tab, and anything else opens the photo tab.
     */
    public static final String INTENT_KEY_MY_ALBUM_TYPE = "my_album_type";

}
