/*
 * Converts dp and sp values to pixels and reads the screen width in pixels.
 */
package com.renmebex.camera.utils;

import android.content.Context;
import android.content.res.Resources;

public class DisplayUtil {
    public static int dip2px(Context context, float dp) {
        // Adding 0.5 before the int cast rounds to the nearest pixel: 10 dp at density 2.75 gives
        // 27.5, and adding 0.5 makes it 28.
        return (int) (dp * context.getResources().getDisplayMetrics().density + 0.5f);
    }

    public static int sp2px(float sp) {
        // This uses the system resources, so it needs no Context, but it does not reflect
        // configuration overrides made for the app.
        return (int) (sp * Resources.getSystem().getDisplayMetrics().scaledDensity + 0.5f);
    }

    public static int getScreenWidth() {
        return Resources.getSystem().getDisplayMetrics().widthPixels;
    }
}
