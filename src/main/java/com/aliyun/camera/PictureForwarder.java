/*
 * After a still capture, clears the capturing flag, restarts the preview and hands the picture
 * bytes to an optional callback, then reapplies the proxy's rotation to the camera parameters.
 */
package com.aliyun.camera;

import android.hardware.Camera;

class PictureForwarder implements Camera.PictureCallback {

    final CameraProxy proxy;
    final CaptureCallback callback;

    PictureForwarder(CameraProxy proxy, CaptureCallback callback) {
        this.proxy = proxy;
        this.callback = callback;
    }

    @Override
    public void onPictureTaken(byte[] data, Camera camera) {
        proxy.capturing = false;
        // Android stops the preview after takePicture.
        camera.startPreview();

        if (callback != null) {
            callback.onPictureTaken(data);
        }
        Camera.Parameters parameters = camera.getParameters();
        parameters.setRotation(proxy.rotation);
        camera.setParameters(parameters);
    }
}
