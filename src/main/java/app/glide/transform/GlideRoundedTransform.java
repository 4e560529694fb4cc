/*
 * Paints the input, unscaled from its top-left corner, into a pooled bitmap of the requested
 * output size, clipped to a rounded rectangle inset by margin. The only constructor sets margin to
 * 0, so the rectangle covers the whole output.
 */
package app.glide.transform;

import android.graphics.Bitmap;
import android.graphics.BitmapShader;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.graphics.Shader;

public final class GlideRoundedTransform extends GlideTransform {
    public final int margin;
    public final int radius;

    @Override
    public final Bitmap transform(com.bumptech.glide.load.engine.bitmap_recycle.BitmapPool bitmapPool, Bitmap bitmap, int outWidth, int outHeight) {
        Paint paint = new Paint();
        paint.setAntiAlias(true);
        Shader.TileMode tileMode = Shader.TileMode.CLAMP;
        // CLAMP repeats edge pixels where the output is larger than the input. A larger input is
        // cut off at the right and bottom.
        paint.setShader(new BitmapShader(bitmap, tileMode, tileMode));
        Bitmap result = bitmapPool.get(outWidth, outHeight, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(result);
        int margin = this.margin;
        // With margin m the rectangle spans m to outWidth-m. A margin of half the width or more
        // leaves it empty, so nothing is drawn.
        RectF rectF = new RectF((float) margin, (float) margin, (float) (outWidth - margin), (float) (outHeight - margin));
        int radius = this.radius;
        canvas.drawRoundRect(rectF, (float) radius, (float) radius, paint);
        return result;
    }

    @Override // app.glide.transform.GlideTransform
    public final String getTransformId() {
        return "jp.co.prirevia.join.util.image.GlideRoundedTransform";
    }

    @Override // app.glide.transform.GlideTransform
    public final String getSecondaryKey() {
        // Yields keys such as margin=0, radius=16 for the disk cache key.
        StringBuilder builder = new StringBuilder("margin=");
        builder.append(this.margin);
        builder.append(", radius=");
        builder.append(this.radius);
        return builder.toString();
    }

    @Override // java.lang.Object
    public final boolean equals(Object obj) {
        if (!(obj instanceof GlideRoundedTransform)) {
            return false;
        }
        GlideRoundedTransform glideRoundedTransform = (GlideRoundedTransform) obj;
        if (glideRoundedTransform.margin != this.margin || glideRoundedTransform.radius != this.radius) {
            return false;
        }
        return true;
    }

    @Override // java.lang.Object
    public final int hashCode() {
        // Margin 0 and radius 16 hash to 527*31+16 = 16353.
        return ((this.margin + 527) * 31) + this.radius;
    }

    public GlideRoundedTransform(int radius) {
        this.margin = 0;
        this.radius = radius;
    }
}
