/*
 * Drives a sign-in screen that switches between login and register modes and can also sign in
 * through the QQ SDK. One button submits the form: onViewClick reads mCurViewMode, which after its
 * initial value only changeView updates, and calls doLogin or doRegister. Both check the fields
 * and the agreement checkbox, call RetrofitManager, and on response code 0 store a User through
 * DbUtils, set RESULT_OK and finish. The QQ path needs init to have created the static mTencent
 * first; doQQLogin starts the SDK login, onActivityResult passes the result to loginListener, and
 * after BaseUiListener checks the JSON, doComplete stores the token, signs in through qqLogin and
 * requests the QQ profile.
 */
package com.renmebex.camera.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Build;
import android.os.SystemClock;
import android.support.v7.widget.AppCompatCheckBox;
import android.text.TextUtils;
import android.util.Log;
import android.util.TypedValue;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.renmebex.camera.R;
import com.renmebex.camera.db.DbUtils;
import com.renmebex.camera.models.User;
import com.renmebex.camera.net.NetTaskCallBack;
import com.renmebex.camera.net.RetrofitManager;
import com.renmebex.camera.net.models.NLoginBean;
import com.renmebex.camera.net.models.NRegisterBean;
import com.renmebex.camera.utils.ChangeStatusBarUtil;
import com.renmebex.camera.utils.LoadingManager;
import com.renmebex.camera.utils.ToastUtils;
import com.renmebex.camera.utils.Util;
import com.tencent.connect.UserInfo;
import com.tencent.tauth.IUiListener;
import com.tencent.tauth.Tencent;
import com.tencent.tauth.UiError;

import org.json.JSONObject;

public class LoginActivity extends BaseActivity {
    /**
     * Static flag read by doQQLogin and BaseUiListener.onCancel; both clear it after acting on it.
     */
    private static boolean isServerSideLogin;
    
    
    /**
     * Which form is showing; changeView maps each value to the visible rows and the button label.
     */
    enum ViewMode{
        login,
        register
    }
    
    @BindView(R.id.tv_login)
    TextView tvLogin;
    @BindView(R.id.tv_register)
    TextView tvRegister;
    @BindView(R.id.et_account)
    EditText etAccount;
    @BindView(R.id.et_psw)
    EditText etPsw;
    @BindView(R.id.et_confirm_psw)
    EditText etConfirmPsw;
    @BindView(R.id.btn_login_register)
    Button btnLoginRegister;
    @BindView(R.id.ll_confirm_psw)
    LinearLayout llConfirmPsw;
    @BindView(R.id.ll_third_login)
    LinearLayout llThirdLogin;
    @BindView(R.id.ll_user_agreement)
    LinearLayout llUserAgreement;
    @BindView(R.id.cb_user_agree)
    AppCompatCheckBox cbUserAgree;

    /**
     * Starts in login mode; onViewClick branches on it when the submit button is tapped.
     */
    private ViewMode mCurViewMode = ViewMode.login;
    /**
     * Holds the profile request object created in updateUserInfo.
     */
    private UserInfo mInfo;
    /**
     * Static SDK handle shared by doQQLogin, initOpenidAndToken and updateUserInfo; doQQLogin
     * dereferences it without a null check, so init must run before any QQ login.
     */
    public static Tencent mTencent;
    
    @Override
    public int getLayoutId() {
        // This layout must contain every id bound by the fields below and listed in onViewClick's
        // @OnClick.
        return R.layout.activity_login;
    }

    @Override
    public boolean getFullScreen() {
        return false;
    }

    @Override
    public void init() {
        mTencent = Tencent.createInstance("YOUR_QQ_APP_ID", activity);
    }

    @OnClick({R.id.iv_close, R.id.tv_login, R.id.tv_register, R.id.ll_username, R.id.iv_qq_login,
            R.id.iv_wechat_login, R.id.ll_psw, R.id.tv_user_agree, R.id.ll_confirm_psw,R.id.btn_login_register})
    void onViewClick(View v) {
        switch (v.getId()) {
            case R.id.iv_close:
                finish();
                break;
            case R.id.tv_login:
                changeView(ViewMode.login);
                break;
            case R.id.tv_register:
                changeView(ViewMode.register);
                break;
            case R.id.ll_username:
                etAccount.requestFocus();
                break;
            case R.id.ll_psw:
                etPsw.requestFocus();
                break;
            case R.id.ll_confirm_psw:
                etConfirmPsw.requestFocus();
                break;
            case R.id.btn_login_register:
                // The same button submits either form, so the action depends on the mode last set
                // by changeView.
                if (mCurViewMode == ViewMode.login) {
                    doLogin();
                } else {
                    doRegister();
                }
                break;
            case R.id.iv_qq_login:
                doQQLogin();
                break;
            case R.id.iv_wechat_login:
                break;
            case R.id.tv_user_agree:
                startActivity(new Intent(activity, ServiceProtocolActivity.class));
                break;
        }
    }

