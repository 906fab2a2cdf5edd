/*
 * Provides an abstract Activity base whose onCreate runs a fixed setup sequence: optional
 * fullscreen window flags, the layout from getLayoutId, ButterKnife view binding, registration
 * with ActivityManager, status-bar colouring and finally the subclass's init hook. onDestroy
 * reverses the binding and asks ActivityManager to drop this activity. Subclasses can therefore
 * use their bound views inside init, but not after destruction.
 */
package com.renmebex.camera.activity;

import android.app.Activity;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.view.WindowManager;

import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.jaeger.library.StatusBarUtil;
import com.renmebex.camera.R;
import com.renmebex.camera.utils.ActivityManager;

import java.lang.ref.WeakReference;

public abstract class BaseActivity extends Activity {
    protected Activity activity;
    private Unbinder mUnbinder;

    /**
     * Holds the activity only through a WeakReference, so a pending message does not keep a
     * finished activity in memory; getActivity returns null once the activity has been collected.
     */
    public static class MyHandler extends Handler {
        WeakReference<Activity> mActivity;

        public MyHandler(Activity activity) {
            mActivity = new WeakReference<>(activity);
        }

        public Activity getActivity() {
            return mActivity.get();
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getFullScreen()) {
            this.getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
        }
        activity = this;
        setContentView(getLayoutId());
        // Binding has to follow setContentView because ButterKnife resolves the annotated fields
        // against the inflated layout; init runs last so subclasses see bound views.
        mUnbinder = ButterKnife.bind(this);
        ActivityManager.getInstance().addActivity(this);
        setStatusBar();
        init();
    }

    /**
     * 初始化界面
     */
    public abstract void init();

    /**
     * 获取内容布局
     *
     * @return 布局ID
     */
    public abstract int getLayoutId();

    /**
     * 全屏模式
     *
     * @return
     */
    public abstract boolean getFullScreen();

    @Override
    protected void onResume() {
        super.onResume();
    }


    protected void setStatusBar() {
        // The status bar is tinted black only on API 23 (M) and below; subclasses can override
        // this method to change that.
        if (Build.VERSION.SDK_INT <= Build.VERSION_CODES.M) {
            StatusBarUtil.setColor(this, getResources().getColor(R.color.black), 0);
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // mUnbinder is assigned in onCreate, so this relies on onCreate having completed.
        mUnbinder.unbind();
        ActivityManager.getInstance().killActivity(this, false);
    }


    public <T extends View> T getViewById(int id) {
        return findViewById(id);
    }

}
