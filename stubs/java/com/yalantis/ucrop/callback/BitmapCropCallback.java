// Stand-in for the uCrop library (com.yalantis.ucrop), which no registry here serves: only the
// members the app calls. See stubs/java/com/yalantis/ucrop/UCrop.java.
package com.yalantis.ucrop.callback;

import android.net.Uri;

/** Result of {@link com.yalantis.ucrop.view.CropImageView#cropAndSaveImage}. */
public interface BitmapCropCallback {
    void onBitmapCropped(Uri resultUri, int offsetX, int offsetY, int imageWidth, int imageHeight);

    void onCropFailure(Throwable t);
}
