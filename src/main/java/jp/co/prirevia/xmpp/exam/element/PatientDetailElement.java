/*
 * Holds a patient's identity values in eight public string fields and returns each one unchanged
 * through IPatientDetail. Reading these values from an XmlPullParser is left to a subclass's
 * parseElement, and writing them out to its toXmlString, so this class only carries the data
 * between those two steps.
 */
package jp.co.prirevia.xmpp.exam.element;

import entity.BaseEntity;

import java.io.IOException;

import jp.co.prirevia.xmpp.exam.IPatientDetail;

import org.xmlpull.v1.XmlPullParser;
import org.xmlpull.v1.XmlPullParserException;

public abstract class PatientDetailElement extends BaseEntity implements IPatientDetail
{
    /**
     * Every field starts as null and none is checked, so callers must handle null for any value
     * the parser did not set.
     */
    public String mPatientId;
    public String mHospitalName;
    public String mBirthTime;
    public String mGender;
    public String mFamilyName;
    /**
     * Kana fields are filled independently of the name fields, so either may be set without the
     * other.
     */
    public String mFamilyNameKana;
    public String mGivenName;
    public String mGivenNameKana;

    @Override
    public String getPatientId()
    {
        return mPatientId;
    }

    @Override
    public String getHospitalName()
    {
        return mHospitalName;
    }

    @Override
    public String getBirthTime()
    {
        return mBirthTime;
    }

    @Override
    public String getGender()
    {
        return mGender;
    }

    @Override
    public String getFamilyName()
    {
        return mFamilyName;
    }

    @Override
    public String getFamilyNameKana()
    {
        return mFamilyNameKana;
    }

    @Override
    public String getGivenName()
    {
        return mGivenName;
    }

    @Override
    public String getGivenNameKana()
    {
        return mGivenNameKana;
    }

    @Override
    public abstract String toXmlString();

    @Override
    public abstract void parseElement(XmlPullParser parser) throws XmlPullParserException, IOException;
}
