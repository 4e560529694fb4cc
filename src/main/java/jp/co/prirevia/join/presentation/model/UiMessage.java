/*
 * Describes a message shown to the user: title and message resources, a priority, optional button
 * labels and an icon, whether it can be dismissed, and extra data. Optional values are Integer so
 * that null can mean absent. Builder fixes title, message and priority at construction and lets
 * the other fields be set before build. Builder has no icon field, so every message it builds has
 * a null iconResId. All fields except duration are final.
 */
package jp.co.prirevia.join.presentation.model;

import android.os.Bundle;

import androidx.annotation.DrawableRes;
import androidx.annotation.Nullable;
import androidx.annotation.StringRes;

public final class UiMessage {

    public final boolean cancelable;
    @DrawableRes public final Integer iconResId;
    @StringRes public final int messageResId;
    @StringRes public final int titleResId;
    @StringRes public final Integer positiveButtonResId;
    @StringRes public final Integer negativeButtonResId;
    @StringRes public final Integer neutralButtonResId;
    @Nullable public final Priority priority;
    public final Bundle extras;
    /** The snackbar duration of a MEDIUM message (Snackbar.LENGTH_*); null for the default. */
    @Nullable public Integer duration;

    /**
     * The parameter order differs from the field order: neutral comes before negative, so callers
     * must follow this parameter list.
     */
    public UiMessage(final int titleResId, final int messageResId, final Priority priority,
                     final Integer positiveButtonResId, final Integer neutralButtonResId,
                     final Integer negativeButtonResId, final boolean cancelable, final Integer iconResId,
                     final Bundle extras) {
        this.cancelable = cancelable;
        this.iconResId = iconResId;
        this.messageResId = messageResId;
        this.titleResId = titleResId;
        this.positiveButtonResId = positiveButtonResId;
        this.negativeButtonResId = negativeButtonResId;
        this.neutralButtonResId = neutralButtonResId;
        this.priority = priority;
        this.extras = extras;
    }

    public enum Priority {
        LOW, MEDIUM, HIGH
    }

    public static final class Builder {

        public final int messageResId;
        public final int titleResId;
        public final Priority priority;

        public Integer positiveButtonResId;
        public Integer negativeButtonResId;
        public Integer neutralButtonResId;
        /**
         * cancelable is false unless set, and the button fields and extras stay null unless set.
         */
        public boolean cancelable;
        public Bundle extras;

        public Builder(final int titleResId, final int messageResId, final Priority priority) {
            this.messageResId = messageResId;
            this.titleResId = titleResId;
            this.priority = priority;
        }

        public UiMessage build() {
            // Passes neutral before negative, matching the constructor, and passes null for the
            // icon.
            return new UiMessage(this.titleResId, this.messageResId, this.priority, this.positiveButtonResId, this.neutralButtonResId,
                    this.negativeButtonResId, this.cancelable, null, this.extras);
        }
    }
}