    /**
     * Input is trimmed, so an account or password of only spaces counts as empty; checks run in
     * the order account, password, agreement, and the first failure shows a toast and returns
     * before any network call.
     */
    private void doLogin() {
        String account = etAccount.getText().toString().trim();
        String pwd = etPsw.getText().toString().trim();
        if (TextUtils.isEmpty(account)) {
            ToastUtils.shortShow(activity, "请输入账号");
            return;
        }
        if (TextUtils.isEmpty(pwd)) {
            ToastUtils.shortShow(activity, "请输入密码");
            return;
        }
        if (!cbUserAgree.isChecked()) {
            ToastUtils.shortShow(activity, "登录需要您同意服务协议");
            return;
        }
        // Asynchronous request: onPre shows a non-fullscreen loading dialog, and onDone dismisses
        // it before handling the outcome.
        RetrofitManager.getInstance().login(account, pwd, new NetTaskCallBack() {
            @Override
            public void onPre() {
                LoadingManager.getInstance().setIsFullScreen(false);
                LoadingManager.getInstance().showDialog(activity, "登录中");
            }

            @Override
            public void onDone(Object result, Throwable e) {
                LoadingManager.getInstance().dismissDialog();
                // A transport error takes precedence over any result; when both e and result are
                // null, nothing further happens and the screen stays open.
                if (e != null) {
                    ToastUtils.shortShow(activity, "登录错误：" + e.getMessage());
                } else if (result != null) {
                    NLoginBean nLoginBean = (NLoginBean) result;
                    // Code 0 is treated as success; any other code shows the message the server
                    // returned.
                    if (nLoginBean.getCode() == 0) {
                        User user = new User();
                        // The local row id comes from the clock, while the server uid is stored in
                        // its own field.
                        user.setId(System.currentTimeMillis());
                        user.setUid(nLoginBean.getData().getUser().getUid());
                        user.setToken(nLoginBean.getData().getUser().getToken());
                        user.setUsername(nLoginBean.getData().getUser().getUsername());
                        user.setAvatar(nLoginBean.getData().getUser().getAvatar());
                        user.setBirthday(nLoginBean.getData().getUser().getBirthday());
                        user.setGender(nLoginBean.getData().getUser().getGender());
                        user.setNickname(nLoginBean.getData().getUser().getNickname());
                        // Saved before setResult and finish, so the record exists by the time the
                        // caller receives RESULT_OK.
                        DbUtils.insertOrUpdateUser(activity, user);
                        setResult(Activity.RESULT_OK);
                        finish();
                    } else {
                        ToastUtils.shortShow(activity, nLoginBean.getMessage());
                    }
                }
            }
        });
    }

