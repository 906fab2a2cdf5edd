/*
 * Ties the back camera's lifetime to the TextureView surface. When the surface appears, a
 * CameraProxy is opened and previews onto it, then the OnPreparedListener fires. When the surface
 * is destroyed, any recording is stopped and the camera released. Each control reads the current
 * Camera.Parameters, changes one value and writes them back, doing nothing while no camera is
 * open. Recording unlocks the camera and hands it to a MediaRecorder until stopRecord returns it,
 * and isRecording simply reports whether a recorder is held.
 */
package com.renmebex.camera.view;

import android.content.Context;
import android.graphics.SurfaceTexture;
import android.hardware.Camera;
import android.media.MediaRecorder;
import android.util.AttributeSet;
import android.util.Log;
import android.view.TextureView;

import com.aliyun.camera.CameraProxy;
import com.aliyun.camera.CaptureCallback;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

/**
 * 相机预览：画面可用时打开后置相机，画面销毁时释放；变焦、曝光、白平衡、场景、闪光灯、对焦、拍照、录像
 */
public class TextureCameraPreview extends TextureView implements TextureView.SurfaceTextureListener {
    private static final String TAG = "TextureCameraPreview";
    /**
     * This is null before the surface exists, after it is destroyed, and when opening fails. Every
     * public control checks it.
     */
    private CameraProxy mCameraProxy;
    private OnPreparedListener mOnPreparedListener;
    /**
     * This is non-null exactly while recording and also serves as the isRecording flag.
     */
    private MediaRecorder mMediaRecorder;
    /**
     * Set together with the recorder, and told onStop when the recorder is torn down.
     */
    private OnStartVideoListener mOnStartVideoListener;

    public interface OnPreparedListener {
        void onPrepared();
    }

    public interface OnStartVideoListener {
        void onStart();

        void onStop();
    }

    public TextureCameraPreview(Context context) {
        this(context, null);
    }

    public TextureCameraPreview(Context context, AttributeSet attrs) {
        super(context, attrs);
        // The view listens to its own surface, so the camera opens and closes with it without
        // outside calls.
        setSurfaceTextureListener(this);
    }

    public void setOnPreparedListener(OnPreparedListener listener) {
        mOnPreparedListener = listener;
    }

    @Override
    public void onSurfaceTextureAvailable(SurfaceTexture surface, int width, int height) {
        try {
            mCameraProxy = new CameraProxy(Camera.CameraInfo.CAMERA_FACING_BACK);
            mCameraProxy.open();
            mCameraProxy.startPreview(surface);
        } catch (RuntimeException e) {
            Log.e(TAG, "open camera " + e);
            // On failure the proxy is released and cleared, and the ready listener is not called.
            mCameraProxy.release();
            mCameraProxy = null;
            return;
        }
        // This is reached only after the preview has started, so listeners can query zoom limits.
        if (mOnPreparedListener != null) {
            mOnPreparedListener.onPrepared();
        }
    }

    @Override
    public void onSurfaceTextureSizeChanged(SurfaceTexture surface, int width, int height) {
    }

    @Override
    public boolean onSurfaceTextureDestroyed(SurfaceTexture surface) {
        stopRecord();
        if (mCameraProxy != null) {
            mCameraProxy.release();
            mCameraProxy = null;
        }
        // Returning true lets the TextureView release the SurfaceTexture now that nothing draws to
        // it.
        return true;
    }

    @Override
    public void onSurfaceTextureUpdated(SurfaceTexture surface) {
    }

    private Camera.Parameters params() {
        // Each call returns a Parameters snapshot, so a change takes effect only once passed back
        // to setParameters.
        return mCameraProxy == null ? null : mCameraProxy.getParameters();
    }

    public int getMaxZoomValue() {
        Camera.Parameters params = params();
        // 0 covers both a missing camera and a camera without zoom.
        return params != null && params.isZoomSupported() ? params.getMaxZoom() : 0;
    }

    public int getZoomValue() {
        Camera.Parameters params = params();
        return params == null ? 0 : params.getZoom();
    }

    public void setZoom(int zoom) {
        Camera.Parameters params = params();
        if (params == null || !params.isZoomSupported()) {
            return;
        }
        // The value is clamped to 0..max, so zoomIn at the top or zoomOut at 0 leaves the zoom
        // unchanged.
        params.setZoom(Math.max(0, Math.min(zoom, params.getMaxZoom())));
        mCameraProxy.setParameters(params);
    }

    public void zoomIn() {
        setZoom(getZoomValue() + 1);
    }

    public void zoomOut() {
        setZoom(getZoomValue() - 1);
    }

