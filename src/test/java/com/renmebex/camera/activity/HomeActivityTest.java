/*
 * Checks the manifest wiring and the home screen's four entries. BaseApplication must be the
 * application class and HomeActivity the launch intent, with VideoPhotoOldActivity also listed as
 * a launcher entry. With nobody logged in, camera and album open at once, while community and user
 * center first start a login screen for result. Once a user exists and OK comes back, user center
 * goes on to PersonalCenterActivity and community opens directly.
 */
package com.renmebex.camera.activity;

import static com.renmebex.camera.StandIn.click;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

import com.renmebex.camera.BaseApplication;
import com.renmebex.camera.R;
import com.renmebex.camera.StandIn;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;

@RunWith(RobolectricTestRunner.class)
public class HomeActivityTest {

    /**
     * Each call takes the next recorded started intent off the queue, so the calls must follow the
     * order of the clicks.
     */
    private static String next(HomeActivity a) {
        return shadowOf(a).getNextStartedActivity().getComponent().getClassName();
    }

    @Test
    public void launcherEntriesOpenTheirScreensThroughLoginWhenNeeded() throws Exception {
        Context app = RuntimeEnvironment.getApplication();
        assertTrue(app instanceof BaseApplication);
        assertEquals(HomeActivity.class.getName(),
                app.getPackageManager().getLaunchIntentForPackage(app.getPackageName()).getComponent().getClassName());
        Intent launcher = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER).setPackage(app.getPackageName());
        // Several launcher entries may exist; this only requires VideoPhotoOldActivity to be among
        // them.
        assertTrue(app.getPackageManager().queryIntentActivities(launcher, 0).stream()
                .anyMatch(entry -> entry.activityInfo.name.equals(VideoPhotoOldActivity.class.getName())));
        HomeActivity a = Robolectric.setupActivity(HomeActivity.class);
        click(a, R.id.iv_take_photo);
        assertEquals(VideoPhotoActivity.class.getName(), next(a));
        click(a, R.id.iv_album);
        assertEquals(MyAlbumActivity.class.getName(), next(a));

        // Without a user, community goes through SMS login and user center through password login,
        // and both are started for result.
        click(a, R.id.iv_community);
        ShadowActivity.IntentForResult login = shadowOf(a).getNextStartedActivityForResult();
        assertEquals(LoginWithSMSActivity.class.getName(), login.intent.getComponent().getClassName());
        click(a, R.id.iv_user);
        login = shadowOf(a).getNextStartedActivityForResult();
        assertEquals(LoginActivity.class.getName(), login.intent.getComponent().getClassName());
        // The user is logged in before RESULT_OK is delivered, so the home screen finds a current
        // user when it handles the result.
        StandIn.logIn();
        shadowOf(a).receiveResult(login.intent, Activity.RESULT_OK, null);
        assertEquals(PersonalCenterActivity.class.getName(), next(a));

        click(a, R.id.iv_community);
        assertEquals(CommunityActivity.class.getName(), next(a));
    }
}
