package app.media;

import camera.QuirkSet;

import quirks.FeatureQuirk;

/**
 * Records whether a quirk set contains {@link FeatureQuirk}.
 */
public final class FeatureFlags {
    /**
     * Read once here, so later changes to the set are not seen.
     */
    public final boolean enabled;

    public FeatureFlags(QuirkSet container) {
        this.enabled = container.contains(FeatureQuirk.class);
    }
}
