/*
 * Robolectric tests for the profile screen and its editor. Each test logs in through StandIn,
 * starts an activity, drives its views by id and then checks shown text, started intents or what
 * the server returns. Profile data and upload results arrive asynchronously, so checks that depend
 * on them wait through awaitMain instead of asserting at once. BaseApplication's current user is
 * the shared state: logging in, editing and logging out change it, and the assertions read it
 * back.
 */
package com.renmebex.camera.activity;

import static com.renmebex.camera.StandIn.allowToast;
import static com.renmebex.camera.StandIn.awaitMain;
import static com.renmebex.camera.StandIn.click;
import static com.renmebex.camera.StandIn.toast;
import static com.renmebex.camera.StandIn.type;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.DatePickerDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.widget.RadioButton;
import android.widget.TextView;

import com.renmebex.camera.BaseApplication;
import com.renmebex.camera.R;
import com.renmebex.camera.StandIn;
import com.renmebex.camera.models.User;
import com.renmebex.camera.net.RetrofitManager;
import com.renmebex.camera.net.models.NLoginBean;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.net.URL;

import javax.imageio.ImageIO;

@RunWith(RobolectricTestRunner.class)
public class PersonalCenterActivityTest {
    private final BaseApplication app = (BaseApplication) RuntimeEnvironment.getApplication();

    /**
     * Reads a TextView's current text by id; the cast throws ClassCastException if the id belongs
     * to another kind of view.
     */
    private static String text(Activity a, int id) {
        return ((TextView) a.findViewById(id)).getText().toString();
    }

    @Test
    public void showsTheProfileOrClosesWhenNobodyIsLoggedIn() throws Exception {
        // Called before setupActivity because, with nobody logged in, the screen refuses during
        // its own start-up and finishes; toast() then reads the refusal text.
        allowToast();
        PersonalCenterActivity nobody = Robolectric.setupActivity(PersonalCenterActivity.class);
        assertTrue(nobody.isFinishing());
        assertEquals("请先登录", toast());

        User user = StandIn.logIn();
        PersonalCenterActivity a = Robolectric.setupActivity(PersonalCenterActivity.class);
        // Waits on the username instead of asserting it, because the profile is filled by an
        // asynchronous load; the nickname and sex checks rely on that same load having finished.
        awaitMain(() -> user.getUsername().equals(text(a, R.id.tv_username)));
        assertEquals(user.getNickname(), text(a, R.id.tv_nickname));
        assertEquals("男", text(a, R.id.tv_sex));
    }

    @Test
    public void avatarFromTheGalleryIsCompressedAndUploaded() throws Exception {
        StandIn.logIn();
        File picked = new File(app.getCacheDir(), "picked.png");
        try (FileOutputStream out = new FileOutputStream(picked)) {
            // An 800x600 PNG in the cache directory serves as the gallery image, and its width of
            // 800 is what the server copy must still have at the end.
            Bitmap.createBitmap(800, 600, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        PersonalCenterActivity a = Robolectric.setupActivity(PersonalCenterActivity.class);
        // Tapping the avatar must start an ACTION_PICK request for a result; that same intent is
        // passed back in receiveResult so the activity can match the answer to its request.
        click(a, R.id.iv_avatar);
        Intent pick = shadowOf(a).getNextStartedActivityForResult().intent;
        assertEquals(Intent.ACTION_PICK, pick.getAction());
        // the gallery answers with the chosen image
        shadowOf(a).receiveResult(pick, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(picked)));
        String base = StandIn.server().baseUrl();
        // The upload counts as done once the local avatar URL starts with the server's base URL;
        // the null check covers the time before any avatar is set.
        awaitMain(() -> app.getCurrentUser().getAvatar() != null && app.getCurrentUser().getAvatar().startsWith(base));
        // Fetches the profile again through userInfo, so the width check reads the image the
        // server kept rather than only the local user's field.
        NLoginBean info = StandIn.call(cb -> RetrofitManager.getInstance().userInfo(app.getCurrentUser().getToken(), cb));
        try (InputStream stored = new URL(info.getData().getUser().getAvatar()).openStream()) {
            assertEquals(800, ImageIO.read(stored).getWidth()); // a JPEG the server decodes
        }
    }

    @Test
    public void editedProfileIsSavedAndShownBack() throws Exception {
        StandIn.logIn();
        EditPersonInfoActivity edit = Robolectric.setupActivity(EditPersonInfoActivity.class);
        type(edit, R.id.et_nickname, "新昵称");
        click(edit, R.id.tv_birthday);
        DatePickerDialog picker = (DatePickerDialog) ShadowDialog.getLatestDialog();
        // DatePicker months are zero-based, so updateDate(1995, 4, 20) is 20 May, and the profile
        // must later show it as 1995-05-20.
        picker.updateDate(1995, 4, 20);
        picker.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // Runs the work queued by the positive button before the sex is changed and the form is
        // saved, so the chosen date is in place first.
        shadowOf(edit.getMainLooper()).idle();
        ((RadioButton) edit.findViewById(R.id.rb_female)).setChecked(true);
        // tv_right saves the form; the test waits for the editor to finish and then expects the
        // current user to hold the new nickname already.
        click(edit, R.id.tv_right);
        awaitMain(edit::isFinishing);
        assertEquals("新昵称", app.getCurrentUser().getNickname());

        // A fresh profile screen must show all three edited values, which shows they were stored
        // and not only held in the editor's views.
        PersonalCenterActivity a = Robolectric.setupActivity(PersonalCenterActivity.class);
        awaitMain(() -> "新昵称".equals(text(a, R.id.tv_nickname)));
        assertEquals("1995-05-20", text(a, R.id.tv_birthday));
        assertEquals("女", text(a, R.id.tv_sex));
    }

    @Test
    public void myWorksAndLogout() throws Exception {
        StandIn.logIn();
        PersonalCenterActivity a = Robolectric.setupActivity(PersonalCenterActivity.class);
        click(a, R.id.rl_my_works);
        Intent works = shadowOf(a).getNextStartedActivity();
        assertEquals(CommunityActivity.class.getName(), works.getComponent().getClassName());
        // The works list must open in the user's own-works mode; getBooleanExtra returns false
        // when the extra is missing, so this fails if the flag is not sent.
        assertTrue(works.getBooleanExtra("isMine", false));

        click(a, R.id.btn_logout);
        // Logout goes through a confirmation dialog, and tapping its confirm view must clear the
        // current user and finish the screen.
        ShadowDialog.getLatestDialog().findViewById(R.id.tv_dialog_confirm).performClick();
        assertNull(app.getCurrentUser());
        assertTrue(a.isFinishing());
    }
}