    /**
     * @param progress 0～100，对应相机的最小到最大曝光补偿
     */
    public void setExposure(int progress) {
        Camera.Parameters params = params();
        if (params == null) {
            return;
        }
        int min = params.getMinExposureCompensation(), max = params.getMaxExposureCompensation();
        // Progress maps linearly onto the camera's range. With min -12 and max 12, progress 50
        // gives -12 + round(24 × 0.5) = 0, and 100 gives 12.
        params.setExposureCompensation(min + Math.round((max - min) * progress / 100f));
        mCameraProxy.setParameters(params);
    }

    public List<String> getSupportedWhiteBalance() {
        Camera.Parameters params = params();
        // getSupportedWhiteBalance returns null when white balance is unsupported. An empty list
        // is returned then, and also when no camera is open.
        return params == null || params.getSupportedWhiteBalance() == null ? new ArrayList<String>() : params.getSupportedWhiteBalance();
    }

    public void setWhiteBalance(String value) {
        Camera.Parameters params = params();
        if (params != null) {
            params.setWhiteBalance(value);
            mCameraProxy.setParameters(params);
        }
    }

    public List<String> getSupportedSceneModes() {
        Camera.Parameters params = params();
        return params == null || params.getSupportedSceneModes() == null ? new ArrayList<String>() : params.getSupportedSceneModes();
    }

    public void setSceneMode(String value) {
        Camera.Parameters params = params();
        if (params != null) {
            params.setSceneMode(value);
            mCameraProxy.setParameters(params);
        }
    }

    public boolean isFlashLightOn() {
        Camera.Parameters params = params();
        // Only torch mode counts as on, so a flash set to fire on capture reports off.
        return params != null && Camera.Parameters.FLASH_MODE_TORCH.equals(params.getFlashMode());
    }

    public void turnLightOn() {
        setFlashMode(Camera.Parameters.FLASH_MODE_TORCH);
    }

    public void turnLightOff() {
        setFlashMode(Camera.Parameters.FLASH_MODE_OFF);
    }

    private void setFlashMode(String mode) {
        Camera.Parameters params = params();
        if (params != null) {
            params.setFlashMode(mode);
            mCameraProxy.setParameters(params);
        }
    }

    public void autoFocus() {
        if (mCameraProxy != null) {
            mCameraProxy.autoFocus();
        }
    }

    public void takePicture(CaptureCallback callback) {
        if (mCameraProxy != null) {
            mCameraProxy.takePicture(callback);
        }
    }

    public boolean isRecording() {
        return mMediaRecorder != null;
    }

    public void startRecord(String path, int orientationHint, OnStartVideoListener listener) {
        if (mCameraProxy == null || isRecording()) {
            return;
        }
        Camera camera = mCameraProxy.getCamera();
        // MediaRecorder can only take the camera once it is unlocked. It is locked again on
        // failure below and in stopRecord.
        camera.unlock();
        MediaRecorder recorder = new MediaRecorder();
        // MediaRecorder needs its sources set before the output format, and the format before
        // encoders, size, bit rate and output file.
        recorder.setCamera(camera);
        recorder.setAudioSource(MediaRecorder.AudioSource.CAMCORDER);
        recorder.setVideoSource(MediaRecorder.VideoSource.CAMERA);
        recorder.setOutputFormat(MediaRecorder.OutputFormat.MPEG_4);
        recorder.setVideoEncoder(MediaRecorder.VideoEncoder.H264);
        recorder.setAudioEncoder(MediaRecorder.AudioEncoder.AAC);
        // The size is fixed at 1280 × 720 and the bit rate at 4 × 1024 × 1024 = 4,194,304 bits per
        // second.
        recorder.setVideoSize(1280, 720);
        recorder.setVideoEncodingBitRate(4 * 1024 * 1024);
        recorder.setOrientationHint(orientationHint);
        recorder.setOutputFile(path);
        try {
            recorder.prepare();
            recorder.start();
        } catch (IOException | RuntimeException e) {
            Log.e(TAG, "startRecord " + e);
            recorder.release();
            camera.lock();
            return;
        }
        mMediaRecorder = recorder;
        mOnStartVideoListener = listener;
        // The listener must not be null, since onStart here and onStop later are called on it
        // directly. It hears onStart only after recording has begun.
        listener.onStart();
    }

    public void stopRecord() {
        if (mMediaRecorder == null) {
            return;
        }
        try {
            // stop throws when nothing valid was recorded, for example right after start. The
            // error is logged and cleanup continues.
            mMediaRecorder.stop();
        } catch (RuntimeException e) {
            Log.e(TAG, "stopRecord " + e);
        }
        mMediaRecorder.release();
        mMediaRecorder = null;
        // The camera is relocked for preview only if it is still open.
        if (mCameraProxy != null) {
            mCameraProxy.getCamera().lock();
        }
        mOnStartVideoListener.onStop();
    }
}
