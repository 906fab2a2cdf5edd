/*
 * Checks TipsDialog's two buttons on a bare Activity. Each tap closes the dialog, confirm and
 * cancel each reach the matching listener method once and in order, and a dialog built without a
 * listener still closes on confirm.
 */
package com.renmebex.camera.view;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import android.app.Activity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import com.renmebex.camera.R;

@RunWith(RobolectricTestRunner.class)
public class TipsDialogTest {

    @Test
    public void confirmAndCancelReachTheListener() {
        Activity activity = Robolectric.setupActivity(Activity.class);
        // Records listener calls in order, so a single string comparison checks both which methods
        // ran and their sequence.
        StringBuilder calls = new StringBuilder();
        TipsDialog.TipsDialogListener listener = new TipsDialog.TipsDialogListener() {
            @Override
            public void onConfirm() {
                calls.append("confirm ");
            }

            @Override
            public void onCancel() {
                calls.append("cancel ");
            }
        };
        for (int button : new int[]{R.id.tv_dialog_confirm, R.id.tv_dialog_cancel}) {
            // Builds a new dialog for each button, because each tap dismisses the dialog it
            // belongs to.
            TipsDialog dialog = new TipsDialog(activity, "温馨提示", "确定删除选中的内容吗？", listener);
            dialog.show();
            dialog.findViewById(button).performClick();
            assertFalse(dialog.isShowing());
        }
        assertEquals("confirm cancel ", calls.toString());

        TipsDialog plain = new TipsDialog(activity); // no listener: a tap only closes it
        plain.show();
        plain.findViewById(R.id.tv_dialog_confirm).performClick();
        assertFalse(plain.isShowing());
    }
}
