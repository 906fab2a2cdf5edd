/*
 * Receives the two events of a single capture: the shutter moment and the picture data.
 */
package com.aliyun.camera;

/**
 * 拍照回调
 */
public interface CaptureCallback {
    void onShutter();

    void onPictureTaken(byte[] data);
}
