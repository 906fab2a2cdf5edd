/* Stand-in for TakePhoto (org.devio.takephoto.app.TakePhoto): picking an image and the answer's listener. */
package org.devio.takephoto.app;

import android.content.Intent;

import org.devio.takephoto.model.TResult;

public interface TakePhoto {
    void onPickFromGallery();

    void onActivityResult(int requestCode, int resultCode, Intent data);

    interface TakeResultListener {
        void takeSuccess(TResult result);

        void takeFail(TResult result, String msg);

        void takeCancel();
    }
}
