/*
 * Home screen with four tap targets. The camera and album screens open directly, while community
 * and personal center need a login first. When the user is logged out, startAfterLogin remembers
 * the destination in mAfterLogin and starts a login screen for a result; on RESULT_OK,
 * onActivityResult opens the remembered screen, and any other outcome just forgets it. The layout
 * and the full-screen flag are handed to BaseActivity through getLayoutId and getFullScreen.
 */
package com.renmebex.camera.activity;

import android.content.Intent;
import android.view.View;
import android.widget.ImageView;

import butterknife.BindView;
import butterknife.OnClick;

import com.renmebex.camera.BaseApplication;
import com.renmebex.camera.R;

/**
 * 首页：拍摄、相册、社区、个人中心
 */
public class HomeActivity extends BaseActivity {
    /**
     * This request code tells onActivityResult that a result came from a login screen started
     * here.
     */
    private static final int REQUEST_LOGIN = 1;

    @BindView(R.id.iv_take_photo)
    ImageView mIvTakePhoto;
    @BindView(R.id.iv_album)
    ImageView mIvAlbum;
    @BindView(R.id.iv_bg_01)
    ImageView mIvBg01;
    @BindView(R.id.iv_bg_02)
    ImageView mIvBg02;
    @BindView(R.id.iv_bg_03)
    ImageView mIvBg03;
    @BindView(R.id.iv_community)
    ImageView mIvCommunity;
    @BindView(R.id.iv_user)
    ImageView mIvUser;

    /**
     * This holds the pending destination. It is non-null only between starting a login and
     * receiving its result.
     */
    private Class<?> mAfterLogin;

    @Override
    public int getLayoutId() {
        return R.layout.activity_home;
    }

    @Override
    public boolean getFullScreen() {
        return true;
    }

    @Override
    public void init() {
    }

    @OnClick({R.id.iv_take_photo, R.id.iv_album, R.id.iv_community, R.id.iv_user})
    void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_take_photo:
                startActivity(new Intent(activity, VideoPhotoActivity.class));
                break;
            case R.id.iv_album:
                startActivity(new Intent(activity, MyAlbumActivity.class));
                break;
            case R.id.iv_community:
                // Community sends a logged-out user to the SMS login screen, while the personal
                // center uses LoginActivity.
                startAfterLogin(CommunityActivity.class, LoginWithSMSActivity.class);
                break;
            case R.id.iv_user:
                startAfterLogin(PersonalCenterActivity.class, LoginActivity.class);
                break;
        }
    }

    /**
     * 未登录时先登录，登录成功后再打开
     */
    private void startAfterLogin(Class<?> target, Class<?> login) {
        if (((BaseApplication) getApplication()).hasLogined()) {
            startActivity(new Intent(activity, target));
        } else {
            mAfterLogin = target;
            startActivityForResult(new Intent(activity, login), REQUEST_LOGIN);
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Example: a logged-out tap on community stores CommunityActivity and starts
        // LoginWithSMSActivity. If that screen returns RESULT_OK, CommunityActivity opens; if the
        // user backs out, the result is RESULT_CANCELED and nothing opens.
        if (requestCode == REQUEST_LOGIN && resultCode == RESULT_OK && mAfterLogin != null) {
            startActivity(new Intent(activity, mAfterLogin));
        }
        // The destination is cleared after every result, whatever its request code, so a later
        // result cannot reopen a stale destination.
        mAfterLogin = null;
    }
}
