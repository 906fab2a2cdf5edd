/*
 * Login and registration screen that switches between account/password login and phone
 * registration with an SMS code, and also offers QQ and WeChat sign-in. Taps arrive in
 * onViewClick, which changes the view mode, requests an SMS code, or calls the login or register
 * method chosen by mCurViewMode. Each server request goes through RetrofitManager with a callback
 * that shows a loading dialog and, on a result code of 0, saves a User through DbUtils, sets
 * RESULT_OK and finishes. A successful SMS request stores a verifyToken that phone registration
 * sends back, so registration sends 0 unless a send has succeeded first. QQ results return through
 * onActivityResult and loginListener, and WeChat results through WXEntryActivity's static fields,
 * which are checked in onResume.
 */
package com.renmebex.camera.activity;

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
import com.renmebex.camera.net.models.NSendSMSBean;
import com.renmebex.camera.utils.ChangeStatusBarUtil;
import com.renmebex.camera.utils.LoadingManager;
import com.renmebex.camera.utils.ToastUtils;
import com.renmebex.camera.utils.Util;
import com.renmebex.camera.view.TimeCount;
import com.renmebex.camera.wxapi.WXEntryActivity;
import com.tencent.connect.UserInfo;
import com.tencent.mm.sdk.modelmsg.SendAuth;
import com.tencent.mm.sdk.openapi.IWXAPI;
import com.tencent.mm.sdk.openapi.WXAPIFactory;
import com.tencent.tauth.IUiListener;
import com.tencent.tauth.Tencent;
import com.tencent.tauth.UiError;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.json.JSONObject;

/**
 * 短信验证码登录页
 */
public class LoginWithSMSActivity extends BaseActivity {

    @BindView(R.id.btn_send)
    Button btnSend;
    @BindView(R.id.btn_tick)
    Button btnTick;
    @BindView(R.id.et_account)
    EditText etAccount;
    @BindView(R.id.et_psw)
    EditText etPsw;
    /**
     * In register mode this field holds the SMS code, not a confirmation password; doPhoneRegister
     * reads it as the code.
     */
    @BindView(R.id.et_confirm_psw)
    EditText etConfirmPsw;
    /**
     * Row around etConfirmPsw; changeView shows it only in register mode and removes it with GONE
     * in login mode.
     */
    @BindView(R.id.ll_confirm_psw)
    LinearLayout llConfirmPsw;
    @BindView(R.id.tv_register)
    TextView tvRegister;
    @BindView(R.id.tv_login)
    TextView tvLogin;
    @BindView(R.id.btn_login_register)
    Button btnLoginRegister;
    @BindView(R.id.ll_third_login)
    LinearLayout llThirdLogin;
    @BindView(R.id.ll_user_agreement)
    LinearLayout llUserAgreement;
    /**
     * Must be checked before doPhoneRegister sends anything; doLogin never reads it.
     */
    @BindView(R.id.cb_user_agree)
    AppCompatCheckBox cbUserAgree;

    /**
     * Starts as login; changeView updates it, and the shared login/register button reads it to
     * choose between doLogin and doPhoneRegister.
     */
    private ViewMode mCurViewMode = ViewMode.login;
    private static boolean isServerSideLogin = false;

    /**
     * Public and static, assigned in init; doQQLogin, initOpenidAndToken and updateUserInfo all
     * work on this shared instance.
     */
    public static Tencent mTencent;    //qq登录
    private static IWXAPI mWxApi;      //wx登录
    /**
     * Holds the QQ profile request created by the most recent updateUserInfo call.
     */
    private UserInfo mInfo;

    @Override
    public boolean getFullScreen() {
        return false;
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_login_w_sms;
    }

    @Override
    public void init() {
        // Creates the QQ and WeChat clients; doQQLogin and doWxLogin dereference them, so both
        // depend on init having run first.
        mTencent = Tencent.createInstance("YOUR_QQ_APP_ID", activity);    //qq登录

        mWxApi = WXAPIFactory.createWXAPI(this, "YOUR_WX_APP_ID", false);  //注册到微信
        // Registers the app id with the WeChat client before any authorization request is sent
        // from doWxLogin.
        mWxApi.registerApp("YOUR_WX_APP_ID");
    }

