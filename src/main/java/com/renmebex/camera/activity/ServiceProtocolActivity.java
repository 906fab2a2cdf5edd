/*
 * Shows the service agreement layout with a fixed title text and a back control that closes the
 * screen.
 */
package com.renmebex.camera.activity;

import android.view.View;
import android.widget.TextView;

import com.renmebex.camera.R;

/**
 * 服务协议
 */
public class ServiceProtocolActivity extends BaseActivity {

    @Override
    public int getLayoutId() {
        return R.layout.activity_service_protocol;
    }

    @Override
    public boolean getFullScreen() {
        return false;
    }

    @Override
    public void init() {
        ((TextView) getViewById(R.id.tv_title)).setText("服务协议");
        // The back control only finishes this activity and passes no result to the caller.
        getViewById(R.id.tv_back).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }
}
