/*
 * Shows Android toasts from a string or a string resource id, with long, short or caller-given
 * duration, and drops requests that come too fast. Each entry point asks canToastNow first, which
 * allows a toast only after more than 2000 ms since the last allowed one and records that time in
 * a shared static field; skipped toasts are not queued.
 */
package com.renmebex.camera.utils;

import android.content.Context;
import android.widget.Toast;

/**
 * Toast工具类
 */
public class ToastUtils {

    /**
     * The gap is in milliseconds; a request exactly 2000 ms after the last one is still refused,
     * since the check is strictly greater.
     */
    private static final int SHOW_INTERVAL = 2000;

    /**
     * Starts at 0, so the first request passes.
     */
    private static long showStartMills;

    public static void longShow(Context context, String msg) {
        if (canToastNow()) {
            Toast.makeText(context, msg, Toast.LENGTH_LONG).show();
        }
    }

    public static void shortShow(Context context, String msg) {
        if (canToastNow()) {
            Toast.makeText(context, msg, Toast.LENGTH_SHORT).show();
        }
    }

    public static void longShow(Context context, int resId) {
        if (canToastNow()) {
            Toast.makeText(context, resId, Toast.LENGTH_LONG).show();
        }
    }

    public static void shortShow(Context context, int resId) {
        if (canToastNow()) {
            Toast.makeText(context, resId, Toast.LENGTH_SHORT).show();
        }
    }

    public static void show(Context context, String msg, int duration) {
        if (canToastNow()) {
            Toast.makeText(context, msg, duration).show();
        }
    }

    public static void show(Context context, int resId, int duration) {
        if (canToastNow()) {
            Toast.makeText(context, resId, duration).show();
        }
    }

    /**
     * 循环Toast时判断Toast是否可以显示
     */
    private static boolean canToastNow() {
        boolean result = false;
        long nowMills = System.currentTimeMillis();
        // Example: last toast at 10000, now 11500 gives 1500, so the toast is dropped and the
        // stored time stays; at 12001 it passes and the stored time moves to 12001.
        long intervalMills = nowMills - showStartMills;
        if (intervalMills > SHOW_INTERVAL) {
            showStartMills = nowMills;
            result = true;
        }
        return result;
    }

}
