/*
 * Drives the password login screen through logging in with an account that already exists,
 * registering a new one, and refusing empty fields. It also covers QQ login and opening the
 * service agreement. The application's getCurrentUser is the shared state each test checks, since
 * a successful screen saves the user there and finishes. Server work is awaited with awaitMain;
 * checks made right after a click cover answers the screen gives without a reply.
 */
package com.renmebex.camera.activity;

import static com.renmebex.camera.StandIn.allowToast;
import static com.renmebex.camera.StandIn.awaitMain;
import static com.renmebex.camera.StandIn.call;
import static com.renmebex.camera.StandIn.click;
import static com.renmebex.camera.StandIn.toast;
import static com.renmebex.camera.StandIn.type;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.view.View;
import android.widget.CheckBox;
import android.widget.TextView;

import com.renmebex.camera.BaseApplication;
import com.renmebex.camera.R;
import com.renmebex.camera.net.RetrofitManager;
import com.renmebex.camera.net.models.NLoginBean;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class LoginActivityTest {
    /**
     * Gives each test the running BaseApplication, through which the saved current user is read.
     */
    private final BaseApplication app = (BaseApplication) RuntimeEnvironment.getApplication();

    @Test
    public void logsInWithARegisteredAccount() throws Exception {
        // Registers carol through RetrofitManager first, so the form logs into an account that
        // already exists.
        call(cb -> RetrofitManager.getInstance().register("carol", "pw1", "", cb));
        LoginActivity a = Robolectric.setupActivity(LoginActivity.class);
        type(a, R.id.et_account, "carol");
        type(a, R.id.et_psw, "pw1");
        ((CheckBox) a.findViewById(R.id.cb_user_agree)).setChecked(true);
        click(a, R.id.btn_login_register);
        // On success the screen finishes with RESULT_OK and leaves carol as the current user.
        awaitMain(a::isFinishing);
        assertEquals(Activity.RESULT_OK, shadowOf(a).getResultCode());
        assertEquals("carol", app.getCurrentUser().getUsername());
    }

    @Test
    public void registersANewAccount() throws Exception {
        LoginActivity a = Robolectric.setupActivity(LoginActivity.class);
        assertEquals(View.GONE, a.findViewById(R.id.ll_confirm_psw).getVisibility());
        // tv_register switches to register mode: the confirm-password row appears and the button
        // reads 注册.
        click(a, R.id.tv_register);
        assertEquals(View.VISIBLE, a.findViewById(R.id.ll_confirm_psw).getVisibility());
        assertEquals("注册", ((TextView) a.findViewById(R.id.btn_login_register)).getText().toString());
        type(a, R.id.et_account, "dave");
        type(a, R.id.et_psw, "pw2");
        type(a, R.id.et_confirm_psw, "pw3");
        ((CheckBox) a.findViewById(R.id.cb_user_agree)).setChecked(true);
        allowToast();
        click(a, R.id.btn_login_register);
        // The mismatched passwords pw2 and pw3 are refused with a toast, and the screen stays
        // open.
        assertEquals("两次输入的密码不一致", toast());
        assertFalse(a.isFinishing());
        type(a, R.id.et_confirm_psw, "pw2");
        click(a, R.id.btn_login_register);
        awaitMain(a::isFinishing);
        assertEquals("dave", app.getCurrentUser().getUsername());
        // Logging in again with the same credentials returns the token the app stored, which shows
        // registration saved the server's user.
        NLoginBean login = call(cb -> RetrofitManager.getInstance().login("dave", "pw2", cb));
        assertEquals(app.getCurrentUser().getToken(), login.getData().getUser().getToken());
    }

    @Test
    public void emptyAccountOrPasswordIsRefusedBeforeAnyCall() throws Exception {
        LoginActivity a = Robolectric.setupActivity(LoginActivity.class);
        allowToast();
        click(a, R.id.btn_login_register);
        // The account is checked before the password, and both checks toast at once; no user is
        // saved.
        assertEquals("请输入账号", toast());
        allowToast();
        type(a, R.id.et_account, "carol");
        click(a, R.id.btn_login_register);
        assertEquals("请输入密码", toast());
        assertFalse(a.isFinishing());
        assertNull(app.getCurrentUser());
    }

    @Test
    public void qqLoginSavesTheUser() throws Exception {
        LoginActivity a = Robolectric.setupActivity(LoginActivity.class);
        click(a, R.id.iv_qq_login);
        awaitMain(a::isFinishing);
        // QQ login finishes the screen and saves a user whose name starts with qq_.
        assertTrue(app.getCurrentUser().getUsername().startsWith("qq_"));
    }

    @Test
    public void agreementScreenShowsTheText() throws Exception {
        LoginActivity a = Robolectric.setupActivity(LoginActivity.class);
        click(a, R.id.tv_user_agree);
        // The agreement screen is built from the recorded intent, because starting it only records
        // the intent.
        ServiceProtocolActivity protocol = Robolectric.buildActivity(ServiceProtocolActivity.class,
                shadowOf(a).getNextStartedActivity()).setup().get();
        assertTrue(((TextView) protocol.findViewById(R.id.tv_protocol)).getText().toString().contains("服务协议"));
        // tv_back finishes the agreement screen.
        click(protocol, R.id.tv_back);
        assertTrue(protocol.isFinishing());
    }
}
