/*
 * Ends an autofocus cycle. Under the proxy's lock it clears the focusing flag and stops if the
 * camera is released. Otherwise it cancels autofocus and lifts the exposure and white balance
 * locks so metering can adjust freely again.
 */
package com.aliyun.camera;

import android.hardware.Camera;
import android.util.Log;

class AutoFocusHandler implements Camera.AutoFocusCallback {
    final CameraProxy proxy;

    AutoFocusHandler(CameraProxy proxy) {
        this.proxy = proxy;
    }

    @Override
    public void onAutoFocus(boolean success, Camera camera) {
        // The focusing flag and the status check are read and written while holding the proxy's
        // monitor.
        synchronized (proxy) {
            proxy.focusing = false;
            Log.d("CameraProxy", "onAutoFocus, current mCamera status " + proxy.status);

            if (proxy.status == CameraProxy.STATUS_RELEASED) {
                Log.w("CameraProxy", "Camera is released");
                return;
            }

            try {
                camera.cancelAutoFocus();
            } catch (RuntimeException e) {
                Log.e("CameraProxy", "onAutoFocus exception " + e.toString());
                // If cancelling fails, the parameters are left untouched.
                return;
            }

            Camera.Parameters parameters = camera.getParameters();

            // Each lock is cleared only where the device supports it.
            if (parameters.isAutoExposureLockSupported()) {
                parameters.setAutoExposureLock(false);
            }

            if (parameters.isAutoWhiteBalanceLockSupported()) {
                parameters.setAutoWhiteBalanceLock(false);
            }

            camera.setParameters(parameters);
        }
    }

}
