/*
 * Switches the status bar to dark icons for a light background by adding a flag on the activity's
 * decor view.
 */
package com.renmebex.camera.utils;

import android.app.Activity;
import android.view.View;

public class ChangeStatusBarUtil {
    /**
     * 浅色状态栏配深色图标
     */
    public static void darkMode(Activity activity) {
        View decor = activity.getWindow().getDecorView();
        // The flag is ORed in, so any system UI flags already set stay on. The flag has an effect
        // only on Android 6.0 (API 23) and later.
        decor.setSystemUiVisibility(decor.getSystemUiVisibility() | View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);
    }
}
