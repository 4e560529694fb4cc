package compat;

import android.content.Context;
import android.os.Build;

/**
 * Helper class for creating a {@link Context} that carries the {@code
 * attributionTag} of a given context over to its application context.
 */
public final class AttributionContextCompat {

    /**
     * Returns the application context. On API 30 and above, a non-null attribution tag from the
     * given context is carried over to it.
     */
    public static Context getAttributionContext(Context context) {
        Context appContext = context.getApplicationContext();
        if (Build.VERSION.SDK_INT >= 30) {
            String attributionTag = AttributionContextApi30.getAttributionTag(context);
            if (attributionTag != null) {
                return AttributionContextApi30.createAttributionContext(appContext, attributionTag);
            }
        }

        // No attribution tag found
        return appContext;
    }

    /**
     * Keeps the API 30 calls in their own class, reached only after the SDK check.
     */
    public static final class AttributionContextApi30 {

        public static String getAttributionTag(Context context) {
            return context.getAttributionTag();
        }

        public static Context createAttributionContext(Context context, String attributionTag) {
            return context.createAttributionContext(attributionTag);
        }
    }
}