    /**
     * Single handler for every bound click; the row clicks only move focus into their edit field.
     */
    @OnClick({R.id.iv_close, R.id.iv_qq_login, R.id.iv_wechat_login, R.id.ll_username, R.id.ll_psw, R.id.ll_confirm_psw, R.id.tv_login, R.id.tv_register, R.id.btn_send, R.id.btn_login_register, R.id.tv_user_agree})
    void onViewClick(View v) {
        switch (v.getId()) {
            case R.id.iv_close:
                finish();
                break;
            case R.id.iv_qq_login:
                doQQLogin();
                break;
            case R.id.iv_wechat_login:
                doWxLogin();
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
            case R.id.tv_login:
                changeView(ViewMode.login);
                break;
            case R.id.tv_register:
                changeView(ViewMode.register);
                break;
            case R.id.btn_send:
                sendSms();
                break;
            // One button serves both modes, and mCurViewMode decides whether it logs in or
            // registers.
            case R.id.btn_login_register:
                if (mCurViewMode == ViewMode.login) {
                    doLogin();
                } else {
                    doPhoneRegister();
                }
                break;
            case R.id.tv_user_agree:
                startActivity(new Intent(activity, ServiceProtocolActivity.class));
                break;
        }
    }

    /**
     * Token from the last successful SMS request; it stays 0 until sendSms succeeds and is
     * overwritten by each later successful send.
     */
    private int verifyToken = 0;

    /**
     * Registers with phone number, password and SMS code. Checks run in order and stop at the
     * first failure: empty phone, empty password, empty code, then an unchecked agreement box. The
     * phone format is not checked again here.
     */
    private void doPhoneRegister() {
        String username = etAccount.getText().toString().trim();
        String password = etPsw.getText().toString().trim();
        String sms = etConfirmPsw.getText().toString().trim();
        if (TextUtils.isEmpty(username)) {
            ToastUtils.shortShow(activity, "请输入手机号码");
            return;
        }
        if (TextUtils.isEmpty(password)) {
            ToastUtils.shortShow(activity, "请输入密码");
            return;
        }
        if (TextUtils.isEmpty(sms)) {
            ToastUtils.shortShow(activity, "请输入短信验证码");
            return;
        }
        if (!cbUserAgree.isChecked()){
            ToastUtils.shortShow(activity, "注册需要您同意服务协议");
            return;
        }
        // onPre shows a non-full-screen loading dialog; onDone always dismisses it first, then
        // toasts a transport error, saves the user when the code is 0, or toasts the server
        // message otherwise. A null result without an error does nothing.
        NetTaskCallBack callBack = new NetTaskCallBack() {
            @Override
            public void onPre() {
                LoadingManager.getInstance().setIsFullScreen(false);
                LoadingManager.getInstance().showDialog(activity, "注册中");
            }

            @Override
            public void onDone(Object result, Throwable error) {
                LoadingManager.getInstance().dismissDialog();
                if (error != null) {
                    ToastUtils.shortShow(activity, "注册错误：" + error.getMessage());
                } else {
                    if (result != null) {
                        NRegisterBean bean = (NRegisterBean) result;
                        if (bean.getCode() == 0) {
                            //成功
                            User user = new User();
                            // The local id is the current time in milliseconds, so each successful
                            // call builds a user with a new id, while the other fields come from
                            // bean.getData().getUser().
                            user.setId(System.currentTimeMillis());
                            user.setUid(bean.getData().getUser().getUid());
                            user.setToken(bean.getData().getUser().getToken());
                            user.setUsername(bean.getData().getUser().getUsername());
                            user.setNickname(bean.getData().getUser().getNickname());
                            // Registration copies only uid, token, username and nickname; avatar,
                            // birthday and gender stay unset, unlike the login paths.
                            DbUtils.insertOrUpdateUser(activity,user);
                            setResult(RESULT_OK);
                            finish();
                        } else {
                            ToastUtils.shortShow(activity, bean.getMessage());
                        }
                    }
                }
            }
        };
        // verifyToken is sent as a decimal string, so with no successful SMS request yet it goes
        // out as "0".
        RetrofitManager.getInstance().phoneRegister(username, password, verifyToken + "",sms, callBack);
    }

    /**
     * Validates the phone number, first non-empty and then isMobileNO, before asking the server to
     * send a code.
     */
    void sendSms() {
        String phoneNumber = etAccount.getText().toString().trim();
        if (TextUtils.isEmpty(phoneNumber)) {
            ToastUtils.shortShow(activity, "请输入手机号码");
            return;
        }
        if (!isMobileNO(phoneNumber)) {
            ToastUtils.shortShow(activity, "请输入正确的手机号码");
            return;
        }

        NetTaskCallBack callBack = new NetTaskCallBack() {
            @Override
            public void onPre() {
                LoadingManager.getInstance().showDialog(activity, "发送中");
            }

            @Override
            public void onDone(Object result, Throwable error) {
                LoadingManager.getInstance().dismissDialog();
                if (error != null) {
                    ToastUtils.shortShow(activity, "发送验证码失败：" + error.getMessage());
                } else {
                    if (result != null) {
                        NSendSMSBean bean = (NSendSMSBean) result;
                        if (bean.getCode() == 0) {
                            // Kept for doPhoneRegister; a later successful send replaces it.
                            verifyToken = bean.getData().getVerifyToken();
                            //短信发送成功
                            TimeCount timeCount = new TimeCount(60000, 1000, btnSend, btnTick);
                            timeCount.start();
                        } else {
                            ToastUtils.shortShow(activity, bean.getMessage());
                        }
                    }
                }
            }
        };
        RetrofitManager.getInstance().sendSMS(phoneNumber, callBack);
    }


