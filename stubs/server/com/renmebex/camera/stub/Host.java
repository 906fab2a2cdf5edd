/*
 * Stand-in for the Android device that hosts the app (Robolectric is the host here): the README's start
 * command runs it. It starts the API stand-in, points the app at it, starts the launcher activity that
 * the manifest names, and saves a picture of its screen to target/home.png.
 */
package com.renmebex.camera.stub;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;

import java.io.FileOutputStream;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class Host {

    @Test
    public void start() throws Exception {
        ApiServer server = ApiServer.startOnFreePort();
        System.setProperty("lenscam.api.url", server.baseUrl());
        Context app = RuntimeEnvironment.getApplication();
        Intent launcher = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
        Class<? extends Activity> screen = Class.forName(launcher.getComponent().getClassName()).asSubclass(Activity.class);
        Activity started = Robolectric.buildActivity(screen, launcher).setup().get();
        View decor = started.getWindow().getDecorView();
        Bitmap picture = Bitmap.createBitmap(decor.getWidth(), decor.getHeight(), Bitmap.Config.ARGB_8888);
        decor.draw(new Canvas(picture));
        try (FileOutputStream out = new FileOutputStream("target/home.png")) {
            picture.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println("LensCam started " + screen.getSimpleName() + " under " + app.getClass().getSimpleName()
                + " against " + server.baseUrl() + "; its screen is in target/home.png");
        server.stop();
    }
}
