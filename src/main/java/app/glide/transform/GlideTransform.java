/*
 * Base for the bitmap transforms; it builds their disk cache key from a fixed id plus an optional
 * secondary key in parentheses, for example id(radius=25, sampling=5).
 */
package app.glide.transform;

import android.text.TextUtils;

import java.io.UnsupportedEncodingException;
import java.security.MessageDigest;

public abstract class GlideTransform extends com.bumptech.glide.load.resource.bitmap.BitmapTransformation {
    public byte[] cacheKeyBytes;

    public abstract String getTransformId();

    @Override
    public final void updateDiskCacheKey(MessageDigest messageDigest) {
        try {
            // The bytes are built on the first call and reused afterwards, so a subclass's key
            // parts must not change after that.
            if (this.cacheKeyBytes == null) {
                String transformId = getTransformId();
                String secondaryKey = getSecondaryKey();
                if (!TextUtils.isEmpty(secondaryKey)) {
                    transformId = transformId + "(" + secondaryKey + ")";
                }
                this.cacheKeyBytes = transformId.getBytes("UTF-8");
            }
            messageDigest.update(this.cacheKeyBytes);
        } catch (UnsupportedEncodingException unused) {
        }
    }

    /**
     * Null or empty means the key is the id alone.
     */
    public String getSecondaryKey() {
        return null;
    }
}
