/*
 * Keeps a start time and an end time as public strings behind the IBiomonitorTime getters, and
 * leaves XML parsing and serialization to subclasses through the abstract parseElement and
 * toXmlString.
 */
package jp.co.prirevia.xmpp.biomonitor;

import entity.BaseEntity;

import java.io.IOException;

import org.xmlpull.v1.XmlPullParser;
import org.xmlpull.v1.XmlPullParserException;

public abstract class BiomonitorTimeElement extends BaseEntity implements IBiomonitorTime
{
    public String mStartTime;
    public String mEndTime;

    @Override
    public String getStartTime()
    {
        return mStartTime;
    }

    @Override
    public String getEndTime()
    {
        return mEndTime;
    }

    @Override
    public abstract String toXmlString();

    @Override
    public abstract void parseElement(XmlPullParser parser) throws XmlPullParserException, IOException;
}
