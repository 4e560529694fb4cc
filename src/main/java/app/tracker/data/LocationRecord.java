/*
 * Abstract entity for one location sample that holds accuracy, latitude, longitude and timestamp
 * and exposes them through getters that return each field unchanged; the string constants give a
 * name for each of these fields.
 */
package app.tracker.data;

import entity.BaseEntity;

import patient.LocationRecordView;

public abstract class LocationRecord extends BaseEntity implements
    LocationRecordView, patient.LocationRecord {

    public static final String ACCURACY_NAME_FIELD_NAME = "accuracy";
    public static final String LATITUDE_FIELD_NAME = "latitude";

    public static final String LONGITUDE_FIELD_NAME = "longitude";
    public static final String TIMESTAMP_NAME_FIELD_NAME = "timestamp";

    /**
     * Accuracy is held as text, while the coordinates and timestamp are boxed, so any of them may
     * be null until assigned.
     */
    public String mAccuracy;
    public Double mLatitude;
    public Double mLongitude;
    public Long mTimestamp;

    public String getAccuracy() {
        return mAccuracy;
    }

    @Override
    public Double getLatitude() {
        return mLatitude;
    }

    @Override
    public Double getLongitude() {
        return mLongitude;
    }

    @Override
    public Long getTimestamp() {
        return mTimestamp;
    }
}
