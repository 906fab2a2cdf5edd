/*
 * Helpers for simple feedback. showResultDialog replaces the one shared alert dialog, which has a
 * single button that closes it, and toastMessage posts a short toast on the UI thread.
 */
package com.renmebex.camera.utils;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.widget.Toast;

/**
 * QQ 登录用到的提示
 */
public class Util {
    /**
     * The field is static, so it keeps the last dialog, and with it that dialog's context, until
     * dismissDialog runs.
     */
    private static Dialog mDialog;

    public static void showResultDialog(Context context, String msg, String title) {
        dismissDialog();
        mDialog = new AlertDialog.Builder(context).setTitle(title).setMessage(msg)
                .setNegativeButton("知道了", null).create();
        mDialog.show();
    }

    public static void toastMessage(final Activity activity, final String message) {
        // runOnUiThread lets this be called from a background thread, because a Toast must be
        // shown from the UI thread.
        activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                Toast.makeText(activity, message, Toast.LENGTH_SHORT).show();
            }
        });
    }

    public static void dismissDialog() {
        if (mDialog != null && mDialog.isShowing()) {
            mDialog.dismiss();
        }
        // The field is reset even when the dialog is not showing, so a stale dialog is never
        // dismissed or reused later.
        mDialog = null;
    }
}
