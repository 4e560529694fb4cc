/*
 * Blurs a bitmap by first drawing it shrunk by the sampling factor with a colour filter, then
 * running a two-pass stack blur over that reduced copy, which is returned at its reduced size;
 * outWidth and outHeight are not used. The horizontal pass reads packed pixels and writes averaged
 * channels into three parallel arrays. The vertical pass reads those arrays and writes back into
 * the pixel array. Radius and sampling feed the cache key, equality and hash, so equal parameters
 * give interchangeable transforms.
 */
package app.glide.transform;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffColorFilter;

public final class GlideBlurTransform extends GlideTransform {
    /**
     * Blur radius in pixels of the reduced image. The kernel spans 2*radius+1 pixels, 51 for the
     * default of 25.
     */
    public final int radius;
    /**
     * Integer divisor applied to both dimensions before blurring. A value of 0 makes the size
     * division in transform throw ArithmeticException.
     */
    public final int sampling;

    /**
     * Radius 25 on an image shrunk by 5, so a 500x300 input is blurred at 100x60.
     */
    public GlideBlurTransform() {
        this(25, 5);
    }

    public GlideBlurTransform(int radius, int sampling) {
        this.radius = radius;
        this.sampling = sampling;
    }

    @Override
    public final Bitmap transform(com.bumptech.glide.load.engine.bitmap_recycle.BitmapPool bitmapPool, Bitmap bitmap, int outWidth, int outHeight) {
        Bitmap sampled = bitmapPool.get(bitmap.getWidth() / this.sampling, bitmap.getHeight() / this.sampling, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(sampled);
        Paint paint = new Paint();
        paint.setFlags(Paint.FILTER_BITMAP_FLAG);
        // SRC_ATOP blends the constant colour over each drawn pixel while keeping that pixel's
        // alpha.
        paint.setColorFilter(new PorterDuffColorFilter(0x60000000, PorterDuff.Mode.SRC_ATOP));
        float scale = 1.0f / this.sampling;
        // Scaling the canvas by 1/sampling makes the whole source land inside the smaller bitmap
        // when drawn at the origin.
        canvas.scale(scale, scale);
        canvas.drawBitmap(bitmap, 0.0f, 0.0f, paint);
        int radius = this.radius;
        // A factor of 1.0 keeps the size. copy with true yields a mutable bitmap, which the final
        // setPixels needs.
        Bitmap scaled = Bitmap.createScaledBitmap(sampled, Math.round(sampled.getWidth() * 1.0f), Math.round(sampled.getHeight() * 1.0f), false);
        Bitmap result = scaled.copy(scaled.getConfig(), true);
        // A radius below 1 returns null, after the reduced copies have already been made.
        if (radius < 1) {
            return null;
        }

        // Stack blur: a horizontal pass into the channel arrays, then a vertical pass back into the pixels.
        int width = result.getWidth();
        int height = result.getHeight();
        int pixelCount = width * height;
        int[] pixels = new int[pixelCount];
        result.getPixels(pixels, 0, width, 0, 0, width, height);
        int maxX = width - 1;
        int maxY = height - 1;
        int kernelSize = radius + radius + 1;
        int[] reds = new int[pixelCount];
        int[] greens = new int[pixelCount];
        int[] blues = new int[pixelCount];
        int[] offsets = new int[Math.max(width, height)];
        // The triangle weights r+1-|i| sum to (r+1)^2, which is the divisor. Radius 25 gives
        // kernelSize 51, halfKernel 26 and divisor 676. The table maps any weighted sum up to
        // 255*676 straight to its average, avoiding a division per channel per pixel.
        int halfKernel = (kernelSize + 1) >> 1;
        int divisor = halfKernel * halfKernel;
        int tableSize = divisor * 256;
        int[] divideTable = new int[tableSize];
        for (int i = 0; i < tableSize; i++) {
            divideTable[i] = i / divisor;
        }
        // Ring buffer of the channel triples currently in the window; stackPointer marks the
        // centre entry.
        int[][] stack = new int[kernelSize][3];
        int radiusPlusOne = radius + 1;
        int index = 0;
        int rowOffset = 0;
        for (int y = 0; y < height; y++) {
            int rSum = 0;
            int gSum = 0;
            int bSum = 0;
            int rInSum = 0;
            int gInSum = 0;
            int bInSum = 0;
            int rOutSum = 0;
            int gOutSum = 0;
            int bOutSum = 0;
            // Primes the window for x = 0. Indices left of the row clamp to pixel 0, so the left
            // edge repeats. outSum holds the centre and left half, inSum the right half.
            for (int i = -radius; i <= radius; i++) {
                int pixel = pixels[Math.min(maxX, Math.max(i, 0)) + index];
                int[] entry = stack[i + radius];
                entry[0] = (pixel & 0xff0000) >> 16;
                entry[1] = (pixel & 0xff00) >> 8;
                entry[2] = pixel & 0xff;
                int weight = radiusPlusOne - Math.abs(i);
                rSum += entry[0] * weight;
                gSum += entry[1] * weight;
                bSum += entry[2] * weight;
                if (i > 0) {
                    rInSum += entry[0];
                    gInSum += entry[1];
                    bInSum += entry[2];
                } else {
                    rOutSum += entry[0];
                    gOutSum += entry[1];
                    bOutSum += entry[2];
                }
            }
            int stackPointer = radius;
            for (int x = 0; x < width; x++) {
                reds[index] = divideTable[rSum];
                greens[index] = divideTable[gSum];
                blues[index] = divideTable[bSum];
                // Slides the window one pixel right. Subtracting outSum lowers every left weight
                // by one, and the oldest entry is swapped for the pixel radius+1 ahead. Adding
                // inSum raises the right weights, and the new centre moves from the incoming to
                // the outgoing sum.
                rSum -= rOutSum;
                gSum -= gOutSum;
                bSum -= bOutSum;
                int[] entry = stack[(stackPointer - radius + kernelSize) % kernelSize];
                rOutSum -= entry[0];
                gOutSum -= entry[1];
                bOutSum -= entry[2];
                if (y == 0) {
                    // Offsets clamp at maxX so the right edge repeats. They depend only on x, so
                    // the first row computes them and later rows reuse them.
                    offsets[x] = Math.min(x + radius + 1, maxX);
                }
                int pixel = pixels[rowOffset + offsets[x]];
                entry[0] = (pixel & 0xff0000) >> 16;
                entry[1] = (pixel & 0xff00) >> 8;
                entry[2] = pixel & 0xff;
                rInSum += entry[0];
                gInSum += entry[1];
                bInSum += entry[2];
                rSum += rInSum;
                gSum += gInSum;
                bSum += bInSum;
                stackPointer = (stackPointer + 1) % kernelSize;
                entry = stack[stackPointer];
                rOutSum += entry[0];
                gOutSum += entry[1];
                bOutSum += entry[2];
                rInSum -= entry[0];
                gInSum -= entry[1];
                bInSum -= entry[2];
                index++;
            }
            rowOffset += width;
        }
        for (int x = 0; x < width; x++) {
            int rSum = 0;
            int gSum = 0;
            int bSum = 0;
            int rInSum = 0;
            int gInSum = 0;
            int bInSum = 0;
            int rOutSum = 0;
            int gOutSum = 0;
            int bOutSum = 0;
            // Runs the same window down each column over the horizontal results, with rows above
            // the top clamped to row 0.
            int rowStart = -radius * width;
            for (int i = -radius; i <= radius; i++) {
                int position = Math.max(0, rowStart) + x;
                int[] entry = stack[i + radius];
                entry[0] = reds[position];
                entry[1] = greens[position];
                entry[2] = blues[position];
                int weight = radiusPlusOne - Math.abs(i);
                rSum += reds[position] * weight;
                gSum += greens[position] * weight;
                bSum += blues[position] * weight;
                if (i > 0) {
                    rInSum += entry[0];
                    gInSum += entry[1];
                    bInSum += entry[2];
                } else {
                    rOutSum += entry[0];
                    gOutSum += entry[1];
                    bOutSum += entry[2];
                }
                if (i < maxY) {
                    rowStart += width;
                }
            }
            int position = x;
            int stackPointer = radius;
            for (int y = 0; y < height; y++) {
                // Keeps the original alpha and replaces only the three colour channels.
                pixels[position] = (pixels[position] & 0xff000000) | (divideTable[rSum] << 16) | (divideTable[gSum] << 8) | divideTable[bSum];
                rSum -= rOutSum;
                gSum -= gOutSum;
                bSum -= bOutSum;
                int[] entry = stack[(stackPointer - radius + kernelSize) % kernelSize];
                rOutSum -= entry[0];
                gOutSum -= entry[1];
                bOutSum -= entry[2];
                if (x == 0) {
                    // Overwrites the horizontal pass's offsets during the first column, storing
                    // each row premultiplied by width.
                    offsets[y] = Math.min(y + radiusPlusOne, maxY) * width;
                }
                int source = offsets[y] + x;
                entry[0] = reds[source];
                entry[1] = greens[source];
                entry[2] = blues[source];
                rInSum += entry[0];
                gInSum += entry[1];
                bInSum += entry[2];
                rSum += rInSum;
                gSum += gInSum;
                bSum += bInSum;
                stackPointer = (stackPointer + 1) % kernelSize;
                entry = stack[stackPointer];
                rOutSum += entry[0];
                gOutSum += entry[1];
                bOutSum += entry[2];
                rInSum -= entry[0];
                gInSum -= entry[1];
                bInSum -= entry[2];
                position += width;
            }
        }
        result.setPixels(pixels, 0, width, 0, 0, width, height);
        return result;
    }

    @Override // app.glide.transform.GlideTransform
    public final String getTransformId() {
        return "jp.co.prirevia.join.util.image.GlideBlurTransform";
    }

    @Override // app.glide.transform.GlideTransform
    public final String getSecondaryKey() {
        // Yields keys such as radius=25, sampling=5, which GlideTransform appends to the id.
        StringBuilder builder = new StringBuilder("radius=");
        builder.append(this.radius);
        builder.append(", sampling=");
        builder.append(this.sampling);
        return builder.toString();
    }

    @Override // java.lang.Object
    public final boolean equals(Object obj) {
        if (!(obj instanceof GlideBlurTransform)) {
            return false;
        }
        GlideBlurTransform glideBlurTransform = (GlideBlurTransform) obj;
        if (glideBlurTransform.radius != this.radius || glideBlurTransform.sampling != this.sampling) {
            return false;
        }
        return true;
    }

    @Override // java.lang.Object
    public final int hashCode() {
        // Radius 25 and sampling 5 hash to 552*31+5 = 17117.
        return ((this.radius + 527) * 31) + this.sampling;
    }
}
