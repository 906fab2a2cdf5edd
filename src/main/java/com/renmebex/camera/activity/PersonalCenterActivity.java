/*
 * Shows the signed-in user's profile and lets them change the avatar, edit details, open their
 * works or log out. Each onResume takes the first stored User row and fetches fresh profile data
 * from the server to fill the text views; with no row the screen closes. Tapping the avatar opens
 * the gallery through the TakePhoto helper from init, and a picked image reaches takeSuccess,
 * which compresses it off the UI thread, uploads it, then saves the returned avatar URL in mUser
 * and the database. mUser must be loaded by initUser before the upload and logout paths use it.
 */
package com.renmebex.camera.activity;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.renmebex.camera.BaseApplication;
import com.renmebex.camera.R;
import com.renmebex.camera.Uuid;
import com.renmebex.camera.db.DbUtils;
import com.renmebex.camera.models.User;
import com.renmebex.camera.net.NetTaskCallBack;
import com.renmebex.camera.net.RetrofitManager;
import com.renmebex.camera.net.models.NLoginBean;
import com.renmebex.camera.net.models.NUpdateAvatarBean;
import com.renmebex.camera.utils.ImageLoader;
import com.renmebex.camera.utils.LoadingManager;
import com.renmebex.camera.utils.LubanUtils;
import com.renmebex.camera.utils.ToastUtils;
import com.renmebex.camera.view.TipsDialog;

import java.io.File;
import java.util.List;

import org.devio.takephoto.app.TakePhoto;
import org.devio.takephoto.model.TResult;

