/*
 * Holds a prescription's four values in public string fields and returns them unchanged through
 * IPrescription. Subclasses implement parseElement to read them from an XmlPullParser and
 * toXmlString to write them as XML.
 */
package jp.co.prirevia.xmpp.exam.element;

import entity.BaseEntity;

import java.io.IOException;

import jp.co.prirevia.xmpp.exam.IPrescription;

import org.xmlpull.v1.XmlPullParser;
import org.xmlpull.v1.XmlPullParserException;

public abstract class PrescriptionElement extends BaseEntity implements IPrescription
{
    /**
     * Quantities and amounts are kept as strings, so any numeric handling is up to the caller;
     * unset fields stay null.
     */
    public String mMedicine;
    public String mQuantity;
    public String mDosage;
    public String mGiveAmount;

    @Override
    public String getMedicine()
    {
        return mMedicine;
    }

    @Override
    public String getQuantity()
    {
        return mQuantity;
    }

    @Override
    public String getDosage()
    {
        return mDosage;
    }

    @Override
    public String getGiveAmount()
    {
        return mGiveAmount;
    }

    @Override
    public abstract String toXmlString();

    @Override
    public abstract void parseElement(XmlPullParser parser) throws XmlPullParserException, IOException;
}
