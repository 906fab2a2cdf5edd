/*
 * Robolectric tests for the upload screen, which is opened with a file path and an is_video flag.
 * Each test types a title, picks one of the four themes in a RecyclerView, taps upload and then
 * checks toasts, the loading dialog's text and what the server lists for the user through
 * listMine. The photo test covers the order of validation and compression before sending. The
 * video test covers a normal upload, cancelling by dismissing the loading dialog, a refused token
 * and a file with no decodable frame.
 */
package com.renmebex.camera.activity;

import static com.renmebex.camera.StandIn.allowToast;
import static com.renmebex.camera.StandIn.awaitMain;
import static com.renmebex.camera.StandIn.call;
import static com.renmebex.camera.StandIn.click;
import static com.renmebex.camera.StandIn.toast;
import static com.renmebex.camera.StandIn.type;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.graphics.Bitmap;
import android.support.v7.widget.RecyclerView;
import android.widget.TextView;

import com.renmebex.camera.R;
import com.renmebex.camera.StandIn;
import com.renmebex.camera.models.User;
import com.renmebex.camera.net.RetrofitManager;
import com.renmebex.camera.net.models.NListWorkBean;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowMediaMetadataRetriever;

import java.io.File;
import java.io.FileOutputStream;
import java.net.URL;
import java.time.Duration;

import javax.imageio.ImageIO;

@RunWith(RobolectricTestRunner.class)
public class UploadActivityTest {

    /**
     * Builds the activity with the path and is_video extras and then waits until four themes are
     * listed; the list fills asynchronously, and chooseTheme needs its view holders to exist.
     */
    private static UploadActivity open(String path, boolean video) throws Exception {
        UploadActivity a = Robolectric.buildActivity(UploadActivity.class,
                new Intent().putExtra("path", path).putExtra("is_video", video)).setup().get();
        RecyclerView themes = a.findViewById(R.id.rlv_theme);
        awaitMain(() -> themes.getAdapter().getItemCount() == 4);
        return a;
    }

    private static void chooseTheme(UploadActivity a, int position) {
        RecyclerView themes = a.findViewById(R.id.rlv_theme);
        // findViewHolderForAdapterPosition returns null for a position that is not laid out, so
        // this relies on open having waited for the list.
        themes.findViewHolderForAdapterPosition(position).itemView.performClick();
        // Advancing the main looper by 100 ms lets the selection triggered by the click take
        // effect before anything reads it.
        shadowOf(a.getMainLooper()).idleFor(Duration.ofMillis(100));
    }

    private static String loadingMessage() {
        return ((TextView) ShadowDialog.getLatestDialog().findViewById(R.id.tv_loading_message)).getText().toString();
    }

    private static NListWorkBean mine(User user, String title) throws Exception {
        // Fetches page 1 of the user's own works filtered by title; the tests use it to see what
        // the server stored after an upload.
        return call(cb -> RetrofitManager.getInstance().listMine(title, user.getToken(), 1, cb));
    }

