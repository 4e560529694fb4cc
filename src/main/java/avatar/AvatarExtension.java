/*
 * An avatar-update message extension that holds the owner's JID and two avatar URLs. Subclasses
 * fill the fields in parseElement and render them in toXmlString, and toXML returns that string
 * whatever the enclosing namespace.
 */
package avatar;

import java.io.IOException;
import org.jivesoftware.smack.packet.ExtensionElement;
import org.xmlpull.v1.XmlPullParser;
import org.xmlpull.v1.XmlPullParserException;

/** Model of an extension of the app's XMPP messages; AvatarUpdateExtension_jp_co_prirevia_xmpp_avatar_Extension parses and writes it. */
public abstract class AvatarExtension implements ExtensionElement {
    public String mCloudFrontUrl;
    public String mOwnerJid;
    public String mS3Url;

    public String getCloudFrontUrl() {
        return mCloudFrontUrl;
    }

    public String getS3Url() {
        return mS3Url;
    }

    public String getOwnerJid() {
        return mOwnerJid;
    }

    public abstract void parseElement(XmlPullParser parser) throws XmlPullParserException, IOException;

    public abstract String toXmlString();

    /**
     * Smack calls toXML when the message is sent, so the extension's XML always comes from the
     * subclass's toXmlString.
     */
    @Override
    public CharSequence toXML(String enclosingNamespace) {
        return toXmlString();
    }
}
