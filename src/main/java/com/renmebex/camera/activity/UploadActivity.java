/*
 * Lets the user name a photo or video file, pick one theme from a server-fetched list, and upload
 * it. init reads the file path and a video flag from the Intent, shows the file as a cover and
 * requests themes into a three-column grid. Tapping upload checks the name and theme, runs a
 * server sensitive-word check, and only on code 0 goes on to the video or image upload. Both
 * upload paths do file work on a plain background thread and return to the UI thread with
 * runOnUiThread before touching views or starting the upload. The shared LoadingManager dialog
 * covers the check and the upload; during a video upload, dismissing it cancels the UploadManager
 * transfer.
 */
package com.renmebex.camera.activity;

import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Rect;
import android.support.annotation.NonNull;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.RequestOptions;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.renmebex.camera.BaseApplication;
import com.renmebex.camera.PictureUtil;
import com.renmebex.camera.R;
import com.renmebex.camera.Uuid;
import com.renmebex.camera.adapter.UploadThemeAdapter;
import com.renmebex.camera.models.User;
import com.renmebex.camera.net.NetTaskCallBack;
import com.renmebex.camera.net.RetrofitManager;
import com.renmebex.camera.net.models.NBaseBean;
import com.renmebex.camera.net.models.NListPicThemeBean;
import com.renmebex.camera.net.models.NPicThemeBean;
import com.renmebex.camera.net.models.NUploadImgBean;
import com.renmebex.camera.utils.DisplayUtil;
import com.renmebex.camera.utils.ImageLoader;
import com.renmebex.camera.utils.KeyBoardUtils;
import com.renmebex.camera.utils.LoadingManager;
import com.renmebex.camera.utils.LubanUtils;
import com.renmebex.camera.utils.ToastUtils;
import com.renmebex.camera.utils.UploadManager;
import com.renmebex.camera.utils.VideoUtil;

import java.io.File;
import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.List;

/**
 * @desc: 上传界面
 */
public class UploadActivity extends BaseActivity {
    /**
     * Intent extra key for a boolean flag: true sends the upload down the video path and keeps the
     * play button visible, while a missing extra reads as false and the file is treated as an
     * image.
     */
    public static final String INTENT_KEY_IS_VIDEO = "is_video";

