/*
 * Steps of the heart-disease protocol, each with a code and a label resource. The codes run from 9
 * to 19, after the stroke codes 0 to 8, so EmergencyProtocol.findEvent resolves any code to a
 * single event across both enums.
 */
package jp.co.prirevia.join.presentation.model;

import jp.co.prirevia.join.R;

public enum HeartDiseaseEmergencyProtocolEvent implements EmergencyProtocolEvent {

    /**
     * Codes must stay unique against StrokeEmergencyProtocolEvent. Stroke events are searched
     * first, so a duplicate code would make findEvent return the stroke event.
     */
    ARRIVAL_TO_HOSPITAL(9, R.string.c0),
    ECG_START(10, R.string.c1),
    ECG_INTERPRETATION(11, R.string.c2),
    CT_MRI_ECO_START(12, R.string.c3),
    CT_MRI_ECO_END(13, R.string.c4),
    BLOOD_PRESSURE_CONTROLLED(14, R.string.c5),
    BLOOD_TESTS_END(15, R.string.c6),
    MEDICATION(16, R.string.c7),
    INTO_ANGIO_SUITE(17, R.string.c8),
    INTO_ICU(18, R.string.c9),
    SESSION_END(19, R.string.c10);

    private final int mCode;
    private final int mLocalisedDescription;

    HeartDiseaseEmergencyProtocolEvent(final int code, final int localisedDescription) {
        this.mCode = code;
        this.mLocalisedDescription = localisedDescription;
    }

    @Override
    public int getCode() {
        return this.mCode;
    }

    @Override
    public int getLocalisedDescriptionResId() {
        return this.mLocalisedDescription;
    }
}
