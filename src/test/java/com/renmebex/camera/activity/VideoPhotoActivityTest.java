/*
 * Robolectric tests for the two camera screens, VideoPhotoActivity and VideoPhotoOldActivity, run
 * against the shadowed legacy Camera API. Before each test, supported white-balance, scene and
 * zoom values are set on the back camera's parameters, and that Parameters object is kept in
 * device so the tests can read back what the screens set. open starts a screen and then calls the
 * preview's surface-available callback by hand. The tests then tap views, advance the main
 * looper's clock and check files, database rows, started intents and camera parameters.
 */
package com.renmebex.camera.activity;

import static com.renmebex.camera.StandIn.awaitMain;
import static com.renmebex.camera.StandIn.click;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.SurfaceTexture;
import android.hardware.Camera;
import android.support.v7.widget.RecyclerView;
import android.view.TextureView;
import android.view.MotionEvent;
import android.view.View;
import android.widget.SeekBar;
import android.widget.TextView;

import com.renmebex.camera.PictureUtil;
import com.renmebex.camera.R;
import com.renmebex.camera.db.DbUtils;
import com.renmebex.camera.view.CalibrationView;
import com.renmebex.camera.view.RulerView;
import com.renmebex.camera.view.TextureCameraPreview;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowMediaMetadataRetriever;

import java.io.File;
import java.lang.reflect.Field;
import java.time.Duration;

@RunWith(RobolectricTestRunner.class)
public class VideoPhotoActivityTest {
    /**
     * Parameters of camera 0 captured during setup; assertions read zoom, exposure, white balance,
     * scene and flash from it after the screens change them.
     */
    private Camera.Parameters device;

    /** What the back camera supports. */
    @Before
    public void camera() {
        // Opens the camera only to edit its parameters and releases it at once; the values set
        // here are the lists the screens offer later, for example three white-balance modes.
        Camera camera = Camera.open(0);
        device = camera.getParameters();
        device.set("whitebalance-values", "auto,daylight,cloudy-daylight");
        device.set("scene-mode-values", "auto,night,portrait");
        device.set("zoom-supported", "true");
        // A max-zoom of 30 gives the zoom bar a range of 0 to 30; in the settings test, progress
        // 12 must become zoom 12.
        device.set("max-zoom", "30");
        device.set("zoom", "0");
        camera.release();
    }

    /** Starts a camera screen, and the device makes its preview surface available. */
    static <T extends Activity> T open(Class<T> screen) {
        // setupActivity runs create, start and resume; the surface callback is then called with a
        // 720x1280 texture so that code waiting for the preview surface runs.
        T a = Robolectric.setupActivity(screen);
        TextureView preview = a.findViewById(R.id.tcp_camera);
        preview.getSurfaceTextureListener().onSurfaceTextureAvailable(new SurfaceTexture(0), 720, 1280);
        return a;
    }

    @Test
    public void photoIsSavedAndTheThumbnailOpensThePhotoTab() throws Exception {
        VideoPhotoActivity a = open(VideoPhotoActivity.class);
        File folder = new File(PictureUtil.getRootPath()); // the photo folder is gone by the first shot
        // listFiles returns null for a missing folder, so this step needs the folder to exist once
        // the screen has started; deleting it checks that taking a picture creates it again.
        for (File f : folder.listFiles()) f.delete();
        assertTrue(folder.delete());
        click(a, R.id.btn_take_pic);
        assertTrue(new File(a.mCurPath).exists());
        // The new photo must be the first row listed, matching the newest-first order that
        // DbUtilsTest checks.
        assertEquals(a.mCurPath, DbUtils.listPhotos(a).get(0).getPath());
        click(a, R.id.iv_thumbnail);
        Intent album = shadowOf(a).getNextStartedActivity();
        assertEquals(MyAlbumActivity.class.getName(), album.getComponent().getClassName());
        // my_album_type 1 opens the photo tab; the video test expects 2 after recording.
        assertEquals(1, album.getIntExtra("my_album_type", 0));
    }

