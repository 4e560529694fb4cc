/*
 * Holds one observation's five values in public string fields and returns them unchanged through
 * IObservation. LabTestElement keeps a list of this type, and subclasses implement parseElement to
 * read the values from an XmlPullParser and toXmlString to write them back.
 */
package jp.co.prirevia.xmpp.exam.element;

import entity.BaseEntity;

import java.io.IOException;

import jp.co.prirevia.xmpp.exam.IObservation;

import org.xmlpull.v1.XmlPullParser;
import org.xmlpull.v1.XmlPullParserException;

public abstract class ObservationElement extends BaseEntity implements IObservation
{
    /**
     * All five fields start as null and nothing here checks them, so a value absent from parsed
     * input stays null.
     */
    public String mAbnormalFlags;
    public String mItem;
    public String mRefrange;
    public String mUnit;
    public String mValue;

    @Override
    public String getAbnormalFlags()
    {
        return mAbnormalFlags;
    }

    @Override
    public String getItem()
    {
        return mItem;
    }

    @Override
    public String getRefrange()
    {
        return mRefrange;
    }

    @Override
    public String getUnit()
    {
        return mUnit;
    }

    @Override
    public String getValue()
    {
        return mValue;
    }

    @Override
    public abstract String toXmlString();

    @Override
    public abstract void parseElement(XmlPullParser parser) throws XmlPullParserException, IOException;
}
