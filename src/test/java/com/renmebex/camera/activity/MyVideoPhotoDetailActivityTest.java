/*
 * Opens the single-item viewer with extras built the way other screens send them. It checks photo
 * display with a formatted time, and video playback, pausing and seeking on a VideoView whose
 * media duration is registered with ShadowMediaPlayer. It also checks the back label rules and the
 * refusal of a missing path.
 */
package com.renmebex.camera.activity;

import static com.renmebex.camera.StandIn.click;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.media.MediaPlayer;
import android.view.View;
import android.widget.SeekBar;
import android.widget.TextView;
import android.widget.VideoView;

import com.renmebex.camera.R;
import com.renmebex.camera.utils.DateTimeUtils;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.util.DataSource;

import java.util.Date;

@RunWith(RobolectricTestRunner.class)
public class MyVideoPhotoDetailActivityTest {

    private static MyVideoPhotoDetailActivity open(Intent extras) {
        // An explicit intent to the activity gets the given extras merged in, and setup() runs the
        // full start-up lifecycle.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), MyVideoPhotoDetailActivity.class).putExtras(extras);
        return Robolectric.buildActivity(MyVideoPhotoDetailActivity.class, intent).setup().get();
    }

    private static String text(MyVideoPhotoDetailActivity a, int id) {
        return ((TextView) a.findViewById(id)).getText().toString();
    }

    @Test
    public void photoIsShownWithItsTime() {
        long time = 1_700_000_000_000L;
        MyVideoPhotoDetailActivity a = open(new Intent().putExtra("path", "/sdcard/LensCam/a.jpg")
                .putExtra("my_album_type", 1).putExtra("create_time", time));
        assertEquals(View.VISIBLE, a.findViewById(R.id.pv_img).getVisibility());
        assertEquals(View.GONE, a.findViewById(R.id.vv_video).getVisibility());
        // For a photo, create_time is a long in epoch milliseconds, shown formatted by
        // DateTimeUtils.dateToStrLong.
        assertEquals(DateTimeUtils.dateToStrLong(new Date(time)), text(a, R.id.tv_right));
        // With no back extra and no community flag, the back label reads 我的相册.
        assertEquals("我的相册", text(a, R.id.tv_back));
    }

    @Test
    public void videoPlaysPausesAndSeeks() throws Exception {
        String path = "/sdcard/LensCam/v.mp4";
        // Registers a 65,000 ms duration for this path, so a player prepared on it reports 65 s,
        // which is shown as "01:05".
        ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(path), new ShadowMediaPlayer.MediaInfo(65_000, 0));
        MyVideoPhotoDetailActivity a = open(new Intent().putExtra("path", path).putExtra("my_album_type", 2)
                .putExtra("create_time", "2026-12-01 10:00:00").putExtra("is_from_community", true));
        assertEquals("详情", text(a, R.id.tv_back));
        // For a video opened from the community, create_time is a string shown as given, and the
        // back label reads 详情.
        assertEquals("2026-12-01 10:00:00", text(a, R.id.tv_right));
        VideoView video = a.findViewById(R.id.vv_video);
        assertEquals(View.GONE, a.findViewById(R.id.pv_img).getVisibility());
        assertEquals(View.VISIBLE, a.findViewById(R.id.view_media_controller).getVisibility());

        assertEquals(path, shadowOf(video).getVideoPath());
        // the device has decoded the video
        MediaPlayer player = new MediaPlayer();
        player.setDataSource(path);
        player.prepare();
        // The test prepares its own MediaPlayer on the registered source and hands it to the
        // view's prepared listener; that shows the duration and starts playback.
        shadowOf(video).getOnPreparedListener().onPrepared(player);
        assertEquals("01:05", text(a, R.id.tv_playing_duration));
        assertTrue(video.isPlaying());

        click(a, R.id.iv_play_pause);
        assertFalse(video.isPlaying());
        ((SeekBar) a.findViewById(R.id.sb_video)).setProgress(30_000);
        assertEquals("00:30", text(a, R.id.tv_playing_progress));
        click(a, R.id.iv_play_pause);
        assertTrue(video.isPlaying());
    }

    @Test
    public void backTextAndEmptyPath() {
        MyVideoPhotoDetailActivity a = open(new Intent().putExtra("path", "/x.jpg").putExtra("back", "社区"));
        // A back extra sets the back label.
        assertEquals("社区", text(a, R.id.tv_back));

        MyVideoPhotoDetailActivity empty = open(new Intent().putExtra("my_album_type", 1));
        // Without a path the screen toasts 路径错误 and finishes.
        assertTrue(empty.isFinishing());
        assertEquals("路径错误", ShadowToast.getTextOfLatestToast());
    }
}
