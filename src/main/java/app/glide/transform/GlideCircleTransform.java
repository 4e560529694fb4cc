/*
 * Crops the centred square of the input and paints it as a disc into a pooled bitmap of that
 * square's size, ignoring the requested output size. Every instance equals every other and all
 * share one hash, so any two are interchangeable as keys.
 */
package app.glide.transform;

import android.graphics.Bitmap;
import android.graphics.BitmapShader;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Shader;

public final class GlideCircleTransform extends GlideTransform {
    @Override
    public final Bitmap transform(com.bumptech.glide.load.engine.bitmap_recycle.BitmapPool bitmapPool, Bitmap bitmap, int outWidth, int outHeight) {
        int min = Math.min(bitmap.getWidth(), bitmap.getHeight());
        // A 400x300 input gives a min of 300 and a crop starting at (50, 0).
        Bitmap cropped = Bitmap.createBitmap(bitmap, (bitmap.getWidth() - min) / 2, (bitmap.getHeight() - min) / 2, min, min);
        Bitmap result = bitmapPool.get(min, min, Bitmap.Config.ARGB_8888);
        // Pooled bitmaps may hold old pixels, so clearing them keeps the area outside the circle
        // transparent.
        result.eraseColor(0);
        Canvas canvas = new Canvas(result);
        float f = ((float) min) / 2.0f;
        Paint paint = new Paint();
        paint.setAntiAlias(true);
        Shader.TileMode tileMode = Shader.TileMode.CLAMP;
        paint.setShader(new BitmapShader(cropped, tileMode, tileMode));
        canvas.drawCircle(f, f, f, paint);
        // createBitmap can return the source itself when the crop covers all of it, so only a
        // separate crop is recycled.
        if (cropped != bitmap) {
            cropped.recycle();
        }
        return result;
    }

    @Override // app.glide.transform.GlideTransform
    public final String getTransformId() {
        return "jp.co.prirevia.join.util.image.GlideCircleTransform";
    }

    @Override // java.lang.Object
    public final boolean equals(Object obj) {
        return obj instanceof GlideCircleTransform;
    }

    @Override // java.lang.Object
    public final int hashCode() {
        return 1981416140;
    }
}
