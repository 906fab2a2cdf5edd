/*
 * Receives a start notice and a completion carrying an untyped result and a Throwable.
 */
package com.renmebex.camera.net;

public interface NetTaskCallBack {
    void onPre();

    void onDone(Object o, Throwable e);
}
