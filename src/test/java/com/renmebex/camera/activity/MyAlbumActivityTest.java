/*
 * Covers the local album screen with two photos and one video saved into DbUtils before each test.
 * Items are looked up through fragments tagged AlbumPhotoFragment and AlbumVideoFragment, whose
 * root views are the grids. It checks which tab the my_album_type extra opens and newest-first
 * order. It also checks the select mode, where taps toggle selection: deleting needs confirming,
 * uploading needs a login and exactly one item, and the upload intent carries the path and an
 * is_video flag.
 */
package com.renmebex.camera.activity;

import static com.renmebex.camera.StandIn.allowToast;
import static com.renmebex.camera.StandIn.click;
import static com.renmebex.camera.StandIn.toast;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.renmebex.camera.BaseApplication;
import com.renmebex.camera.R;
import com.renmebex.camera.StandIn;
import com.renmebex.camera.db.DbUtils;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

@RunWith(RobolectricTestRunner.class)
public class MyAlbumActivityTest {
    private final BaseApplication app = (BaseApplication) RuntimeEnvironment.getApplication();

    @Before
    public void shoot() throws Exception {
        DbUtils.savePhoto2DB(app, "/sdcard/LensCam/old.jpg");
        Thread.sleep(2);
        DbUtils.savePhoto2DB(app, "/sdcard/LensCam/new.jpg");
        DbUtils.saveVideo2DB(app, "/sdcard/LensCam/clip.mp4");
    }

    /**
     * Type 1 opens the photo tab and type 2 the video tab.
     */
    private static MyAlbumActivity open(int type) {
        return Robolectric.buildActivity(MyAlbumActivity.class, new Intent().putExtra("my_album_type", type)).setup().get();
    }

    private static RecyclerView grid(MyAlbumActivity a, String tag) {
        // The fragment's root view is cast straight to the grid RecyclerView.
        return (RecyclerView) a.getSupportFragmentManager().findFragmentByTag(tag).getView();
    }

    private static void tap(RecyclerView grid, int position) {
        grid.findViewHolderForAdapterPosition(position).itemView.performClick();
    }

    @Test
    public void opensOnItsTabNewestFirstAndATapOpensTheViewer() {
        MyAlbumActivity videos = open(2);
        assertTrue(videos.getSupportFragmentManager().findFragmentByTag("AlbumPhotoFragment").isHidden());
        // Opening with type 2 hides the photo fragment and shows the video fragment.
        assertFalse(videos.getSupportFragmentManager().findFragmentByTag("AlbumVideoFragment").isHidden());
        tap(grid(videos, "AlbumVideoFragment"), 0);
        Intent viewer = shadowOf(videos).getNextStartedActivity();
        assertEquals("/sdcard/LensCam/clip.mp4", viewer.getStringExtra("path"));
        assertEquals(2, viewer.getIntExtra("my_album_type", 0));

        MyAlbumActivity photos = open(1);
        RecyclerView grid = grid(photos, "AlbumPhotoFragment");
        assertEquals(2, grid.getAdapter().getItemCount());
        tap(grid, 0);
        viewer = shadowOf(photos).getNextStartedActivity();
        assertEquals("/sdcard/LensCam/new.jpg", viewer.getStringExtra("path"));
        // For photos the viewer also gets create_time, the value of the first listed photo, which
        // is new.jpg.
        assertEquals(DbUtils.listPhotos(RuntimeEnvironment.getApplication()).get(0).getCreateTime(), viewer.getLongExtra("create_time", 0));
    }

    @Test
    public void selectedItemsAreDeletedOnlyAfterConfirming() throws Exception {
        MyAlbumActivity a = open(1);
        // tv_right enters select mode: ll_upload_mode shows, ll_normal_mode hides, and taps then
        // select items instead of opening the viewer.
        click(a, R.id.tv_right);
        assertEquals(View.VISIBLE, a.findViewById(R.id.ll_upload_mode).getVisibility());
        assertEquals(View.GONE, a.findViewById(R.id.ll_normal_mode).getVisibility());
        RecyclerView grid = grid(a, "AlbumPhotoFragment");
        tap(grid, 0);
        tap(grid, 1);
        // Idling the looper lets the grid rebind, so the check mark can be read on the second row.
        shadowOf(a.getMainLooper()).idle();
        assertEquals(View.VISIBLE, grid.findViewHolderForAdapterPosition(1).itemView.findViewById(R.id.iv_album_selected).getVisibility());

        click(a, R.id.ll_del);
        ShadowDialog.getLatestDialog().findViewById(R.id.tv_dialog_cancel).performClick();
        // Cancel keeps both photos; confirm then deletes both selected ones, empties the grid and
        // returns to normal mode.
        assertEquals(2, DbUtils.listPhotos(app).size());
        click(a, R.id.ll_del);
        ShadowDialog.getLatestDialog().findViewById(R.id.tv_dialog_confirm).performClick();
        assertTrue(DbUtils.listPhotos(app).isEmpty());
        assertEquals(0, grid.getAdapter().getItemCount());
        assertEquals(View.VISIBLE, a.findViewById(R.id.ll_normal_mode).getVisibility());
    }

    @Test
    public void uploadTakesOneSelectedItemAfterLogin() throws Exception {
        MyAlbumActivity a = open(1);
        click(a, R.id.tv_right);
        click(a, R.id.ll_upload);
        // With nobody logged in, upload starts SMS login as a plain start, not for result.
        assertEquals(LoginWithSMSActivity.class.getName(), shadowOf(a).getNextStartedActivity().getComponent().getClassName());

        StandIn.logIn();
        allowToast();
        click(a, R.id.ll_upload);
        // Uploading with nothing selected gets a prompt toast.
        assertEquals("请选择照片", toast());
        RecyclerView grid = grid(a, "AlbumPhotoFragment");
        tap(grid, 0);
        tap(grid, 1);
        allowToast();
        click(a, R.id.ll_upload);
        assertEquals("仅支持单张图片上传", toast());
        // Tapping position 1 again deselects old.jpg, so only new.jpg at position 0 is left to
        // upload.
        tap(grid, 1);
        click(a, R.id.ll_upload);
        Intent upload = shadowOf(a).getNextStartedActivity();
        assertEquals(UploadActivity.class.getName(), upload.getComponent().getClassName());
        assertEquals("/sdcard/LensCam/new.jpg", upload.getStringExtra("path"));

        click(a, R.id.ll_to_video);
        // ll_to_video moves to the video tab, and a selected video is uploaded with is_video set.
        tap(grid(a, "AlbumVideoFragment"), 0);
        click(a, R.id.ll_upload);
        upload = shadowOf(a).getNextStartedActivity();
        assertEquals("/sdcard/LensCam/clip.mp4", upload.getStringExtra("path"));
        assertTrue(upload.getBooleanExtra("is_video", false));
    }
}
