/*
 * Receives the result of a WeChat sign-in. onCreate hands the launching intent to the WeChat API,
 * which reports back through onResp, and the activity then finishes at once without showing any
 * UI. A successful auth response leaves its code in the static fields for later use.
 */
package com.renmebex.camera.wxapi;

import android.app.Activity;
import android.os.Bundle;

import com.tencent.mm.sdk.modelbase.BaseReq;
import com.tencent.mm.sdk.modelbase.BaseResp;
import com.tencent.mm.sdk.modelmsg.SendAuth;
import com.tencent.mm.sdk.openapi.IWXAPIEventHandler;
import com.tencent.mm.sdk.openapi.WXAPIFactory;

/**
 * 微信授权回调：记下授权码，由 LoginWithSMSActivity.onResume 去登录
 */
public class WXEntryActivity extends Activity implements IWXAPIEventHandler {
    /**
     * Both fields are static and are set only on success. Nothing here resets them, so they keep
     * the last successful code until other code clears them.
     */
    public static boolean isOk = false;
    public static String code;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        WXAPIFactory.createWXAPI(this, "YOUR_WX_APP_ID", false).handleIntent(getIntent(), this);
        finish();
    }

    @Override
    public void onReq(BaseReq req) {
    }

    @Override
    public void onResp(BaseResp resp) {
        // Other response types, and any error code such as a user cancel or a denied auth, leave
        // both fields untouched.
        if (resp instanceof SendAuth.Resp && resp.errCode == BaseResp.ERR_OK) {
            code = ((SendAuth.Resp) resp).code;
            isOk = true;
        }
    }
}
