/*
 * Full-screen-sized dialog that shows a title, scrollable content and confirm and cancel buttons,
 * and reports which button was pressed to a TipsDialogListener. Constructors and setters only
 * store values in fields; nothing touches views until onCreate inflates the layout and initView
 * copies those fields onto it, so setters must be called before the dialog is first shown to take
 * effect. A click on either button calls the listener and then dismisses the dialog.
 */
package com.renmebex.camera.view;

import android.app.Dialog;
import android.content.Context;
import android.graphics.drawable.BitmapDrawable;
import android.os.Bundle;
import android.text.method.ScrollingMovementMethod;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.renmebex.camera.R;

/**
 * Description：通用的提示对话框
 */

public class CalibrationDialog extends Dialog implements View.OnClickListener {

    private Context mContext;

    private String mTitle;

    private String mContent;

    private String mTextForCancelBtn;

    private String mTextForConfirmBtn;

    private TipsDialogListener mListener;

    /**
     * Decides whether the cancel button is VISIBLE or GONE; only the constructor taking
     * isCancelEnable changes it from true.
     */
    private boolean mIsCancelEnable = true;

    /**
     * Passed to setMaxLines on the content view; text beyond this many lines is reached by
     * scrolling.
     */
    private int mMaxLine = 5;

    /**
     * When true, initView puts fixed Chinese labels on both buttons; only the constructor with the
     * positive argument sets it.
     */
    private boolean flag=false;

    private EditText mEt;

    private boolean mIsFullScreen = false;

    public CalibrationDialog(Context context) {
        super(context);
        mContext = context;
    }

    public CalibrationDialog(Context context, String title, String content,
                             TipsDialogListener listener) {
        super(context);
        mContext = context;
        mListener = listener;
        mTitle = title;
        mContent = content;
    }

    public CalibrationDialog(Context context, String title, String content,
                             boolean isCancelEnable, TipsDialogListener listener) {
        super(context);
        mContext = context;
        mListener = listener;
        mTitle = title;
        mContent = content;
        mIsCancelEnable = isCancelEnable;
    }


    public CalibrationDialog(Context context, boolean positive, String title, String content,
                             TipsDialogListener listener) {
        super(context);
        flag=positive;
        mContext = context;
        mListener = listener;
        mTitle = title;
        mContent = content;
    }

    /**
     * Read only in onCreate, so calling it after the dialog has been created does not change the
     * window.
     */
    public void setFullScreen(boolean fullScreen) {
        mIsFullScreen = fullScreen;
    }

    @Override
    public void onClick(View v) {
        // Requires a non-null listener, which the context-only constructor does not set.
        switch (v.getId()) {
            case R.id.tv_dialog_confirm:
                mListener.onConfirm();
                break;
            case R.id.tv_dialog_cancel:
                mListener.onCancel();
                break;
        }
        // Runs after either callback, so both buttons close the dialog.
        dismiss();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Must come before setContentView, because Android accepts window features only before
        // content is added.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        if (mIsFullScreen) {
            getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                    WindowManager.LayoutParams.FLAG_FULLSCREEN);
        }
        setContentView(R.layout.dialog_calibration);

        // Stretches the window to match the parent in both directions; the layout decides where
        // the visible card sits.
        WindowManager.LayoutParams params = this.getWindow().getAttributes();
        params.width = WindowManager.LayoutParams.MATCH_PARENT;
        params.height = WindowManager.LayoutParams.MATCH_PARENT;
        this.getWindow().setAttributes(params);
        initView();
    }

    public void setConfirmBtnText(String text) {
        mTextForConfirmBtn = text;
    }

    public void setCancelBtnText(String text) {
        mTextForCancelBtn = text;
    }

    public void setMaxLine(int maxLine) {
        mMaxLine = maxLine;
    }


    private void initView() {
        findViewById(R.id.tv_dialog_confirm).setOnClickListener(this);
        findViewById(R.id.tv_dialog_cancel).setOnClickListener(this);
        if (mIsCancelEnable) {
            findViewById(R.id.tv_dialog_cancel).setVisibility(View.VISIBLE);
        } else {
            findViewById(R.id.tv_dialog_cancel).setVisibility(View.GONE);
        }
        // Applied before the custom texts below, so text from setConfirmBtnText or
        // setCancelBtnText replaces these fixed labels.
        if (flag){
            ((TextView)findViewById(R.id.tv_dialog_confirm)).setText("确定");
            ((TextView)findViewById(R.id.tv_dialog_cancel)).setText("取消");
        }
        if (mTextForConfirmBtn != null) {
            TextView confirm = findViewById(R.id.tv_dialog_confirm);
            // Relies on the buttons sitting in a RelativeLayout; switching width to wrap content
            // lets a custom label of any length fit.
            RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) confirm.getLayoutParams();
            params.width = RelativeLayout.LayoutParams.WRAP_CONTENT;
            confirm.setLayoutParams(params);
            confirm.setText(mTextForConfirmBtn);
        }

        if (mTextForCancelBtn != null) {
            TextView cancel = findViewById(R.id.tv_dialog_cancel);
            RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) cancel.getLayoutParams();
            params.width = RelativeLayout.LayoutParams.WRAP_CONTENT;
            cancel.setLayoutParams(params);
            cancel.setText(mTextForCancelBtn);
        }

        ((TextView) findViewById(R.id.tv_dailog_title)).setText(mTitle);
        ((TextView) findViewById(R.id.tv_dailog_content)).setText(mContent);
        ((TextView) findViewById(R.id.tv_dailog_content)).setMaxLines(mMaxLine);
        ((TextView) findViewById(R.id.tv_dailog_content))
                .setMovementMethod(ScrollingMovementMethod.getInstance());
        // An empty BitmapDrawable replaces the default dialog background, so only the layout's own
        // drawing shows.
        getWindow().setBackgroundDrawable(new BitmapDrawable());
    }

    /**
     * Converts density-independent pixels to pixels, rounding to nearest: 10 dp at density 2.75
     * gives 27.5 + 0.5, truncated to 28.
     */
    public int dp2px(Context context, float dp) {
        final float scale = context.getResources().getDisplayMetrics().density;
        return (int) (dp * scale + 0.5f);
    }

    /**
     * Callbacks fired from onClick; one of them runs per button press, before the dialog is
     * dismissed.
     */
    public interface TipsDialogListener {
        void onConfirm();

        void onCancel();
    }
}
