/*
 * Relays the platform camera's shutter notification to an optional CaptureCallback.
 */
package com.aliyun.camera;

import android.hardware.Camera;

class ShutterForwarder implements Camera.ShutterCallback {
   final CameraProxy proxy;
   final CaptureCallback callback;

    ShutterForwarder(CameraProxy proxy, CaptureCallback callback) {
        this.proxy = proxy;
        this.callback = callback;
    }

    @Override
    public void onShutter() {
        // With a null callback, the shutter event is ignored instead of throwing.
        if (callback != null) {
            callback.onShutter();
        }
    }
}
