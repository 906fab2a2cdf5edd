/*
 * Drives the SMS-based login screen through password login and mobile registration with a texted
 * code. It also covers QQ login and WeChat login, where the result is picked up only when the
 * screen resumes. In register mode the send button is validated against the number, a countdown
 * replaces it, and the code the server sent is read from StandIn.server().sentCodes. Each success
 * finishes the screen and leaves the saved user on the application.
 */
package com.renmebex.camera.activity;

import static com.renmebex.camera.StandIn.allowToast;
import static com.renmebex.camera.StandIn.awaitMain;
import static com.renmebex.camera.StandIn.click;
import static com.renmebex.camera.StandIn.toast;
import static com.renmebex.camera.StandIn.type;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.widget.CheckBox;
import android.widget.TextView;

import com.renmebex.camera.BaseApplication;
import com.renmebex.camera.R;
import com.renmebex.camera.StandIn;
import com.renmebex.camera.net.models.NLoginBean;
import com.renmebex.camera.wxapi.WXEntryActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

@RunWith(RobolectricTestRunner.class)
public class LoginWithSMSActivityTest {
    private final BaseApplication app = (BaseApplication) RuntimeEnvironment.getApplication();

    @Test
    public void logsIn() throws Exception {
        // The typed password must match the one this new user was created with for the login to
        // pass.
        NLoginBean.NUser user = StandIn.newUser();
        LoginWithSMSActivity a = Robolectric.setupActivity(LoginWithSMSActivity.class);
        type(a, R.id.et_account, user.getUsername());
        type(a, R.id.et_psw, "pw123456");
        // Outside register mode the form logs in with account and password.
        click(a, R.id.btn_login_register);
        awaitMain(a::isFinishing);
        assertEquals(user.getUid(), app.getCurrentUser().getUid());
    }

    @Test
    public void registersAMobileWithTheSmsCode() throws Exception {
        LoginWithSMSActivity a = Robolectric.setupActivity(LoginWithSMSActivity.class);
        click(a, R.id.tv_register);
        assertEquals(View.VISIBLE, a.findViewById(R.id.btn_send).getVisibility());
        allowToast();
        type(a, R.id.et_account, "12345");
        click(a, R.id.btn_send);
        // "12345" is not a valid mobile number, so it gets a toast and the countdown stays
        // invisible.
        assertEquals("请输入正确的手机号码", toast());
        assertEquals(View.INVISIBLE, a.findViewById(R.id.btn_tick).getVisibility());

        type(a, R.id.et_account, "13912345678");
        click(a, R.id.btn_send);
        TextView tick = a.findViewById(R.id.btn_tick);
        // A valid eleven-digit number sends the code: the countdown shows text starting 重发( and
        // the send button is gone.
        awaitMain(() -> tick.getVisibility() == View.VISIBLE);
        assertTrue(tick.getText().toString().startsWith("重发("));
        assertEquals(View.GONE, a.findViewById(R.id.btn_send).getVisibility());

        type(a, R.id.et_psw, "pw3");
        // In register mode the et_confirm_psw field takes the SMS code for that number.
        type(a, R.id.et_confirm_psw, StandIn.server().sentCodes.get("13912345678"));
        allowToast();
        click(a, R.id.btn_login_register);
        // Without the agreement checked, registration is refused and no user is saved.
        assertEquals("注册需要您同意服务协议", toast());
        assertNull(app.getCurrentUser());
        ((CheckBox) a.findViewById(R.id.cb_user_agree)).setChecked(true);
        click(a, R.id.btn_login_register);
        awaitMain(a::isFinishing);
        // The mobile number becomes the username.
        assertEquals("13912345678", app.getCurrentUser().getUsername());
    }

    @Test
    public void qqAndWeChatLoginSaveTheUser() throws Exception {
        LoginWithSMSActivity qq = Robolectric.setupActivity(LoginWithSMSActivity.class);
        click(qq, R.id.iv_qq_login);
        awaitMain(qq::isFinishing);
        assertTrue(app.getCurrentUser().getUsername().startsWith("qq_"));

        // The controller is kept so the same screen can be paused and resumed later.
        ActivityController<LoginWithSMSActivity> controller = Robolectric.buildActivity(LoginWithSMSActivity.class).setup();
        LoginWithSMSActivity wx = controller.get();
        click(wx, R.id.iv_wechat_login);
        Intent toWeChat = shadowOf(wx).getNextStartedActivity();
        assertEquals(WXEntryActivity.class.getName(), toWeChat.getComponent().getClassName());
        // WeChat answers: its callback screen gets the auth code and closes
        assertTrue(Robolectric.buildActivity(WXEntryActivity.class, toWeChat).setup().get().isFinishing());
        // The login screen stays open until pause().resume() brings it back; it then finishes and
        // saves a user named with wx_.
        assertFalse(wx.isFinishing());
        controller.pause().resume();
        awaitMain(wx::isFinishing);
        assertTrue(app.getCurrentUser().getUsername().startsWith("wx_"));
    }
}
