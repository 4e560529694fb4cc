package base;

import java.io.IOException;

import org.jivesoftware.smack.packet.IQ;
import org.xmlpull.v1.XmlPullParser;
import org.xmlpull.v1.XmlPullParserException;

/** An IQ of the app's own XMPP services that parses its child element and writes it back. */
public abstract class BaseGroup extends IQ {

    public BaseGroup(String childElementName, String childElementNamespace) {
        super(childElementName, childElementNamespace);
    }

    public abstract void parseElement(XmlPullParser parser) throws XmlPullParserException, IOException;

    public abstract String toXmlString();
}
