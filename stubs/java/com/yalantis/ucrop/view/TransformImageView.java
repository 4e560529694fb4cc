// Stand-in for the uCrop library (com.yalantis.ucrop): only the members the app calls.
package com.yalantis.ucrop.view;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Matrix;
import android.net.Uri;
import android.util.AttributeSet;
import android.widget.ImageView;

import java.io.InputStream;

/** An image view that loads a picture from a Uri and keeps it under a rotate/scale matrix. */
public class TransformImageView extends ImageView {

    /** Reports loading and every change of angle and scale. */
    public interface TransformImageListener {
        void onLoadComplete();

        void onLoadFailure(Exception e);

        void onRotate(float currentAngle);

        void onScale(float currentScale);
    }

    protected final Matrix currentImageMatrix = new Matrix();
    protected Bitmap bitmap;
    protected Uri imageInputUri;
    protected Uri imageOutputUri;
    protected TransformImageListener transformImageListener;
    private int maxBitmapSize;
    private float currentAngle;
    private float currentScale = 1f;

    public TransformImageView(Context context) {
        this(context, null);
    }

    public TransformImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setScaleType(ScaleType.MATRIX);
    }

    public void setTransformImageListener(TransformImageListener listener) {
        transformImageListener = listener;
    }

    public int getMaxBitmapSize() {
        return maxBitmapSize;
    }

    /** 0 or less: no limit beyond the decoder's. */
    public void setMaxBitmapSize(int maxBitmapSize) {
        this.maxBitmapSize = maxBitmapSize;
    }

    /** Decodes the image (down-sampled to the max bitmap size) and shows it fitted in the view. */
    public void setImageUri(Uri imageUri, Uri outputUri) throws Exception {
        // Decoding runs on the calling thread and ignores the EXIF orientation, whereas uCrop
        // decodes in a background task and applies the EXIF rotation.
        imageInputUri = imageUri;
        imageOutputUri = outputUri;
        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inJustDecodeBounds = true;
        try (InputStream in = getContext().getContentResolver().openInputStream(imageUri)) {
            BitmapFactory.decodeStream(in, null, options);
        }
        options.inSampleSize = 1;
        if (maxBitmapSize > 0) {
            while (Math.max(options.outWidth, options.outHeight) / options.inSampleSize > maxBitmapSize) {
                options.inSampleSize *= 2;
            }
        }
        options.inJustDecodeBounds = false;
        Bitmap decoded;
        try (InputStream in = getContext().getContentResolver().openInputStream(imageUri)) {
            decoded = BitmapFactory.decodeStream(in, null, options);
        }
        if (decoded == null) {
            Exception e = new IllegalArgumentException("Cannot decode image: " + imageUri);
            if (transformImageListener != null) transformImageListener.onLoadFailure(e);
            return;
        }
        bitmap = decoded;
        setImageBitmap(decoded);
        currentAngle = 0f;
        currentScale = 1f;
        onImageLaidOut();
        if (transformImageListener != null) {
            transformImageListener.onLoadComplete();
            transformImageListener.onRotate(currentAngle);
            transformImageListener.onScale(currentScale);
        }
    }

    /** Fits the image into the view; subclasses refine this with the crop bounds. */
    protected void onImageLaidOut() {
        currentImageMatrix.reset();
        applyMatrix();
    }

    public float getCurrentAngle() {
        return currentAngle;
    }

    public float getCurrentScale() {
        return currentScale;
    }

    public void postRotate(float deltaAngle) {
        if (deltaAngle == 0f) return;
        currentImageMatrix.postRotate(deltaAngle, getWidth() / 2f, getHeight() / 2f);
        currentAngle += deltaAngle;
        applyMatrix();
        if (transformImageListener != null) transformImageListener.onRotate(currentAngle);
    }

    public void postScale(float deltaScale, float px, float py) {
        if (deltaScale == 0f || deltaScale == 1f) return;
        currentImageMatrix.postScale(deltaScale, deltaScale, px, py);
        currentScale *= deltaScale;
        applyMatrix();
        if (transformImageListener != null) transformImageListener.onScale(currentScale);
    }

    protected void applyMatrix() {
        setImageMatrix(currentImageMatrix);
    }
}
