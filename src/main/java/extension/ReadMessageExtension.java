package extension;

import java.io.IOException;
import org.jivesoftware.smack.packet.ExtensionElement;
import org.xmlpull.v1.XmlPullParser;
import org.xmlpull.v1.XmlPullParserException;

/** Model of an extension of the app's XMPP messages; ReadExtension_jp_co_prirevia_xmpp_message_extension_Extension parses and writes it. */
public abstract class ReadMessageExtension implements ExtensionElement {
    public String mSeqId;

    public String getSeqId() {
        return mSeqId;
    }

    public abstract void parseElement(XmlPullParser parser) throws XmlPullParserException, IOException;

    public abstract String toXmlString();

    @Override
    public CharSequence toXML(String enclosingNamespace) {
        return toXmlString();
    }
}
