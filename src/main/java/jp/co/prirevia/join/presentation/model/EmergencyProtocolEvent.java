/*
 * Shared view of stroke and heart-disease events: a numeric code and a label resource. Being
 * Serializable, an event can be put into a Bundle or Intent.
 */
package jp.co.prirevia.join.presentation.model;

import androidx.annotation.StringRes;

import java.io.Serializable;

public interface EmergencyProtocolEvent extends Serializable {
    int getCode();
    @StringRes int getLocalisedDescriptionResId();
}
