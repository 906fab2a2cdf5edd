/*
 * Static helpers that reach the DaoSession held by BaseApplication. They keep a single logged-in
 * user, record captured photo and video paths with a timestamp, list them newest first and delete
 * them in batches.
 */
package com.renmebex.camera.db;

import android.content.Context;

import com.renmebex.camera.BaseApplication;
import com.renmebex.camera.models.Photo;
import com.renmebex.camera.models.User;
import com.renmebex.camera.models.Video;

import java.util.List;

public class DbUtils {

    /**
     * The context's application must be a BaseApplication, or this cast throws a
     * ClassCastException.
     */
    private static DaoSession session(Context context) {
        return ((BaseApplication) context.getApplicationContext()).getDaoSession();
    }

    /**
     * 保存登录用户：只保留一个
     */
    public static void insertOrUpdateUser(Context context, User user) {
        UserDao userDao = session(context).getUserDao();
        // Deleting every row before the insert keeps the user table at one row at most.
        userDao.deleteAll();
        userDao.insert(user);
    }

    public static void delUser(Context context, User user) {
        session(context).getUserDao().delete(user);
    }

    public static void savePhoto2DB(Context context, String path) {
        // The null id lets SQLite assign the key. The creation time is the current epoch time in
        // milliseconds.
        session(context).getPhotoDao().insert(new Photo(null, path, System.currentTimeMillis()));
    }

    public static void saveVideo2DB(Context context, String path) {
        session(context).getVideoDao().insert(new Video(null, path, System.currentTimeMillis()));
    }

    /**
     * 照片，最新的在前
     */
    public static List<Photo> listPhotos(Context context) {
        // Ordering by time and then by id breaks ties between items from the same millisecond,
        // putting the later insert first.
        return session(context).getPhotoDao().queryBuilder()
                .orderDesc(PhotoDao.Properties.CreateTime, PhotoDao.Properties.Id).list();
    }

    /**
     * 视频，最新的在前
     */
    public static List<Video> listVideos(Context context) {
        return session(context).getVideoDao().queryBuilder()
                .orderDesc(VideoDao.Properties.CreateTime, VideoDao.Properties.Id).list();
    }

    public static void delPhotos(Context context, List<Photo> photos) {
        // All the given rows are deleted by key inside one transaction.
        session(context).getPhotoDao().deleteInTx(photos);
    }

    public static void delVideos(Context context, List<Video> videos) {
        session(context).getVideoDao().deleteInTx(videos);
    }
}
