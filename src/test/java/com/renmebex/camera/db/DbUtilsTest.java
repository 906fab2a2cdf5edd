/*
 * Robolectric tests for DbUtils, backed by the application's DAO session. One test checks that
 * storing users keeps a single row, the latest one, which stays the current user until it is
 * deleted. The other checks that saved photo and video paths are listed newest first and removed
 * by passing the listed rows back.
 */
package com.renmebex.camera.db;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import com.renmebex.camera.BaseApplication;
import com.renmebex.camera.models.Photo;
import com.renmebex.camera.models.User;
import com.renmebex.camera.models.Video;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.Arrays;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class DbUtilsTest {
    private final BaseApplication app = (BaseApplication) RuntimeEnvironment.getApplication();

    /**
     * Builds a User with only an id and a token, which is all insertOrUpdateUser needs in these
     * tests.
     */
    private static User user(long id, String token) {
        User user = new User();
        user.setId(id);
        user.setToken(token);
        return user;
    }

    @Test
    public void oneLoggedInUserIsKeptUntilLogout() {
        assertFalse(app.hasLogined());
        DbUtils.insertOrUpdateUser(app, user(1L, "first"));
        DbUtils.insertOrUpdateUser(app, user(2L, "second"));
        // Two different ids still leave one row: the second insert replaced the first, and its
        // token is now the current user's.
        assertEquals(1, app.getDaoSession().getUserDao().loadAll().size());
        assertEquals("second", app.getCurrentUser().getToken());

        User same = app.getCurrentUser();
        same.setNickname("小明");
        // Saving the same user again updates it in place, so the new nickname is visible through
        // getCurrentUser.
        DbUtils.insertOrUpdateUser(app, same);
        assertEquals("小明", app.getCurrentUser().getNickname());

        DbUtils.delUser(app, app.getCurrentUser());
        assertNull(app.getCurrentUser());
        assertFalse(app.hasLogined());
    }

    @Test
    public void photosAndVideosAreListedNewestFirstAndDeleted() throws Exception {
        DbUtils.savePhoto2DB(app, "/a.jpg");
        // Sleeping 2 ms between saves keeps the save order distinct, so newest first reads /c.jpg,
        // /b.jpg, /a.jpg.
        Thread.sleep(2);
        DbUtils.savePhoto2DB(app, "/b.jpg");
        Thread.sleep(2);
        DbUtils.savePhoto2DB(app, "/c.jpg");
        DbUtils.saveVideo2DB(app, "/v.mp4");
        List<Photo> photos = DbUtils.listPhotos(app);
        assertEquals(Arrays.asList("/c.jpg", "/b.jpg", "/a.jpg"), Arrays.asList(photos.get(0).getPath(), photos.get(1).getPath(), photos.get(2).getPath()));

        // Deleting the first two rows listed (/c.jpg and /b.jpg) must leave only /a.jpg and must
        // not touch the video row.
        DbUtils.delPhotos(app, photos.subList(0, 2));
        assertEquals("/a.jpg", DbUtils.listPhotos(app).get(0).getPath());
        assertEquals(1, DbUtils.listPhotos(app).size());
        List<Video> videos = DbUtils.listVideos(app);
        assertEquals("/v.mp4", videos.get(0).getPath());
        DbUtils.delVideos(app, videos);
        assertTrue(DbUtils.listVideos(app).isEmpty());
    }
}
