/*
 * Session timeout choices, each with a duration in milliseconds, a label resource and a flag
 * saying whether the user may pick it. Durations are computed with TimeUnit: FIFTEEN_MINUTES holds
 * 15 × 60 000 = 900 000 ms and ONE_DAY holds 86 400 000 ms. valueOf(long) maps a stored duration
 * back to its constant, and getUserSelectableValues lists the pickable ones in declaration order.
 */
package jp.co.prirevia.join.presentation.model;

import androidx.annotation.Nullable;
import androidx.annotation.StringRes;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

import jp.co.prirevia.join.R;

public enum SessionTimeout {

    /**
     * ALWAYS uses 0 ms and is not offered to the user; NONE is stored as -1.
     */
    ALWAYS(0, R.string.always_lock, false),
    NONE(-1, R.string.session_term_none, true),
    FIFTEEN_MINUTES(TimeUnit.MILLISECONDS.convert(15, TimeUnit.MINUTES), R.string.minutes_15, true),
    THIRTY_MINUTES(TimeUnit.MILLISECONDS.convert(30, TimeUnit.MINUTES), R.string.minutes_30, true),
    ONE_HOUR(TimeUnit.MILLISECONDS.convert(1, TimeUnit.HOURS), R.string.hour_1, true),
    ONE_DAY(TimeUnit.MILLISECONDS.convert(1, TimeUnit.DAYS), R.string.day_1, true);


    private final boolean mIsSelectableByUser;
    private final int mLocalizedDescription;
    private final long mTimeoutMs;

    SessionTimeout(final long timeoutMs, final @StringRes int localizedDescription, final boolean isSelectableByUser) {
        this.mIsSelectableByUser = isSelectableByUser;
        this.mLocalizedDescription = localizedDescription;
        this.mTimeoutMs = timeoutMs;
    }

    /**
     * Builds a new list on each call: [NONE, FIFTEEN_MINUTES, THIRTY_MINUTES, ONE_HOUR, ONE_DAY],
     * with ALWAYS left out.
     */
    public static List<SessionTimeout> getUserSelectableValues() {
        final List<SessionTimeout> selectable = new ArrayList<>();
        for (final SessionTimeout timeout : values()) {
            if (timeout.mIsSelectableByUser) {
                selectable.add(timeout);
            }
        }
        return selectable;
    }

    @Nullable
    public static SessionTimeout valueOf(final long ms) {
        SessionTimeout timeout = null;
        for (final SessionTimeout value : values()) {
            if (value.mTimeoutMs == ms) {
                timeout = value;
            }
        }
        return timeout;
    }

    public @StringRes int getLocalisedDescriptionResId() {
        return this.mLocalizedDescription;
    }

    public long getTimeoutMs() {
        return this.mTimeoutMs;
    }
}
