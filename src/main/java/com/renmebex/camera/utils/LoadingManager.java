/*
 * Keeps one shared loading dialog. showDialog replaces any open dialog with a new untitled one
 * built from dialog_loading, optionally full-screen, and keeps its message view so that setMessage
 * can change the text. dismissDialog clears both references, so setMessage and
 * setOnDismissListener do nothing until the next showDialog.
 */
package com.renmebex.camera.utils;

import android.app.Activity;
import android.app.Dialog;
import android.content.DialogInterface;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import com.renmebex.camera.R;

/**
 * 加载中对话框
 */
public class LoadingManager {
    private static final LoadingManager instance = new LoadingManager();
    private Dialog mDialog;
    private TextView mTvMessage;
    /**
     * The full-screen setting is read only when a dialog is built, so a change affects the next
     * showDialog and not a dialog already on screen.
     */
    private boolean mIsFullScreen = true;

    public static LoadingManager getInstance() {
        return instance;
    }

    public void setIsFullScreen(boolean isFullScreen) {
        mIsFullScreen = isFullScreen;
    }

    public void showDialog(Activity activity, String message) {
        // The previous dialog is closed first so that only one is tracked. Otherwise the old
        // dialog would stay visible with no reference left to dismiss it.
        dismissDialog();
        mDialog = new Dialog(activity);
        // requestWindowFeature has to run before setContentView, because Android throws if a
        // feature is requested after content is added.
        mDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        if (mIsFullScreen) {
            mDialog.getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
        }
        mDialog.setContentView(R.layout.dialog_loading);
        mTvMessage = mDialog.findViewById(R.id.tv_loading_message);
        mTvMessage.setText(message);
        mDialog.show();
    }

    public void setMessage(String message) {
        if (mTvMessage != null) {
            mTvMessage.setText(message);
        }
    }

    /**
     * The listener applies only to the dialog shown now. Each showDialog builds a new Dialog, so a
     * listener set beforehand is lost.
     */
    public void setOnDismissListener(DialogInterface.OnDismissListener listener) {
        if (mDialog != null) {
            mDialog.setOnDismissListener(listener);
        }
    }

    public void dismissDialog() {
        // The fields are cleared before dismiss, so a dismiss listener that calls back into this
        // manager already finds no dialog.
        Dialog dialog = mDialog;
        mDialog = null;
        mTvMessage = null;
        if (dialog != null && dialog.isShowing()) {
            dialog.dismiss();
        }
    }
}
