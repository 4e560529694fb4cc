package notification;

import java.io.IOException;

import org.jivesoftware.smack.packet.ExtensionElement;
import org.xmlpull.v1.XmlPullParser;
import org.xmlpull.v1.XmlPullParserException;

/**
 * An extension of the app's XMPP messages (i18n notifications, group and case events) that parses
 * itself from XML and writes itself back.
 */
public abstract class NotificationBase implements ExtensionElement {

    public abstract void parseElement(XmlPullParser parser) throws XmlPullParserException, IOException;

    public abstract String toXmlString();

    @Override
    public CharSequence toXML(String enclosingNamespace) {
        return toXmlString();
    }
}
