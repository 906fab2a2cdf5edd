/*
 * Stand-in for the QQ sign-in SDK (com.tencent.connect.UserInfo). There is no QQ server: getUserInfo answers
 * the listener with what the session knows (its openid), or an error when the session is not valid.
 */
package com.tencent.connect;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.tencent.connect.auth.QQToken;
import com.tencent.tauth.IUiListener;
import com.tencent.tauth.UiError;

import org.json.JSONException;
import org.json.JSONObject;

public class UserInfo {
    private final QQToken mToken;

    public UserInfo(Context context, QQToken token) {
        mToken = token;
    }

    public void getUserInfo(final IUiListener listener) {
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                if (!mToken.isSessionValid()) {
                    listener.onError(new UiError(-1, "未登录", "session is not valid"));
                    return;
                }
                try {
                    listener.onComplete(new JSONObject().put("ret", 0).put("openid", mToken.getOpenId()));
                } catch (JSONException e) {
                    listener.onError(new UiError(-1, e.getMessage(), null));
                }
            }
        });
    }
}
