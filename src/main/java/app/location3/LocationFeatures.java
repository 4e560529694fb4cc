/*
 * Builds the named Feature set for the location API once, when the class is loaded.
 */
package app.location3;

import com.google.android.gms.common.Feature;

public final class LocationFeatures {
    public static final Feature[] FEATURES;
    public static final Feature SUPPORT_CONTEXT_FEATURE;

    static {
        Feature feature = new Feature("name_ulr_private");
        Feature feature2 = new Feature("name_sleep_segment_request");
        Feature feature3 = new Feature("support_context_feature_id");
        // One instance serves as both SUPPORT_CONTEXT_FEATURE and the third element of FEATURES,
        // so identity checks against either match.
        SUPPORT_CONTEXT_FEATURE = feature3;
        FEATURES = new Feature[]{feature, feature2, feature3, new Feature("get_current_location"), new Feature("get_last_activity_feature_id")};
    }
}
