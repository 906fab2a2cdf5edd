/*
 * Wraps one android.hardware.Camera and tracks a status value plus focusing and capturing flags,
 * so that autofocus and capture start only while previewing and never twice at once. Calls are
 * meant to go open, then startPreview, then autoFocus or takePicture, with release at the end.
 * getCamera, getParameters and setParameters pass straight through to the camera, and the last two
 * throw before open or after release because mCamera is null. This class sets the two flags but
 * never clears them; the handler objects it hands to the camera each receive this proxy.
 */
package com.aliyun.camera;

import android.graphics.SurfaceTexture;
import android.hardware.Camera;
import android.util.Log;

import java.io.IOException;

/**
 * android.hardware.Camera 的封装：打开、预览、对焦、拍照、参数、释放
 */
public class CameraProxy {
    /**
     * Status stays 0, matching none of these values, until open() runs.
     */
    static final int STATUS_OPENED = 1;
    static final int STATUS_PREVIEWING = 2;
    static final int STATUS_RELEASED = 3;

    boolean focusing;
    boolean capturing;
    /**
     * Applied through Parameters.setRotation on every takePicture call; it is package-private and
     * nothing in this class assigns it.
     */
    int rotation;
    int status;
    private final int mCameraId;
    private Camera mCamera;

    public CameraProxy(int cameraId) {
        mCameraId = cameraId;
    }

    public synchronized void open() {
        mCamera = Camera.open(mCameraId);
        status = STATUS_OPENED;
    }

    public Camera getCamera() {
        return mCamera;
    }

    public synchronized void startPreview(SurfaceTexture texture) {
        try {
            mCamera.setPreviewTexture(texture);
        } catch (IOException e) {
            // A failed texture attach is only logged, and the preview is still started below.
            Log.e("CameraProxy", "setPreviewTexture " + e);
        }
        mCamera.startPreview();
        status = STATUS_PREVIEWING;
    }

    public Camera.Parameters getParameters() {
        return mCamera.getParameters();
    }

    public void setParameters(Camera.Parameters parameters) {
        mCamera.setParameters(parameters);
    }

    public synchronized void autoFocus() {
        // This returns early while a focus is in progress or before preview, so repeated taps do
        // not queue several autofocus requests.
        if (focusing || status != STATUS_PREVIEWING) {
            return;
        }
        focusing = true;
        mCamera.autoFocus(new AutoFocusHandler(this));
    }

    public synchronized void takePicture(CaptureCallback callback) {
        if (capturing || status != STATUS_PREVIEWING) {
            return;
        }
        capturing = true;
        // The rotation is written into the parameters right before each capture, so the saved
        // picture uses the latest value.
        Camera.Parameters parameters = mCamera.getParameters();
        parameters.setRotation(rotation);
        mCamera.setParameters(parameters);
        // Passing null as the raw callback means only the shutter and JPEG stages are forwarded to
        // the callback.
        mCamera.takePicture(new ShutterForwarder(this, callback), null, new PictureForwarder(this, callback));
    }

    public synchronized void release() {
        // A second release, or a release before open, finds mCamera null and does nothing.
        if (mCamera == null) {
            return;
        }
        // The status is set before the camera is stopped, so the status checks in autoFocus and
        // takePicture reject any later call.
        status = STATUS_RELEASED;
        mCamera.stopPreview();
        mCamera.release();
        mCamera = null;
    }
}
