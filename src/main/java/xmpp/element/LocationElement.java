/*
 * Abstract element base holding a latitude, a longitude, an accuracy and an ER case id, each boxed
 * and null until its setter is called, with the matching attribute names as public constants. The
 * setters store values as given, without range checks.
 */
package xmpp.element;

import base.BaseGroup;

public abstract class LocationElement extends BaseGroup {
	public static final String ATTRIBUTE_LATITUDE = "latitude";
	public static final String ATTRIBUTE_LONGITUDE = "longitude";
	public static final String ATTRIBUTE_ACCURACY = "accuracy";
	public static final String ATTRIBUTE_ERCASE_ID = "emgcaseid";

	public Double mLatitude;
	public Double mLongitude;
	public Float mAccuracy;
	public String mERCaseId;

	public LocationElement(String name, String namespace) {
		super(name, namespace);
	}

	public void setLatitude(Double latitude) {
		mLatitude = latitude;
	}

	public void setLongitude(Double longitude) {
		mLongitude = longitude;
	}

	public void setAccuracy(Float accuracy) {
		mAccuracy = accuracy;
	}

	public void setERcaseId(String emgcaseId) {
		mERCaseId = emgcaseId;
	}
}