    @Test
    public void photoNeedsANameAndAThemeAndIsUploadedCompressed() throws Exception {
        User user = StandIn.logIn();
        File photo = StandIn.tempFile(".png", new byte[0]);
        try (FileOutputStream out = new FileOutputStream(photo)) {
            // A 1200x900 PNG, so the stored file's first byte and its width can show it was
            // re-encoded as a JPEG at full width.
            Bitmap.createBitmap(1200, 900, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        UploadActivity a = open(photo.getPath(), false);
        // Validation runs in a fixed order: empty name, then missing theme, then the server's
        // sensitive-word check. Each allowToast comes just before the tap whose toast is read.
        allowToast();
        click(a, R.id.fl_upload);
        assertEquals("请给作品取个名字～", toast());
        type(a, R.id.et_name, "赌博现场");
        allowToast();
        click(a, R.id.fl_upload);
        assertEquals("请选择个主题～", toast());
        chooseTheme(a, 1);
        // Position 1 is the second theme; the later JSON check expects tag "2" for it, so theme
        // positions are sent counting from one.
        assertTrue(((TextView) ((RecyclerView) a.findViewById(R.id.rlv_theme)).findViewHolderForAdapterPosition(1).itemView).isSelected());
        allowToast();
        click(a, R.id.fl_upload);
        // The sensitive-word verdict comes back from the server, so the toast is awaited instead
        // of being read at once.
        awaitMain(() -> toast() != null);
        assertTrue(toast().contains("敏感词"));

        // After an acceptable title is typed, the theme chosen earlier is still selected, so this
        // tap uploads and the screen finishes.
        type(a, R.id.et_name, "晚霞");
        click(a, R.id.fl_upload);
        awaitMain(a::isFinishing);
        // Reads the raw JSON from node/my to see the title and tag fields exactly as the server
        // stores them.
        String json = new String(new URL(StandIn.server().baseUrl() + "node/my?title=晚霞&token=" + user.getToken()).openStream().readAllBytes(), "UTF-8");
        assertTrue(json.contains("\"title\":\"晚霞\"") && json.contains("\"tag\":\"2\""));
        byte[] stored = new URL(mine(user, "晚霞").getData().getList().get(0).getUrl()).openStream().readAllBytes();
        // 0xFF is the first byte of every JPEG stream, while a PNG begins with 0x89, so an
        // unconverted upload fails here.
        assertEquals((byte) 0xFF, stored[0]); // a JPEG: compressed before the upload
        assertEquals(1200, ImageIO.read(new java.io.ByteArrayInputStream(stored)).getWidth());
    }

    @Test
    public void videoGoesThroughVodThenCreateVideoAndDismissingCancels() throws Exception {
        User user = StandIn.logIn();
        File clip = StandIn.tempFile(".mp4", new byte[1024]);
        // the device decodes a frame of the file (Robolectric's getFrameAtTime() asks for time 1)
        ShadowMediaMetadataRetriever.addFrame(clip.getPath(), 1, Bitmap.createBitmap(320, 240, Bitmap.Config.ARGB_8888));
        UploadActivity a = open(clip.getPath(), true);
        type(a, R.id.et_name, "街舞");
        chooseTheme(a, 0);
        click(a, R.id.fl_upload);
        awaitMain(a::isFinishing);
        // Content type "1" marks a video, just as "0" marks an image in RetrofitManagerTest.
        assertEquals("1", mine(user, "街舞").getData().getList().get(0).getContentType());
        // The loading dialog keeps its last progress text after the screen finishes, so it must
        // read the full percentage.
        assertEquals("已上传：100.0%", loadingMessage());

        // 8 << 20 is 8,388,608 bytes (8 MiB), large enough that the upload is still running when
        // the dialog is dismissed.
        File big = StandIn.tempFile(".mp4", new byte[8 << 20]);
        ShadowMediaMetadataRetriever.addFrame(big.getPath(), 1, Bitmap.createBitmap(320, 240, Bitmap.Config.ARGB_8888));
        UploadActivity b = open(big.getPath(), true);
        type(b, R.id.et_name, "半途");
        chooseTheme(b, 0);
        click(b, R.id.fl_upload);
        // The video upload is known to have begun once a thread named vod-upload exists anywhere
        // in the JVM.
        awaitMain(() -> Thread.getAllStackTraces().keySet().stream().anyMatch(t -> t.getName().equals("vod-upload")));
        assertEquals("上传中", loadingMessage());
        ShadowDialog.getLatestDialog().dismiss(); // the user closes the loading dialog while the video is sent
        // Waits 1.5 seconds of wall-clock time while the main thread keeps running, so a late
        // completion would have time to appear before the test asserts that none did.
        long until = System.currentTimeMillis() + 1500;
        awaitMain(() -> System.currentTimeMillis() > until);
        // Nothing is listed and the screen stays open, which shows that dismissing the dialog
        // cancelled the upload instead of finishing it.
        assertTrue(mine(user, "半途").getData().getList().isEmpty());
        assertFalse(b.isFinishing());

        // sendVideo returns null when the send is cancelled before the STS answer, and returns the
        // server's message when the token is refused.
        assertNull(StandIn.sendVideo(user.getToken(), "撤销", true)); // cancelled before the STS answer came
        assertTrue(mine(user, "撤销").getData().getList().isEmpty());
        assertEquals("登录已失效，请重新登录", StandIn.sendVideo("no-such-token", "失效", false));

        // A one-byte file has no frame registered with ShadowMediaMetadataRetriever, so cover
        // generation fails; the loading dialog must then be closed, not left showing.
        UploadActivity c = open(StandIn.tempFile(".mp4", new byte[1]).getPath(), true); // no frame to decode
        type(c, R.id.et_name, "无封面");
        chooseTheme(c, 0);
        allowToast();
        click(c, R.id.fl_upload);
        awaitMain(() -> "视频封面生成失败".equals(toast()));
        assertFalse(ShadowDialog.getLatestDialog().isShowing());
    }
}
