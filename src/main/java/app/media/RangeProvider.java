package app.media;

import android.util.Range;

import camera.QuirkSet;

import quirks.RangeQuirk;

/**
 * Holds the range of the {@link RangeQuirk} in a quirk set, or null when the set has none.
 */
public final class RangeProvider {
    public final Range<Integer> range;

    public RangeProvider(QuirkSet container) {
        RangeQuirk annotation = container.get(RangeQuirk.class);
        // Read once here, so later changes to the quirk set do not reach this field.
        this.range = annotation == null ? null : annotation.range;
    }
}
