/*
 * Stand-in for the QQ sign-in SDK (com.tencent.tauth.Tencent). Sign-in services are not rebuilt here: there
 * is no QQ app and no QQ server. login() answers the listener on the main thread, as the SDK does once the
 * user has agreed in QQ, with a JSON object holding an openid for this device, an access token and
 * expires_in. The openid is kept in this app's preferences, so one device is one QQ account.
 */
package com.tencent.tauth;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Handler;
import android.os.Looper;

import com.tencent.connect.auth.QQToken;

import org.json.JSONException;
import org.json.JSONObject;

import java.util.UUID;

public class Tencent {
    private final QQToken mToken;
    private final Context mContext;

    private Tencent(String appId, Context context) {
        mToken = new QQToken(appId);
        mContext = context.getApplicationContext();
    }

    public static Tencent createInstance(String appId, Context context) {
        return new Tencent(appId, context);
    }

    public boolean isSessionValid() {
        return mToken.isSessionValid();
    }

    public int login(Activity activity, String scope, final IUiListener listener) {
        SharedPreferences prefs = mContext.getSharedPreferences("qq_stand_in", Context.MODE_PRIVATE);
        if (!prefs.contains("openid")) {
            prefs.edit().putString("openid", UUID.randomUUID().toString().replace("-", "").toUpperCase()).apply();
        }
        final JSONObject result = new JSONObject();
        try {
            result.put("openid", prefs.getString("openid", null));
            result.put("access_token", UUID.randomUUID().toString().replace("-", ""));
            result.put("expires_in", "7776000");
        } catch (JSONException e) {
            throw new IllegalStateException(e);
        }
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                listener.onComplete(result);
            }
        });
        return 0;
    }

    public void logout(Context context) {
        mToken.setAccessToken(null, "0");
        mToken.setOpenId(null);
    }

    public void setAccessToken(String accessToken, String expiresIn) {
        mToken.setAccessToken(accessToken, expiresIn);
    }

    public void setOpenId(String openId) {
        mToken.setOpenId(openId);
    }

    public QQToken getQQToken() {
        return mToken;
    }

    /** The stand-in answers login() directly, so no activity result carries a QQ answer. */
    public static boolean onActivityResultData(int requestCode, int resultCode, Intent data, IUiListener listener) {
        return false;
    }

    public static void handleResultData(Intent data, IUiListener listener) {
    }
}
