/* Stand-in for the QQ sign-in SDK (com.tencent.tauth): the listener the login answers. */
package com.tencent.tauth;

public interface IUiListener {
    void onComplete(Object response);

    void onError(UiError e);

    void onCancel();
}