    @Test
    public void videoRecordsUntilStoppedOrSixtySeconds() throws Exception {
        VideoPhotoActivity a = open(VideoPhotoActivity.class);
        click(a, R.id.tv_video);
        assertEquals(View.VISIBLE, a.findViewById(R.id.btn_record).getVisibility());
        // the window tells its views that it is visible (Robolectric does not)
        a.getWindow().getDecorView().dispatchWindowVisibilityChanged(View.VISIBLE);
        click(a, R.id.btn_record);
        // 3.5 s of looper time must show as 00:03: whole seconds elapsed, with the half second
        // dropped.
        shadowOf(a.getMainLooper()).idleFor(Duration.ofMillis(3500));
        assertEquals("00:03", ((TextView) a.findViewById(R.id.chronometer)).getText().toString());
        // the device has written the recording
        File recorded = new File(a.mCurPath);
        // Writes one byte at the recording's path and registers a frame for it, so stopping finds
        // a file with a frame it can decode.
        java.nio.file.Files.write(recorded.toPath(), new byte[]{1});
        ShadowMediaMetadataRetriever.addFrame(a.mCurPath, 1, Bitmap.createBitmap(32, 32, Bitmap.Config.ARGB_8888));
        click(a, R.id.btn_record);
        // The video row is saved asynchronously, so the test waits for it before comparing paths.
        awaitMain(() -> !DbUtils.listVideos(RuntimeEnvironment.getApplication()).isEmpty());
        assertEquals(a.mCurPath, DbUtils.listVideos(a).get(0).getPath());
        click(a, R.id.iv_thumbnail);
        assertEquals(2, shadowOf(a).getNextStartedActivity().getIntExtra("my_album_type", 0));

        TextureCameraPreview preview = a.findViewById(R.id.tcp_camera);
        click(a, R.id.btn_record);
        // A second recording must stop by itself at the sixty-second limit: it is still running at
        // 59 s and stopped at 61 s.
        shadowOf(a.getMainLooper()).idleFor(Duration.ofSeconds(59));
        assertTrue(preview.isRecording());
        shadowOf(a.getMainLooper()).idleFor(Duration.ofSeconds(2));
        assertFalse(preview.isRecording());
    }

    @Test
    public void settingsReachTheCamera() throws Exception {
        VideoPhotoActivity a = open(VideoPhotoActivity.class);
        // the preview comes back (e.g. after leaving the screen): the lists still hold each mode once
        ((TextureView) a.findViewById(R.id.tcp_camera)).getSurfaceTextureListener()
                .onSurfaceTextureAvailable(new SurfaceTexture(0), 720, 1280);
        // iv_params toggles the bottom settings panel: it is visible here and gone again at the
        // end of the test.
        click(a, R.id.iv_params);
        assertEquals(View.VISIBLE, a.findViewById(R.id.ll_bottom).getVisibility());
        ((SeekBar) a.findViewById(R.id.sb_zoom)).setProgress(12);
        // Zoom bar progress maps one-to-one onto the camera's zoom index.
        assertEquals(12, device.getZoom());
        click(a, R.id.tv_exposure);
        ((SeekBar) a.findViewById(R.id.sb_exposure)).setProgress(100);
        // The ends of the exposure bar must reach the ends of the compensation range: progress 100
        // gives +6 and progress 0 gives -6.
        assertEquals(6, device.getExposureCompensation());
        ((SeekBar) a.findViewById(R.id.sb_exposure)).setProgress(0);
        assertEquals(-6, device.getExposureCompensation());

        click(a, R.id.tv_white_balance);
        RecyclerView balances = a.findViewById(R.id.rlv_wb_mode);
        // The mode lists fill after a short delay, so the looper is advanced before counting.
        // Three entries match the three values set in setup, with no duplicates from the second
        // surface callback.
        shadowOf(a.getMainLooper()).idleFor(Duration.ofMillis(100));
        assertEquals(3, balances.getAdapter().getItemCount());
        // Item 1 is the second value in setup's order, which is daylight for white balance and
        // night for scenes.
        balances.findViewHolderForAdapterPosition(1).itemView.performClick();
        assertEquals("daylight", device.getWhiteBalance());
        click(a, R.id.tv_scence);
        RecyclerView scenes = a.findViewById(R.id.rlv_scene_mode);
        shadowOf(a.getMainLooper()).idleFor(Duration.ofMillis(100));
        assertEquals(3, scenes.getAdapter().getItemCount());
        scenes.findViewHolderForAdapterPosition(1).itemView.performClick();
        assertEquals("night", device.getSceneMode());

        // Each tap on the flashlight switches between torch and off.
        click(a, R.id.fl_flashlight);
        assertEquals(Camera.Parameters.FLASH_MODE_TORCH, device.getFlashMode());
        click(a, R.id.fl_flashlight);
        assertEquals(Camera.Parameters.FLASH_MODE_OFF, device.getFlashMode());
        click(a, R.id.iv_params);
        assertEquals(View.GONE, a.findViewById(R.id.ll_bottom).getVisibility());
    }

