/*
 * Stand-in for the Android device that hosts the app (Robolectric is the host here): the README's start
 * command runs it. It starts the API stand-in, points the app at it, starts each launcher activity that
 * the manifest names, and saves a picture of each screen to target/<activity>.png.
 */
package com.renmebex.camera.stub;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.FileOutputStream;

@RunWith(RobolectricTestRunner.class)
public class Host {

    @Test
    public void start() throws Exception {
        ApiServer server = ApiServer.startOnFreePort();
        System.setProperty("lenscam.api.url", server.baseUrl());
        Context app = RuntimeEnvironment.getApplication();
        Intent launcher = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER).setPackage(app.getPackageName());
        // A device starts only the launcher activity that the user picks, but this host starts
        // every one the manifest names, in turn.
        for (ResolveInfo entry : app.getPackageManager().queryIntentActivities(launcher, 0)) {
            Class<? extends Activity> screen = Class.forName(entry.activityInfo.name).asSubclass(Activity.class);
            Activity started = Robolectric.buildActivity(screen, new Intent(launcher).setClassName(app, entry.activityInfo.name)).setup().get();
            View decor = started.getWindow().getDecorView();
            Bitmap picture = Bitmap.createBitmap(decor.getWidth(), decor.getHeight(), Bitmap.Config.ARGB_8888);
            decor.draw(new Canvas(picture));
            String file = "target/" + screen.getSimpleName() + ".png";
            try (FileOutputStream out = new FileOutputStream(file)) {
                picture.compress(Bitmap.CompressFormat.PNG, 100, out);
            }
            System.out.println("LensCam started " + screen.getSimpleName() + " under " + app.getClass().getSimpleName()
                    + " against " + server.baseUrl() + "; its screen is in " + file);
        }
        server.stop();
    }
}
