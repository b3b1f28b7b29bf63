// Stand-in for com.jph.takephoto:takephoto_library (not served by any registry).
package com.jph.takephoto.app;

import android.content.Intent;
import android.net.Uri;

import com.jph.takephoto.model.TResult;

public interface TakePhoto {
    /** Picks one picture from the gallery (system picker). */
    void onPickFromGallery();

    /** Takes a picture with the camera into outPutUri. */
    void onPickFromCapture(Uri outPutUri);

    void onActivityResult(int requestCode, int resultCode, Intent data);

    interface TakeResultListener {
        void takeSuccess(TResult result);

        void takeFail(TResult result, String msg);

        void takeCancel();
    }
}
