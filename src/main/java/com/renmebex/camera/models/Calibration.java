/*
 * Holds a measured length together with a zoom value and converts the length back to its value at
 * 1x zoom.
 */
package com.renmebex.camera.models;

public class Calibration {
    //原始值
    private float oriLength;
    //真实缩放倍数
    private float scaleRatio;

    public float getScaleRatio() {
        return scaleRatio;
    }

    public void setScaleRatio(float scaleRatio) {
        this.scaleRatio = scaleRatio;
    }

    public float getOriLength() {
        return oriLength;
    }

    public void setOriLength(float oriLength) {
        this.oriLength = oriLength;
    }

    //1倍缩放时的值
    public float getNoZoomLength(){
        // Worked example: oriLength 20 with scaleRatio 29 divides by 1 + 1 = 2, giving 10; a
        // scaleRatio of 0 returns oriLength unchanged.
        return oriLength/(1+scaleRatio/29.0f);
    }

}
