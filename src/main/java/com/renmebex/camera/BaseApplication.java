/*
 * Opens the greenDAO database file lenscam.db once when the process starts and keeps one session,
 * which the rest of the app reaches through getDaoSession. The logged-in user is the first row of
 * the user table, and an empty table means nobody is logged in.
 */
package com.renmebex.camera;

import android.app.Application;

import com.renmebex.camera.db.DaoMaster;
import com.renmebex.camera.db.DaoSession;
import com.renmebex.camera.models.User;

import java.util.List;

public class BaseApplication extends Application {
    private DaoSession mDaoSession;

    @Override
    public void onCreate() {
        super.onCreate();
        DaoMaster.DevOpenHelper helper = new DaoMaster.DevOpenHelper(this, "lenscam.db");
        mDaoSession = new DaoMaster(helper.getWritableDb()).newSession();
    }

    public DaoSession getDaoSession() {
        return mDaoSession;
    }

    /**
     * 当前登录的用户，未登录为 null
     */
    public User getCurrentUser() {
        // Every row is loaded on each call, and only the first row counts as the current user.
        List<User> users = mDaoSession.getUserDao().loadAll();
        return users.isEmpty() ? null : users.get(0);
    }

    public boolean hasLogined() {
        return getCurrentUser() != null;
    }
}
