/*
 * Stand-in for TakePhoto (org.devio.takephoto), which no registry here serves: an Activity whose
 * getTakePhoto().onPickFromGallery() asks the system gallery for an image. When the gallery answers in
 * onActivityResult, the image is resolved to a file (a file: URI as it is, other content copied into the
 * cache) and given to takeSuccess; a cancelled pick reaches takeCancel, a failed one takeFail.
 */
package org.devio.takephoto.app;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;

import org.devio.takephoto.model.TImage;
import org.devio.takephoto.model.TResult;

import java.io.File;
import java.io.InputStream;
import java.nio.file.Files;
import java.nio.file.StandardCopyOption;

public class TakePhotoActivity extends Activity implements TakePhoto.TakeResultListener {
    private static final int PICK_FROM_GALLERY = 1005;
    private TakePhoto mTakePhoto;

    public TakePhoto getTakePhoto() {
        if (mTakePhoto == null) {
            mTakePhoto = new TakePhoto() {
                @Override
                public void onPickFromGallery() {
                    // The pick starts with no permission check here, while the library checks the
                    // needed permission before it invokes the pick.
                    startActivityForResult(new Intent(Intent.ACTION_PICK).setType("image/*"), PICK_FROM_GALLERY);
                }

                @Override
                public void onActivityResult(int requestCode, int resultCode, Intent data) {
                    if (requestCode != PICK_FROM_GALLERY) return;
                    if (resultCode != RESULT_OK) {
                        takeCancel();
                        return;
                    }
                    Uri uri = data == null ? null : data.getData();
                    if (uri == null) {
                        takeFail(null, "没有选中图片");
                        return;
                    }
                    try {
                        String path = uri.getPath();
                        if (!"file".equals(uri.getScheme())) {
                            File copy = File.createTempFile("pick", ".jpg", getCacheDir());
                            try (InputStream in = getContentResolver().openInputStream(uri)) {
                                Files.copy(in, copy.toPath(), StandardCopyOption.REPLACE_EXISTING);
                            }
                            path = copy.getPath();
                        }
                        takeSuccess(new TResult(new TImage(path)));
                    } catch (Exception e) {
                        takeFail(null, e.getMessage());
                    }
                }
            };
        }
        return mTakePhoto;
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        getTakePhoto().onActivityResult(requestCode, resultCode, data);
    }

    @Override
    public void takeSuccess(TResult result) {
    }

    @Override
    public void takeFail(TResult result, String msg) {
    }

    @Override
    public void takeCancel() {
    }
}
