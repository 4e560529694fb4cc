// Stand-in for the uCrop library (com.yalantis.ucrop): only the members the app calls.
package com.yalantis.ucrop.view;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;

import com.yalantis.ucrop.callback.BitmapCropCallback;

import java.io.OutputStream;

/**
 * Keeps a crop rectangle of the target aspect ratio centred in the view and crops what the image
 * shows inside it. Scale is relative to the fitted image: 1 fills the crop rectangle.
 */
public class CropImageView extends TransformImageView {
    public static final float SOURCE_IMAGE_ASPECT_RATIO = 0f;

    protected final RectF cropRect = new RectF();
    private float targetAspectRatio = SOURCE_IMAGE_ASPECT_RATIO;
    private float maxScaleMultiplier = 10f;
    private int maxResultImageSizeX;
    private int maxResultImageSizeY;
    private OverlayView overlayView;

    public CropImageView(Context context) {
        this(context, null);
    }

    public CropImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    void setOverlayView(OverlayView overlayView) {
        this.overlayView = overlayView;
    }

    public float getTargetAspectRatio() {
        return targetAspectRatio;
    }

    /** {@link #SOURCE_IMAGE_ASPECT_RATIO} takes the loaded image's own ratio. */
    public void setTargetAspectRatio(float targetAspectRatio) {
        this.targetAspectRatio = targetAspectRatio;
        updateCropRect();
    }

    public void setMaxScaleMultiplier(float maxScaleMultiplier) {
        this.maxScaleMultiplier = maxScaleMultiplier;
    }

    public void setImageToWrapCropBoundsAnimDuration(long durationMs) {
        // Changes apply at once here, so there is no animation to time.
    }

    public void setMaxResultImageSizeX(int size) {
        maxResultImageSizeX = size;
    }

    public void setMaxResultImageSizeY(int size) {
        maxResultImageSizeY = size;
    }

    public float getMinScale() {
        return 1f;
    }

    public float getMaxScale() {
        return maxScaleMultiplier;
    }

    public void cancelAllAnimations() {
        // Changes apply at once here, so nothing is running.
    }

    public void zoomInImage(float scale) {
        zoomTo(Math.min(scale, getMaxScale()));
    }

    public void zoomOutImage(float scale) {
        zoomTo(Math.max(scale, getMinScale()));
    }

    private void zoomTo(float scale) {
        postScale(scale / getCurrentScale(), cropRect.centerX(), cropRect.centerY());
    }

    /** Scales the image up, if needed, so that it covers the crop rectangle's size again. */
    public void setImageToWrapCropBounds() {
        if (getCurrentScale() < getMinScale()) zoomTo(getMinScale());
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        updateCropRect();
    }

    @Override
    protected void onImageLaidOut() {
        updateCropRect();
    }

    private void updateCropRect() {
        int w = getWidth() - getPaddingLeft() - getPaddingRight();
        int h = getHeight() - getPaddingTop() - getPaddingBottom();
        if (w <= 0 || h <= 0) return;
        float ratio = targetAspectRatio;
        if (ratio <= 0f && bitmap != null) ratio = bitmap.getWidth() / (float) bitmap.getHeight();
        if (ratio <= 0f) ratio = w / (float) h;
        float cw = w;
        float ch = cw / ratio;
        if (ch > h) {
            ch = h;
            cw = ch * ratio;
        }
        float left = getPaddingLeft() + (w - cw) / 2f;
        float top = getPaddingTop() + (h - ch) / 2f;
        cropRect.set(left, top, left + cw, top + ch);
        if (overlayView != null) overlayView.setCropRect(cropRect);
        if (bitmap != null) fitImageToCropRect();
    }

    /** Centres the image on the crop rectangle at the current angle and scale, covering it. */
    private void fitImageToCropRect() {
        float fill = Math.max(cropRect.width() / bitmap.getWidth(), cropRect.height() / bitmap.getHeight());
        currentImageMatrix.reset();
        currentImageMatrix.postTranslate(-bitmap.getWidth() / 2f, -bitmap.getHeight() / 2f);
        currentImageMatrix.postScale(fill * getCurrentScale(), fill * getCurrentScale());
        currentImageMatrix.postRotate(getCurrentAngle());
        currentImageMatrix.postTranslate(cropRect.centerX(), cropRect.centerY());
        applyMatrix();
    }

    /** Draws what the crop rectangle shows into a bitmap and writes it to the output Uri. */
    public void cropAndSaveImage(Bitmap.CompressFormat format, int quality, BitmapCropCallback callback) {
        try {
            if (bitmap == null || imageOutputUri == null || cropRect.isEmpty()) {
                throw new IllegalStateException("No image or crop bounds");
            }
            float scale = 1f;
            if (maxResultImageSizeX > 0 && maxResultImageSizeY > 0) {
                scale = Math.min(1f, Math.min(maxResultImageSizeX / cropRect.width(), maxResultImageSizeY / cropRect.height()));
            }
            // Scale back to the source image's pixels so the result keeps its resolution.
            float[] values = new float[9];
            currentImageMatrix.getValues(values);
            float imageScale = (float) Math.hypot(values[Matrix.MSCALE_X], values[Matrix.MSKEW_Y]);
            float toSource = imageScale > 0f ? 1f / imageScale : 1f;
            int width = Math.max(1, Math.round(cropRect.width() * toSource * Math.min(1f, scale / toSource)));
            int height = Math.max(1, Math.round(cropRect.height() * width / cropRect.width()));
            float outScale = width / cropRect.width();
            Bitmap out = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
            Matrix m = new Matrix(currentImageMatrix);
            m.postTranslate(-cropRect.left, -cropRect.top);
            m.postScale(outScale, outScale);
            new Canvas(out).drawBitmap(bitmap, m, new Paint(Paint.FILTER_BITMAP_FLAG));
            try (OutputStream os = getContext().getContentResolver().openOutputStream(imageOutputUri)) {
                if (os == null) throw new IllegalStateException("Cannot write " + imageOutputUri);
                out.compress(format, quality, os);
            }
            Matrix inverse = new Matrix();
            currentImageMatrix.invert(inverse);
            float[] corner = {cropRect.left, cropRect.top};
            inverse.mapPoints(corner);
            callback.onBitmapCropped(imageOutputUri, Math.round(Math.max(0f, corner[0])), Math.round(Math.max(0f, corner[1])), width, height);
        } catch (Exception e) {
            callback.onCropFailure(e);
        }
    }
}
