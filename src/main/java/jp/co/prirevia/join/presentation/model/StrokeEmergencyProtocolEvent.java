/*
 * Steps of the stroke protocol, with codes 0 to 8 and label resources. EmergencyProtocol.getEvents
 * returns them for STROKE, and findEvent searches them first.
 */
package jp.co.prirevia.join.presentation.model;

import androidx.annotation.StringRes;

import jp.co.prirevia.join.R;

public enum StrokeEmergencyProtocolEvent implements EmergencyProtocolEvent {

    /**
     * Codes must not overlap HeartDiseaseEmergencyProtocolEvent's 9 to 19, because findEvent
     * matches on the code alone.
     */
    TPA(0, R.string.e0),
    ARRIVAL_TO_HOSPITAL(1, R.string.e1),
    CT_MRI_START(2, R.string.e2),
    CT_MRI_END(3, R.string.e3),
    INTO_ANGIO_SUITE(4, R.string.e4),
    PUNCTURE(5, R.string.e5),
    LESION_FIRST_PASS(6, R.string.e6),
    RECANALIZATION(7, R.string.e7),
    SESSION_END(8, R.string.e8);

    private final int mCode;
    private final  @StringRes int mLocalisedDescription;

    StrokeEmergencyProtocolEvent(final int code, final @StringRes int localisedDescription) {
        this.mCode = code;
        this.mLocalisedDescription = localisedDescription;
    }

    @Override
    public int getCode() {
        return this.mCode;
    }

    @Override
    public @StringRes int getLocalisedDescriptionResId() {
        return this.mLocalisedDescription;
    }
}