    /**
     * Sends a single ACTION_DOWN at (x, y); the calibration checks below need nothing more for a
     * tap to place a mark.
     */
    private static void tap(View view, float x, float y) {
        view.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, x, y, 0));
    }

    private static float rulerLength(VideoPhotoOldActivity a) throws Exception {
        // mLength is private to RulerView, so it is read by reflection; this breaks with
        // NoSuchFieldException if the field is renamed.
        Field length = RulerView.class.getDeclaredField("mLength");
        length.setAccessible(true);
        return length.getFloat(a.findViewById(R.id.rv_ruler));
    }

    @Test
    public void measuringCalibratesKeepsTheCalibrationAndScalesTheRuler() throws Exception {
        VideoPhotoOldActivity a = open(VideoPhotoOldActivity.class);
        click(a, R.id.iv_ruler);
        CalibrationView marks = a.findViewById(R.id.bd_view);
        // Until a calibration is saved, the ruler stays hidden when the measuring view opens.
        assertEquals(View.GONE, a.findViewById(R.id.rv_ruler).getVisibility()); // not calibrated yet
        tap(marks, 100, 100);
        // Resetting after a single mark must bring the distance back to 0.
        click(a, R.id.btn_reset_bd);
        assertEquals(0, marks.getDistance(), 0);
        tap(marks, 100, 100);
        tap(marks, 400, 500);
        // Marks at (100,100) and (400,500) are 300 and 400 apart along the axes, so the
        // straight-line distance is 500.
        assertEquals(500, marks.getDistance(), 0.01);
        click(a, R.id.btn_save_bd);
        // Saving asks for confirmation; after confirming, the ruler is shown, the marks are
        // cleared and the ruler length equals the calibrated 500.
        ShadowDialog.getLatestDialog().findViewById(R.id.tv_dialog_confirm).performClick();
        assertEquals(View.VISIBLE, a.findViewById(R.id.rv_ruler).getVisibility());
        assertEquals(0, marks.getDistance(), 0);
        assertEquals(500, rulerLength(a), 0.01);
        ((SeekBar) a.findViewById(R.id.sb_zoom)).setProgress(29);
        // At zoom progress 29 the ruler length doubles from 500 to 1000, so the length scales with
        // zoom from the saved calibration.
        assertEquals(1000, rulerLength(a), 0.01);

        // A new instance of the screen loads the saved calibration: the ruler shows at once with
        // length 500, because its zoom starts at 0.
        VideoPhotoOldActivity restarted = open(VideoPhotoOldActivity.class);
        assertEquals(View.GONE, restarted.findViewById(R.id.fl_ruler).getVisibility());
        click(restarted, R.id.iv_ruler);
        assertEquals(View.VISIBLE, restarted.findViewById(R.id.rv_ruler).getVisibility());
        assertEquals(500, rulerLength(restarted), 0.01); // its zoom starts at 0 again
        // Cancelling leaves measuring mode and brings back the normal camera view.
        click(restarted, R.id.btn_cancel_bd);
        assertEquals(View.VISIBLE, restarted.findViewById(R.id.fl_normal_view).getVisibility());
        assertEquals(View.GONE, restarted.findViewById(R.id.fl_ruler).getVisibility());
    }

    @Test
    public void measuringCameraTakesPhotosFlashesAndCloses() throws Exception {
        VideoPhotoOldActivity a = open(VideoPhotoOldActivity.class);
        // The measuring screen also saves each photo as the newest database row.
        click(a, R.id.btn_take_pic);
        assertEquals(a.mCurPath, DbUtils.listPhotos(a).get(0).getPath());
        click(a, R.id.iv_flash);
        assertEquals(Camera.Parameters.FLASH_MODE_TORCH, device.getFlashMode());
        click(a, R.id.iv_close);
        assertTrue(a.isFinishing());
    }
}