    /**
     * Same checks as doLogin plus the confirm field, in the order account, password, confirm,
     * match, agreement; the match compares trimmed strings, so "abc " and "abc" are equal.
     */
    private void doRegister() {
        String account = etAccount.getText().toString().trim();
        String pwd = etPsw.getText().toString().trim();
        String confirmPwd = etConfirmPsw.getText().toString().trim();
        if (TextUtils.isEmpty(account)) {
            ToastUtils.shortShow(activity, "请输入账号");
            return;
        }
        if (TextUtils.isEmpty(pwd)) {
            ToastUtils.shortShow(activity, "请输入密码");
            return;
        }
        if (TextUtils.isEmpty(confirmPwd)) {
            ToastUtils.shortShow(activity, "请输入确认密码");
            return;
        }
        if (!pwd.equals(confirmPwd)) {
            ToastUtils.shortShow(activity, "两次输入的密码不一致");
            return;
        }
        if (!cbUserAgree.isChecked()) {
            ToastUtils.shortShow(activity, "注册需要您同意服务协议");
            return;
        }
        RetrofitManager.getInstance().register(account, pwd, "", new NetTaskCallBack() {
            @Override
            public void onPre() {
                LoadingManager.getInstance().setIsFullScreen(false);
                LoadingManager.getInstance().showDialog(activity, "注册中");
            }

            @Override
            public void onDone(Object result, Throwable e) {
                LoadingManager.getInstance().dismissDialog();
                if (e != null) {
                    ToastUtils.shortShow(activity, "注册错误：" + e.getMessage());
                } else if (result != null) {
                    NRegisterBean nRegisterBean = (NRegisterBean) result;
                    // On success only uid, token and username are copied from the register
                    // response, unlike login, which also stores avatar, birthday, gender and
                    // nickname.
                    if (nRegisterBean.getCode() == 0) {
                        User user = new User();
                        user.setId(System.currentTimeMillis());
                        user.setUid(nRegisterBean.getData().getUser().getUid());
                        user.setToken(nRegisterBean.getData().getUser().getToken());
                        user.setUsername(nRegisterBean.getData().getUser().getUsername());
                        DbUtils.insertOrUpdateUser(activity, user);
                        setResult(Activity.RESULT_OK);
                        finish();
                    } else {
                        ToastUtils.shortShow(activity, nRegisterBean.getMessage());
                    }
                }
            }
        });
    }

