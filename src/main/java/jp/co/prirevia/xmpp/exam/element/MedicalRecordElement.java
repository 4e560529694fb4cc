/*
 * Holds the four medical record values in public string fields and returns them unchanged through
 * IMedicalRecord. Subclasses implement parseElement to read those values from an XmlPullParser and
 * toXmlString to write them as XML.
 */
package jp.co.prirevia.xmpp.exam.element;

import entity.BaseEntity;

import java.io.IOException;

import jp.co.prirevia.xmpp.exam.IMedicalRecord;

import org.xmlpull.v1.XmlPullParser;
import org.xmlpull.v1.XmlPullParserException;

public abstract class MedicalRecordElement extends BaseEntity implements IMedicalRecord {
    /**
     * No field is initialised here, so each getter returns null until the value is assigned.
     */
    public String mDocumentUniqueId;
    public String mHospitalName;
    public String mRepositoryUniqueId;
    public String mServiceStartTime;

    @Override
    public String getDocumentUniqueId() {
        return mDocumentUniqueId;
    }

    @Override
    public String getHospitalName() {
        return mHospitalName;
    }

    @Override
    public String getRepositoryUniqueId() {
        return mRepositoryUniqueId;
    }

    @Override
    public String getServiceStartTime() {
        return mServiceStartTime;
    }


    @Override
    public abstract String toXmlString();

    @Override
    public abstract void parseElement(XmlPullParser parser) throws XmlPullParserException, IOException;
}