public class PersonalCenterActivity extends BaseTakePhotoActivity {

    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.tv_right)
    TextView tvRight;
    @BindView(R.id.iv_avatar)
    ImageView ivAvatar;
    @BindView(R.id.tv_username)
    TextView tvUsername;
    @BindView(R.id.tv_birthday)
    TextView tvBirthday;
    @BindView(R.id.tv_sex)
    TextView tvSex;
    @BindView(R.id.tv_nickname)
    TextView tvNickname;

    /**
     * Replaced on every onResume by the first stored row; its token authorizes both network calls,
     * and it is the user passed to delUser on logout.
     */
    private User mUser;
    /**
     * Set once in init and reused for every avatar pick, so it must not be null by the time the
     * avatar is tapped.
     */
    private TakePhoto mTakePhoto;

    @OnClick({R.id.iv_avatar, R.id.tv_back, R.id.tv_right, R.id.rl_my_works, R.id.btn_logout})
    void onViewClick(View v) {
        switch (v.getId()) {
            case R.id.iv_avatar:
                // The picked image comes back through takeSuccess, takeFail or takeCancel.
                mTakePhoto.onPickFromGallery();
                break;
            case R.id.tv_back:
                finish();
                break;
            case R.id.tv_right:
                startActivity(new Intent(activity, EditPersonInfoActivity.class));
                break;
            case R.id.rl_my_works:
                Intent intent = new Intent(activity, CommunityActivity.class);
                intent.putExtra("isMine", true);
                startActivity(intent);
                break;
            case R.id.btn_logout:
                // Nothing happens until the dialog is confirmed; onCancel does nothing more.
                new TipsDialog(activity, "温馨提示", "确定要退出吗？", new TipsDialog.TipsDialogListener() {
                    @Override
                    public void onConfirm() {
                        // Logout is handled locally here: delUser gets the current mUser and the
                        // screen closes, with no server request.
                        DbUtils.delUser(activity, mUser);
                        ToastUtils.shortShow(activity, "成功退出");
                        finish();
                    }

                    @Override
                    public void onCancel() { }
                }).show();

                break;
        }
    }

    @Override
    public boolean getFullScreen() {
        return false;
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_personal_center1;
    }

    @Override
    public void init() {
        mTakePhoto = getTakePhoto();

        tvTitle.setText("个人中心");
        tvRight.setText("编辑");
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

    }

    @Override
    public void takeSuccess(final TResult result) {
        super.takeSuccess(result);

        // The dialog opened here is dismissed only in the upload callback's onDone.
        LoadingManager.getInstance().showDialog(activity, "上传中");
        new Thread(new Runnable() {
            @Override
            public void run() {
                // Example: an original at /a/b/img.png gives /a/b/<uuid>.jpg, a new file beside
                // the original, so the picked image is not overwritten.
                final String path = new File(result.getImage().getOriginalPath()).getParentFile().getAbsolutePath()
                        + File.separator + Uuid.getUuid() + ".jpg";
                // Compression reads and writes files, so it runs on this worker thread; the upload
                // starts only after it returns, because it sends the compressed file at path.
                LubanUtils.compressWithLuban(activity, new File(result.getImage().getOriginalPath()), new File(path), 500);
                // Back on the UI thread before the request, since its callback updates views.
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        RetrofitManager.getInstance().uploadAvatar(path, mUser.getToken(), new NetTaskCallBack() {
                            @Override
                            public void onPre() {

                            }

                            @Override
                            public void onDone(Object bean, Throwable e) {
                                LoadingManager.getInstance().dismissDialog();

                                if (e != null) {
                                    ToastUtils.shortShow(activity, "我遇到了点麻烦：" + e.getMessage());
                                } else {
                                    NUpdateAvatarBean updateAvatarBean = (NUpdateAvatarBean) bean;
                                    // Code 0 is success; any other code only shows the server's
                                    // message and leaves mUser unchanged.
                                    if (updateAvatarBean.getCode() == 0) {
                                        ToastUtils.shortShow(activity, "设置成功");
                                        // The avatar view shows the local original file, while the
                                        // URL returned by the server is what gets stored.
                                        ImageLoader.loadImageViewLodingCircle(activity, result.getImage().getOriginalPath(), ivAvatar);
                                        mUser.setAvatar(updateAvatarBean.getData().getAvatar());
                                        DbUtils.insertOrUpdateUser(activity, mUser);

                                    } else {
                                        ToastUtils.shortShow(activity, updateAvatarBean.getMessage());
                                    }
                                }
                            }
                        });
                    }
                });
            }
        }).start();
    }

    @Override
    public void takeFail(TResult result, String msg) {
        super.takeFail(result, msg);
    }

    @Override
    public void takeCancel() {
        super.takeCancel();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Reloading on each resume means changes made in EditPersonInfoActivity appear when the
        // user returns.
        initUser();
    }

    private void initUser() {
        // Only the first row is used; any further rows are ignored.
        List<User> users = ((BaseApplication)getApplication()).getDaoSession().getUserDao().loadAll();
        if (users != null && users.size() != 0) {
            mUser = users.get(0);
            // onPre shows the loading dialog and onDone dismisses it whether or not the request
            // failed.
            RetrofitManager.getInstance().userInfo(mUser.getToken(), new NetTaskCallBack() {
                @Override
                public void onPre() {
                    LoadingManager.getInstance().showDialog(activity, "加载中");
                }

                @Override
                public void onDone(Object bean, Throwable e) {
                    LoadingManager.getInstance().dismissDialog();

                    if (e != null) {
                        ToastUtils.shortShow(activity, "我遇到了点麻烦：" + e.getMessage());
                    } else {
                        NLoginBean loginBean = (NLoginBean) bean;
                        if (loginBean.getCode() == 0) {
                            tvUsername.setText(loginBean.getData().getUser().getUsername());
                            tvNickname.setText(loginBean.getData().getUser().getNickname());
                            tvBirthday.setText(loginBean.getData().getUser().getBirthday());
                            // Gender 1 shows the female label; any other value, including 0, shows
                            // the male label.
                            tvSex.setText(1 == loginBean.getData().getUser().getGender() ? "女" : "男");
                            // An empty avatar URL skips loading and keeps the current image;
                            // otherwise a resize query is appended so a smaller version is
                            // fetched, with the headportrait mipmap passed as fallback.
                            if (!TextUtils.isEmpty(loginBean.getData().getUser().getAvatar()))
                                ImageLoader.loadImageViewLodingCircle(activity, loginBean.getData().getUser().getAvatar()
                                        + "?x-oss-process=image/resize,h_100", ivAvatar, R.mipmap.headportrait, R.mipmap.headportrait);

                        } else {
                            ToastUtils.shortShow(activity, loginBean.getMessage());
                        }
                    }
                }
            });

        } else {
            // Without a stored user there is no token for the requests, so the screen closes after
            // asking the user to log in.
            ToastUtils.shortShow(activity, "请先登录");
            finish();
        }
    }
}