    /**
     * Resets both tab labels to 14sp and then enlarges the selected one to 18sp, so exactly one
     * tab is emphasised whatever the previous mode was.
     */
    private void changeView(ViewMode viewMode) {
        tvLogin.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);
        tvRegister.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);
        switch (viewMode) {
            case login:
                tvLogin.setTextSize(TypedValue.COMPLEX_UNIT_SP, 18);
                btnLoginRegister.setText("登录");
                llConfirmPsw.setVisibility(View.GONE);
                llThirdLogin.setVisibility(View.VISIBLE);
                break;
            case register:
                llConfirmPsw.setVisibility(View.VISIBLE);
                btnLoginRegister.setText("注册");
                // INVISIBLE keeps the third-party row's space in the layout, whereas login mode
                // removes the confirm row entirely with GONE.
                llThirdLogin.setVisibility(View.INVISIBLE);
                tvRegister.setTextSize(TypedValue.COMPLEX_UNIT_SP, 18);
                break;
        }
        // Recorded last; onViewClick reads it on the next submit.
        mCurViewMode = viewMode;
    }
    
    @Override
    protected void onResume() {
        super.onResume();
        // Applied on every resume and only on API 23 (M) or later; older devices keep their
        // default status bar.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M){
            ChangeStatusBarUtil.darkMode(this);
        }
    }

    
    /**
     * Starts the SDK login with the "all" scope; when a session is already valid it logs out first
     * so the user authorises again, and the result comes back through onActivityResult to
     * loginListener.
     */
    private void doQQLogin(){
        if (!mTencent.isSessionValid()) {
            mTencent.login(this, "all", loginListener);
            Log.d("SDKQQAgentPref", "FirstLaunch_SDK:" + SystemClock.elapsedRealtime());
        } else {
            // When the flag is set it is cleared after restarting the login and the method returns
            // early.
            if (isServerSideLogin) {
                mTencent.logout(this);
                mTencent.login(this, "all", loginListener);
                isServerSideLogin = false;
                Log.d("SDKQQAgentPref", "FirstLaunch_SDK:" + SystemClock.elapsedRealtime());
                return;
            }
            mTencent.logout(this);
            mTencent.login(this, "all", loginListener);
        }
    }

    /**
     * Runs only after BaseUiListener has accepted a non-empty JSON response; the server call in
     * initOpenidAndToken is asynchronous, so updateUserInfo starts before that call's onDone.
     */
    IUiListener loginListener = new BaseUiListener() {
        @Override
        protected void doComplete(JSONObject values) {
            Log.d("SDKQQAgentPref", "AuthorSwitch_SDK:" + SystemClock.elapsedRealtime());
            initOpenidAndToken(values);
            updateUserInfo();
        }
    };
    
    /**
     * Each getString throws if its key is missing, which jumps to the catch and shows a toast
     * without contacting the server; the SDK token is set only when all three values are
     * non-empty, but qqLogin is called with whatever was read.
     */
    public void initOpenidAndToken(JSONObject jsonObject) {
        try {
            String token = jsonObject.getString("access_token");
            String expires = jsonObject.getString("expires_in");
            String openId = jsonObject.getString("openid");
            if (!TextUtils.isEmpty(token) && !TextUtils.isEmpty(expires)
                    && !TextUtils.isEmpty(openId)) {
                mTencent.setAccessToken(token, expires);
                mTencent.setOpenId(openId);
            }
            Log.e("xx", "xx====initOpenidAndToken:openId:"+openId);
            // Server sign-in keyed on the QQ openid and access token; the callback matches
            // doLogin's, storing the full profile on code 0 and finishing with RESULT_OK.
            RetrofitManager.getInstance().qqLogin(openId, token, new NetTaskCallBack() {
                @Override
                public void onPre() {
                    LoadingManager.getInstance().setIsFullScreen(false);
                    LoadingManager.getInstance().showDialog(activity, "登录中");
                }

                @Override
                public void onDone(Object result, Throwable e) {
                    LoadingManager.getInstance().dismissDialog();
                    if (e != null) {
                        ToastUtils.shortShow(activity, "登录错误：" + e.getMessage());
                    } else if (result != null) {
                        NLoginBean nLoginBean = (NLoginBean) result;
                        if (nLoginBean.getCode() == 0) {
                            User user = new User();
                            user.setId(System.currentTimeMillis());
                            user.setUid(nLoginBean.getData().getUser().getUid());
                            user.setToken(nLoginBean.getData().getUser().getToken());
                            user.setUsername(nLoginBean.getData().getUser().getUsername());
                            user.setAvatar(nLoginBean.getData().getUser().getAvatar());
                            user.setBirthday(nLoginBean.getData().getUser().getBirthday());
                            user.setGender(nLoginBean.getData().getUser().getGender());
                            user.setNickname(nLoginBean.getData().getUser().getNickname());
                            DbUtils.insertOrUpdateUser(activity, user);
                            setResult(Activity.RESULT_OK);

                            finish();
                        } else {
                            ToastUtils.shortShow(activity, nLoginBean.getMessage());
                        }
                    }
                }
            });
        } catch (Exception e) {
            ToastUtils.shortShow(activity, "登录错误：" + e.getMessage());
        }
    }
    
    private void updateUserInfo() {
        // Skipped when no valid session exists, so it relies on initOpenidAndToken having set the
        // token and openid first.
        if (mTencent != null && mTencent.isSessionValid()) {
            IUiListener listener = new IUiListener() {

                @Override
                public void onError(UiError e) {
                }

                @Override
                public void onComplete(final Object response) {
                }

                @Override
                public void onCancel() {
                }
            };
            // The profile request uses the token held by mTencent.
            mInfo = new UserInfo(this, mTencent.getQQToken());
            mInfo.getUserInfo(listener);

        }
    }
    
    

    /**
     * Base listener for SDK results: onComplete rejects a null or empty response with a failure
     * dialog and otherwise hands the JSON to doComplete, which loginListener overrides.
     */
    private class BaseUiListener implements IUiListener {

        @Override
        public void onComplete(Object response) {
            if (null == response) {
                Util.showResultDialog(activity, "返回为空", "登录失败");
                return;
            }
            JSONObject jsonResponse = (JSONObject) response;
            // An object with zero keys is treated the same as a null response.
            if (null != jsonResponse && jsonResponse.length() == 0) {
                Util.showResultDialog(activity, "返回为空", "登录失败");
                return;
            }
            
            doComplete(jsonResponse);
        }

        protected void doComplete(JSONObject values) {

        }

        @Override
        public void onError(UiError e) {
            // Shows the SDK's error detail in a toast and then calls Util.dismissDialog; no server
            // call is made on this path.
            Util.toastMessage(activity, "onError: " + e.errorDetail);
            Util.dismissDialog();
        }

        @Override
        public void onCancel() {
            Util.toastMessage(activity, "onCancel: ");
            Util.dismissDialog();
            // Clearing the flag on cancel makes the next doQQLogin take the ordinary path.
            if (isServerSideLogin) {
                isServerSideLogin = false;
            }
        }

    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Forwarding is needed so loginListener receives the outcome of the login started in
        // doQQLogin.
        Tencent.onActivityResultData(requestCode, resultCode, data, loginListener);
        // QQ SDK request code and its login result codes
        if (requestCode == 10100) {
            // For these result codes the data is also passed to handleResultData with the same
            // listener.
            if (resultCode == 10103 || resultCode == 10104 || resultCode == 11103) {
                Tencent.handleResultData(data, loginListener);
            }
        }
    }
}
