/*
 * Base activity that sets up the screen for each subclass and manages a set of fragments shown one
 * at a time. onCreate optionally makes the window full screen, sets the subclass layout, binds
 * views, registers the activity with ActivityManager, styles the status bar and then calls init;
 * onDestroy unregisters the activity. The fragment helpers share mFragments: addFragment attaches
 * a fragment hidden, showFragment swaps which one is visible and records it in mCurFragment, and
 * removeFragment detaches it. Subclasses supply init, getLayoutId and getFullScreen.
 */
package com.renmebex.camera.activity;

import android.app.Activity;
import android.os.Build;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.app.FragmentTransaction;
import android.util.Log;
import android.view.WindowManager;

import butterknife.ButterKnife;

import com.jaeger.library.StatusBarUtil;
import com.renmebex.camera.R;
import com.renmebex.camera.utils.ActivityManager;

import java.util.ArrayList;
import java.util.List;

public abstract class BaseFragmentActivity extends FragmentActivity {
    protected Activity activity;
    protected Fragment mCurFragment;
    public boolean hasAnimation;
    protected List<Fragment> mFragments = new ArrayList<>();


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        activity = this;
        if (getFullScreen()) {
            this.getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
        }
        setContentView(getLayoutId());
        // Binding must come after setContentView, or the views to bind would not exist yet.
        ButterKnife.bind(this);
        ActivityManager.getInstance().addActivity(this);
        //设置状态栏
        setStatusBar();
        // init runs last, so subclasses can already use bound views and the styled status bar.
        init();
    }

    /**
     * 初始化界面
     */
    public abstract void init();

    /**
     * 获取布局
     *
     * @return
     */
    public abstract int getLayoutId();

    /**
     * 全屏模式
     *
     * @return
     */
    public abstract boolean getFullScreen();

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Undoes the addActivity registration made in onCreate.
        ActivityManager.getInstance().killActivity(this, false);
    }

    /**
     * 修改状态栏为黑色背景
     */
    protected void setStatusBar() {
        // Only API levels 21 to 23 inclusive get the black status bar; on other versions the bar
        // is left unchanged.
        if (Build.VERSION.SDK_INT <= Build.VERSION_CODES.M && Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            StatusBarUtil.setColor(this, getResources().getColor(R.color.black), 0);
        }
    }

    /**
     * 修改状态栏为全透明
     */
    protected void setStatusBarColor() {
        // Uses the trans color with 255 as the third argument, where setStatusBar passes 0.
        StatusBarUtil.setColor(this, getResources().getColor(R.color.trans), 255);
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    /**
     * A null fragment or an instance already in mFragments is ignored, because the loop compares
     * by identity. A new fragment is added hidden, so showFragment must be called to display it.
     * Its tag is the class's simple name, so two instances of one class share a tag.
     */
    public void addFragment(Fragment fragment, int containerViewId) {
        if (fragment != null) {
            for (Fragment f : mFragments) {
                if (f == fragment) {
                    return;
                }
            }
            mFragments.add(fragment);
            FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
            transaction.add(containerViewId, fragment,
                    fragment.getClass().getSimpleName());
            transaction.hide(fragment);
            transaction.commit();
        }
    }

    /**
     * 移除Fragment
     *
     * @param fragment
     */
    public void removeFragment(Fragment fragment) {
        // A fragment not in mFragments is ignored, and no transaction is made for it.
        if (mFragments.remove(fragment)) {
            FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
            transaction.remove(fragment);
            transaction.commit();
        }
    }

    public void showFragment(Fragment showFragment, Fragment hideFragment) {
        // Only showFragment must be tracked; hideFragment may be null or any fragment.
        if (!mFragments.contains(showFragment)) {
            Log.e("BaseFragmentActivity", "showFragment doesn't contain show or hide fragment");
            return;
        }
        FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
        if (hasAnimation) {
            transaction.setTransition(FragmentTransaction.TRANSIT_FRAGMENT_FADE);
        }
        if (hideFragment != null) {
            transaction.hide(hideFragment);
        }
        //显示
        transaction.show(showFragment);
        // Unlike commit in addFragment and removeFragment, this commit does not throw if the
        // activity's state has already been saved.
        transaction.commitAllowingStateLoss();
        // mCurFragment changes here, even though the committed transaction runs asynchronously.
        mCurFragment = showFragment;
    }

}