    @BindView(R.id.tv_back)
    TextView tvBack;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.tv_right)
    TextView tvRight;
    @BindView(R.id.rlv_theme)
    RecyclerView rlvTheme;
    @BindView(R.id.iv_cover)
    ImageView ivCover;
    @BindView(R.id.et_name)
    EditText etName;
    @BindView(R.id.iv_play_btn)
    ImageView ivPlayBtn;

    /**
     * File path from the "path" Intent extra. The cover preview, the detail screen and both upload
     * threads read it, and its parent directory receives the generated cover or the compressed
     * copy.
     */
    private String mPath;
    /**
     * Backing list shared with the adapter. initTheme fills it in place, so the adapter shows the
     * new items after notifyDataSetChanged, and click positions index into it directly.
     */
    private List<NPicThemeBean> mThemeList;
    private UploadThemeAdapter mUploadThemeAdapter;
    private boolean mIsVideo;

    @Override
    public int getLayoutId() {
        return R.layout.activity_upload;
    }

    @Override
    public boolean getFullScreen() {
        return false;
    }

    @Override
    public void init() {
        // Defaults to false, so a launch without the extra is handled as an image upload.
        mIsVideo = getIntent().getBooleanExtra(INTENT_KEY_IS_VIDEO, false);
        etName.clearFocus();
        KeyBoardUtils.closeKeybord(etName, activity);
        mThemeList = new ArrayList<>();
        tvBack.setText("返回");
        tvTitle.setText("上传作品");
        tvRight.setText("取消");
        mPath = getIntent().getStringExtra("path");
        // An empty or missing path stops setup here, so the grid, cover, adapter and theme request
        // are never set up.
        if (TextUtils.isEmpty(mPath)) {
            ToastUtils.shortShow(activity, "路径错误");
            return;
        }
        GridLayoutManager gridLayoutManager = new GridLayoutManager(activity, 3);
        rlvTheme.setLayoutManager(gridLayoutManager);
        rlvTheme.addItemDecoration(new RecyclerView.ItemDecoration() {
            @Override
            public void getItemOffsets(@NonNull Rect outRect, int itemPosition, @NonNull RecyclerView parent) {
                super.getItemOffsets(outRect, itemPosition, parent);
                // Puts 8dp of space above every grid item and leaves the other sides at their
                // default offsets.
                outRect.top = DisplayUtil.dip2px(activity, 8);
            }
        });
        // Loads the file itself as the cover, centered inside the view with no animation and no
        // disk caching.
        ImageLoader.loadImageView(activity, mPath, ivCover, new RequestOptions()
                .centerInside()
                .dontAnimate()
                .diskCacheStrategy(DiskCacheStrategy.NONE));
        mUploadThemeAdapter = new UploadThemeAdapter(R.layout.item_upload_theme, mThemeList);
        mUploadThemeAdapter.bindToRecyclerView(rlvTheme);
        mUploadThemeAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                // The position indexes mThemeList directly, which lines up because the adapter was
                // built over this same list.
                NPicThemeBean nPicThemeBean = mThemeList.get(position);
                mUploadThemeAdapter.setSelected(nPicThemeBean);
            }
        });
        initTheme();
        if (!mIsVideo) {
            ivPlayBtn.setVisibility(View.GONE);
        }
    }

    private void initTheme() {
        RetrofitManager.getInstance().listPicTheme(new NetTaskCallBack() {
            @Override
            public void onPre() {
            }

            @Override
            public void onDone(Object result, Throwable throwable) {
                // On a network error the user sees the message in a toast and the theme list stays
                // as it was.
                if (throwable != null) {
                    ToastUtils.shortShow(activity, "我遇到了点麻烦：" + throwable.getMessage());
                    return;
                }
                NListPicThemeBean nListPicThemeBean = (NListPicThemeBean) result;
                // Code 0 is the success value checked in every callback here. Themes are appended
                // rather than replaced, so each successful response adds its items to the list.
                if (nListPicThemeBean.getCode() == 0) {
                    mThemeList.addAll(nListPicThemeBean.getData().getList());
                    mUploadThemeAdapter.notifyDataSetChanged();
                } else {
                    ToastUtils.shortShow(activity, nListPicThemeBean.getMessage());
                }
            }
        });
    }

    @OnClick({R.id.fl_upload, R.id.iv_cover, R.id.tv_back, R.id.tv_right})
    void onViewClick(View view) {
        switch (view.getId()) {
            case R.id.fl_upload:
                // The name is trimmed first, so a name made only of spaces counts as empty and is
                // rejected.
                String name = etName.getText().toString().trim();
                if (TextUtils.isEmpty(name)) {
                    ToastUtils.shortShow(activity, "请给作品取个名字～");
                    return;
                }
                // Both checks run before any network call, because the later upload reads the
                // selected theme's id without a null check.
                if (mUploadThemeAdapter.getSelected() == null) {
                    ToastUtils.shortShow(activity, "请选择个主题～");
                    return;
                }
                KeyBoardUtils.closeKeybord(etName, activity);
                checkSensitiveWord(name);
                break;
            case R.id.iv_cover:
                // The detail screen gets album type 2 for a video and 1 for an image, along with
                // the current time as create_time.
                int albumType = mIsVideo ? 2 : 1;
                Intent intent = new Intent(activity, MyVideoPhotoDetailActivity.class);
                intent.putExtra("path", mPath);
                intent.putExtra("back", "上传作品");
                intent.putExtra("create_time", System.currentTimeMillis());
                intent.putExtra("my_album_type", albumType);
                startActivity(intent);
                break;
            case R.id.tv_back:
            case R.id.tv_right:
                finish();
                break;
        }
    }

    private void checkSensitiveWord(final String name) {
        RetrofitManager.getInstance().checkSensitiveWord(name, new NetTaskCallBack() {
            @Override
            public void onPre() {
                // The dialog appears before the request is sent and stays up until onDone.
                LoadingManager.getInstance().showDialog(activity, "敏感词检测中");
            }

            @Override
            public void onDone(Object result, Throwable throwable) {
                // The dialog is dismissed first on every outcome, and each upload method then
                // shows its own dialog.
                LoadingManager.getInstance().dismissDialog();
                if (throwable != null) {
                    ToastUtils.shortShow(activity, "我遇到了点麻烦：" + throwable.getMessage());
                    return;
                }
                NBaseBean nBaseBean = (NBaseBean) result;
                // Only a clean check (code 0) starts an upload, and the flag read in init picks
                // which kind.
                if (nBaseBean.getCode() == 0) {
                    if (mIsVideo) {
                        doUploadVideo(name);
                    } else {
                        doUploadImg(name);
                    }
                } else {
                    ToastUtils.shortShow(activity, nBaseBean.getMessage());
                }
            }
        });
    }

    public void doUploadVideo(final String name) {
        // Registers the callback on the shared UploadManager before the upload starts, replacing
        // any earlier one; onDestroy clears it again. Each callback does its UI work through
        // runOnUiThread.
        UploadManager.getInstance(getApplicationContext()).setUploadCallBack(new UploadManager.UploadCallBack() {
            @Override
            public void onUploadSucceed(String tag, String keys) {
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        LoadingManager.getInstance().dismissDialog();
                        ToastUtils.shortShow(activity, "上传成功");
                        finish();
                    }
                });
            }

            @Override
            public void onUploadFailed(String tag, final String info) {
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        LoadingManager.getInstance().dismissDialog();
                        ToastUtils.shortShow(activity, info);
                    }
                });
            }

            @Override
            public void onUploadProgress(long uploadSize, long allSize) {
                // Turns the bytes sent into a percentage with one decimal using df. For example,
                // 512 of 2048 bytes gives 0.25 × 100, shown as "25.0%".
                final String progress = df.format(((float) uploadSize / allSize) * 100.0) + "%";
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        LoadingManager.getInstance().setMessage("已上传：" + progress);
                    }
                });
            }
        });
        LoadingManager.getInstance().showDialog(this, "上传中");
        // Whenever the loading dialog is dismissed, the listener calls cancel on the upload
        // manager.
        LoadingManager.getInstance().setOnDismissListener(new DialogInterface.OnDismissListener() {
            @Override
            public void onDismiss(DialogInterface dialog) {
                UploadManager.getInstance(getApplicationContext()).cancel();
            }
        });
        new Thread(new Runnable() {
            @Override
            public void run() {
                // The thumbnail is extracted on this background thread. A null bitmap ends the
                // upload with a failure toast and closes the dialog.
                final Bitmap bitmap = VideoUtil.getVideoThumbnail(mPath);
                if (bitmap == null) {
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            LoadingManager.getInstance().dismissDialog();
                            ToastUtils.shortShow(activity, "视频封面生成失败");
                        }
                    });
                    return;
                }
                File file = new File(mPath);
                final String parentPath = file.getParentFile().getAbsolutePath();
                // The cover is always written as temp.jpg beside the video, so each video upload
                // overwrites the previous cover in that directory.
                final String coverPath = parentPath + File.separator + "temp.jpg";
                PictureUtil.saveBitmap(coverPath, bitmap);
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        // Only the selected theme's id is sent, as a one-element array, and the
                        // name fills two separate arguments of upload.
                        String[] array = new String[]{mUploadThemeAdapter.getSelected().getId()};
                        UploadManager.getInstance(getApplicationContext())
                                .upload(getCurrentUser().getToken(), mPath, name, name, array, coverPath);
                    }
                });
            }
        }).start();
    }

    private void doUploadImg(final String name) {
        LoadingManager.getInstance().showDialog(activity, "上传中");
        new Thread(new Runnable() {
            @Override
            public void run() {
                File file = new File(mPath);
                String parentPath = file.getParentFile().getAbsolutePath();
                // A UUID file name keeps each compressed copy distinct. For example, /dir/a.png
                // compresses to /dir/<uuid>.jpg in the same directory.
                final String compressPath = parentPath + File.separator + Uuid.getUuid() + ".jpg";
                // The compression call finishes on this thread before the upload request is
                // posted, so the request always reads a file that has been fully written.
                LubanUtils.compressWithLuban(activity, new File(mPath), new File(compressPath), 500);
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        String[] array = new String[]{mUploadThemeAdapter.getSelected().getId()};
                        RetrofitManager.getInstance().uploadImg(name, array, compressPath, getCurrentUser().getToken(),
                                new NetTaskCallBack() {
                                    @Override
                                    public void onPre() {
                                    }

                                    @Override
                                    public void onDone(Object result, Throwable throwable) {
                                        // The dialog closes on every outcome. Only a code-0
                                        // response closes the screen; any other code keeps the
                                        // user here with the server's message shown.
                                        LoadingManager.getInstance().dismissDialog();
                                        if (throwable != null) {
                                            ToastUtils.shortShow(activity, "我遇到了点麻烦：" + throwable.getMessage());
                                            return;
                                        }
                                        NUploadImgBean nUploadImgBean = (NUploadImgBean) result;
                                        if (nUploadImgBean.getCode() == 0) {
                                            ToastUtils.shortShow(activity, "上传成功");
                                            finish();
                                        } else {
                                            ToastUtils.shortShow(activity, nUploadImgBean.getMessage());
                                        }
                                    }
                                });
                    }
                });
            }
        }).start();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Clears the callback so that a transfer still running after the screen closes no longer
        // calls finish or shows toasts through this activity.
        UploadManager.getInstance(getApplicationContext()).setUploadCallBack(null);
    }

    /**
     * The upload token comes from the user held by the application object, which both upload paths
     * read on the UI thread.
     */
    private User getCurrentUser() {
        return ((BaseApplication) getApplication()).getCurrentUser();
    }

    /**
     * One-decimal formatter used only for upload progress. "#0.0" always keeps one integer digit,
     * so a value of 0.5 shows as "0.5".
     */
    DecimalFormat df = new DecimalFormat("#0.0");
}