    /**
     * 切换显示模式
     */
    private void changeView(ViewMode viewMode) {
        // Switching modes clears all three inputs and resets both tab labels to 14sp before the
        // chosen tab is enlarged to 18sp.
        etAccount.setText("");
        etConfirmPsw.setText("");
        etPsw.setText("");
        tvLogin.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);
        tvRegister.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);

        switch (viewMode) {
            case login:
                tvLogin.setTextSize(TypedValue.COMPLEX_UNIT_SP, 18);
                btnLoginRegister.setText("登录");
                llConfirmPsw.setVisibility(View.GONE);
                llThirdLogin.setVisibility(View.VISIBLE);
                // In login mode both SMS buttons are hidden with INVISIBLE, which keeps their
                // space, while the SMS row itself is removed with GONE.
                btnSend.setVisibility(View.INVISIBLE);
                btnTick.setVisibility(View.INVISIBLE);
                llUserAgreement.setVisibility(View.INVISIBLE);
                break;
            case register:
                llUserAgreement.setVisibility(View.VISIBLE);
                llConfirmPsw.setVisibility(View.VISIBLE);
                btnLoginRegister.setText("注册");
                llThirdLogin.setVisibility(View.INVISIBLE);
                tvRegister.setTextSize(TypedValue.COMPLEX_UNIT_SP, 18);
                btnSend.setVisibility(View.VISIBLE);
                // Entering register mode shows only btnSend; btnTick stays hidden.
                btnTick.setVisibility(View.INVISIBLE);
                break;
        }
        // Stored after the views are updated; onViewClick reads this value on the next tap of the
        // shared button.
        mCurViewMode = viewMode;
    }

    @Override
    protected void onResume() {
        super.onResume();
        //状态栏变黑色
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            ChangeStatusBarUtil.darkMode(this);
        }

        // Picks up a WeChat authorization result. The flag is cleared before anything else, so
        // each result is handled once, even when the code is empty and the method returns without
        // a request.
        if (WXEntryActivity.isOk) {
            WXEntryActivity.isOk = false;
            String code = WXEntryActivity.code;
            if (TextUtils.isEmpty(code))
                return;

            NetTaskCallBack callBack = new NetTaskCallBack() {
                @Override
                public void onPre() {
                    LoadingManager.getInstance().setIsFullScreen(false);
                    LoadingManager.getInstance().showDialog(activity, "登录中");
                }

                @Override
                public void onDone(Object result, Throwable error) {
                    LoadingManager.getInstance().dismissDialog();
                    if (error != null) {
                        ToastUtils.shortShow(activity, "登录错误：" + error.getMessage());
                    } else {
                        if (result != null) {
                            NLoginBean bean = (NLoginBean) result;
                            if (bean.getCode() == 0) {
                                //成功
                                User user = new User();
                                user.setId(System.currentTimeMillis());
                                user.setUid(bean.getData().getUser().getUid());
                                user.setToken(bean.getData().getUser().getToken());
                                user.setUsername(bean.getData().getUser().getUsername());
                                user.setAvatar(bean.getData().getUser().getAvatar());
                                user.setBirthday(bean.getData().getUser().getBirthday());
                                user.setGender(bean.getData().getUser().getGender());
                                user.setNickname(bean.getData().getUser().getNickname());
                                DbUtils.insertOrUpdateUser(activity,user);
                                setResult(RESULT_OK);
                                finish();
                            } else {
                                ToastUtils.shortShow(activity, bean.getMessage());
                            }
                        }
                    }
                }
            };
            // The WeChat code is sent to the server for login; success and failure handling match
            // doLogin.
            RetrofitManager.getInstance().wxLogin(code, callBack);
        }
    }

    /**
     * Only sends the authorization request to WeChat; nothing is handled here, and the result is
     * read later in onResume from WXEntryActivity.
     */
    private void doWxLogin() {
        final SendAuth.Req req = new SendAuth.Req();
        req.scope = "snsapi_userinfo";
        req.state = "wechat_sdk_demo_test";
        mWxApi.sendReq(req);
    }

    /**
     * Account login needs only a non-empty account and password; neither the phone format nor the
     * agreement box is checked.
     */
    private void doLogin() {
        String username = etAccount.getText().toString().trim();
        String password = etPsw.getText().toString().trim();
        if (TextUtils.isEmpty(username)) {
            ToastUtils.shortShow(activity, "请输入账号");
            return;
        }
        if (TextUtils.isEmpty(password)) {
            ToastUtils.shortShow(activity, "请输入密码");
            return;
        }
        NetTaskCallBack callBack = new NetTaskCallBack() {
            @Override
            public void onPre() {
                LoadingManager.getInstance().setIsFullScreen(false);
                LoadingManager.getInstance().showDialog(activity, "登录中");
            }

            @Override
            public void onDone(Object result, Throwable error) {
                LoadingManager.getInstance().dismissDialog();
                if (error != null) {
                    ToastUtils.shortShow(activity, "登录错误：" + error.getMessage());
                } else {
                    if (result != null) {
                        NLoginBean bean = (NLoginBean) result;
                        if (bean.getCode() == 0) {
                            //成功
                            User user = new User();
                            user.setId(System.currentTimeMillis());
                            user.setUid(bean.getData().getUser().getUid());
                            user.setToken(bean.getData().getUser().getToken());
                            user.setUsername(bean.getData().getUser().getUsername());
                            user.setAvatar(bean.getData().getUser().getAvatar());
                            user.setBirthday(bean.getData().getUser().getBirthday());
                            user.setGender(bean.getData().getUser().getGender());
                            user.setNickname(bean.getData().getUser().getNickname());
                            DbUtils.insertOrUpdateUser(activity,user);
                            setResult(RESULT_OK);
                            finish();
                        } else {
                            ToastUtils.shortShow(activity, bean.getMessage());
                        }
                    }
                }
            }
        };
        RetrofitManager.getInstance().login(username, password, callBack);


    }

    /**
     * Validates three fields like doPhoneRegister but sends only account and password, with an
     * empty string as the third argument, so the third field must be filled although its value is
     * not sent. The agreement box is not checked.
     */
    private void doRegister() {
        String username = etAccount.getText().toString().trim();
        String password = etPsw.getText().toString().trim();
        String confirmpassword = etConfirmPsw.getText().toString().trim();
        if (TextUtils.isEmpty(username)) {
            ToastUtils.shortShow(activity, "请输入手机号码");
            return;
        }
        if (TextUtils.isEmpty(password)) {
            ToastUtils.shortShow(activity, "请输入密码");
            return;
        }
        if (TextUtils.isEmpty(confirmpassword)) {
            ToastUtils.shortShow(activity, "请输入短信验证码");
            return;
        }
        NetTaskCallBack callBack = new NetTaskCallBack() {
            @Override
            public void onPre() {
                LoadingManager.getInstance().setIsFullScreen(false);
                LoadingManager.getInstance().showDialog(activity, "注册中");
            }

            @Override
            public void onDone(Object result, Throwable error) {
                LoadingManager.getInstance().dismissDialog();
                if (error != null) {
                    ToastUtils.shortShow(activity, "注册错误：" + error.getMessage());
                } else {
                    if (result != null) {
                        NRegisterBean bean = (NRegisterBean) result;
                        if (bean.getCode() == 0) {
                            //成功
                            User user = new User();
                            user.setId(System.currentTimeMillis());
                            user.setUid(bean.getData().getUser().getUid());
                            user.setToken(bean.getData().getUser().getToken());
                            user.setUsername(bean.getData().getUser().getUsername());
                            // Stores uid, token and username only.
                            DbUtils.insertOrUpdateUser(activity,user);
                            setResult(RESULT_OK);
                            finish();
                        } else {
                            ToastUtils.shortShow(activity, bean.getMessage());
                        }
                    }
                }
            }
        };
        RetrofitManager.getInstance().register(username, password, "", callBack);
    }

    /**
     * 界面模式
     */
    enum ViewMode {
        /**
         * login is the starting mode held in mCurViewMode.
         */
        login, register
    }

    /**
     * With no valid session it logs in directly. With a valid session it always logs out and logs
     * in again, so every tap starts a fresh QQ authorization; the isServerSideLogin branch differs
     * only by clearing the flag, logging the time and returning.
     */
    private void doQQLogin() {
        if (!mTencent.isSessionValid()) {
            mTencent.login(this, "all", loginListener);
            Log.d("SDKQQAgentPref", "FirstLaunch_SDK:" + SystemClock.elapsedRealtime());
        } else {
            if (isServerSideLogin) { // 若需要重新登录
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


    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        Tencent.onActivityResultData(requestCode, resultCode, data, loginListener);
        if (requestCode == 10100) {
            if (resultCode == 10103 ||
                    resultCode == 10104 ||
                    resultCode == 11103) {
                Tencent.handleResultData(data, loginListener);
            }
        }
    }

    /**
     * Receives QQ authorization results; a non-empty JSON response goes first to
     * initOpenidAndToken, which starts the server login, and then to updateUserInfo.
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
     * Reads access_token, expires_in and openid. A missing key makes getString throw, and the
     * catch turns that into a login error toast with no request sent. The values are set on
     * mTencent only when all three are non-empty, but qqLogin is sent with openId and token either
     * way.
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

            Log.e("xx","xx====initOpenidAndToken:" + "openId:" + openId);
            NetTaskCallBack callBack = new NetTaskCallBack() {
                @Override
                public void onPre() {
                    LoadingManager.getInstance().setIsFullScreen(false);
                    LoadingManager.getInstance().showDialog(activity, "登录中");
                }

                @Override
                public void onDone(Object result, Throwable error) {
                    LoadingManager.getInstance().dismissDialog();
                    if (error != null) {
                        ToastUtils.shortShow(activity, "登录错误：" + error.getMessage());
                    } else {
                        if (result != null) {
                            NLoginBean bean = (NLoginBean) result;
                            if (bean.getCode() == 0) {
                                //成功
                                User user = new User();
                                user.setId(System.currentTimeMillis());
                                user.setUid(bean.getData().getUser().getUid());
                                user.setToken(bean.getData().getUser().getToken());
                                user.setUsername(bean.getData().getUser().getUsername());
                                user.setAvatar(bean.getData().getUser().getAvatar());
                                user.setBirthday(bean.getData().getUser().getBirthday());
                                user.setGender(bean.getData().getUser().getGender());
                                user.setNickname(bean.getData().getUser().getNickname());
                                DbUtils.insertOrUpdateUser(activity,user);
                                setResult(RESULT_OK);
                                finish();
                            } else {
                                ToastUtils.shortShow(activity, bean.getMessage());
                            }
                        }
                    }
                }
            };
            // Success handling matches doLogin: the returned user is saved, RESULT_OK is set and
            // the screen finishes.
            RetrofitManager.getInstance().qqLogin(openId, token, callBack);
        } catch (Exception e) {
            ToastUtils.shortShow(activity, "登录错误：" + e.getMessage());
        }
    }

    /**
     * Requests the QQ profile only when a session is valid; all three listener callbacks are
     * empty, so the response is ignored and errors are not shown.
     */
    private void updateUserInfo() {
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
            mInfo = new UserInfo(this, mTencent.getQQToken());
            mInfo.getUserInfo(listener);

        }
    }

    /**
     * Shared QQ listener: onComplete rejects null and empty responses with a failure dialog and
     * passes anything else to doComplete, which loginListener overrides; the base doComplete does
     * nothing.
     */
    private class BaseUiListener implements IUiListener {

        @Override
        public void onComplete(Object response) {
            if (null == response) {
                Util.showResultDialog(activity, "返回为空", "登录失败");
                return;
            }
            JSONObject jsonResponse = (JSONObject) response;
            // An object with no keys, such as {}, shows the same failure dialog as a null
            // response.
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
            // Errors and cancellations only toast and close Util's dialog; no server request has
            // started at this point, so LoadingManager's dialog is not involved.
            Util.toastMessage(activity, "onError: " + e.errorDetail);
            Util.dismissDialog();
        }

        @Override
        public void onCancel() {
            Util.toastMessage(activity, "onCancel: ");
            Util.dismissDialog();
            // Cancellation clears isServerSideLogin, so the next doQQLogin with a valid session
            // takes the plain logout-and-login path.
            if (isServerSideLogin) {
                isServerSideLogin = false;
            }
        }
    }


    /**
     * Matches exactly 11 digits: a three-digit prefix from 130–139, 150–153, 155–159, 170–179,
     * 180–189 or 147, then any 8 digits. For example, 13812345678 matches (138 plus 12345678),
     * while 15412345678 fails because 154 is excluded and 1381234567 fails for having only 7
     * trailing digits.
     */
    public static boolean isMobileNO(String mobiles) {
        Pattern p = Pattern.compile("^((13[0-9])|(15[0-35-9])|(18[0-9])|(17[0-9])|(147))\\d{8}$");
        Matcher m = p.matcher(mobiles);
        return m.matches();
    }
}
