/*
 * Stand-in for PromptDialog (me.leefeng.promptlibrary), which no registry here serves: only the alert
 * sheet the app shows. A dialog at the bottom lists the title, the buttons and the cancel button; a click
 * closes it and reaches the button's listener.
 */
package me.leefeng.promptlibrary;

import android.app.Activity;
import android.app.Dialog;
import android.graphics.Color;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.LinearLayout;
import android.widget.TextView;

public class PromptDialog {
    private final Activity mActivity;

    public PromptDialog(Activity activity) {
        mActivity = activity;
    }

    public void showAlertSheet(String title, boolean cancelable, PromptButton cancelButton, PromptButton... buttons) {
        final Dialog dialog = new Dialog(mActivity);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setCancelable(cancelable);
        LinearLayout sheet = new LinearLayout(mActivity);
        sheet.setOrientation(LinearLayout.VERTICAL);
        sheet.setBackgroundColor(Color.WHITE);
        sheet.addView(row(title, Color.GRAY));
        for (final PromptButton button : buttons) {
            sheet.addView(button(dialog, button));
        }
        sheet.addView(button(dialog, cancelButton));
        dialog.setContentView(sheet);
        dialog.getWindow().setGravity(Gravity.BOTTOM);
        dialog.getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        dialog.show();
    }

    private TextView button(final Dialog dialog, final PromptButton button) {
        TextView view = row(button.text, button.textColor);
        view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
                if (button.listener != null) {
                    button.listener.onClick(button);
                }
            }
        });
        return view;
    }

    private TextView row(String text, int color) {
        TextView view = new TextView(mActivity);
        view.setText(text);
        view.setTextColor(color);
        view.setGravity(Gravity.CENTER);
        int padding = (int) (14 * mActivity.getResources().getDisplayMetrics().density);
        view.setPadding(padding, padding, padding, padding);
        return view;
    }
}
