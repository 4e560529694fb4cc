package entity;

import java.io.IOException;

import org.xmlpull.v1.XmlPullParser;
import org.xmlpull.v1.XmlPullParserException;

/** A child element of an XMPP stanza that parses itself from XML and writes itself back. */
public abstract class BaseEntity {

    public abstract String toXmlString();

    public abstract void parseElement(XmlPullParser parser) throws XmlPullParserException, IOException;
}
