/*
 * Smack extension provider for read_message. Each parse call creates a new extension instance and
 * lets its parseElement read the seq-id attribute and consume the element from the parser's
 * current position. initialDepth is not consulted, because parseElement tracks depth itself.
 */
package jp.co.prirevia.xmpp.annotation.generated;

import extension.ReadMessageExtension;

import java.io.IOException;

import org.jivesoftware.smack.SmackException;
import org.jivesoftware.smack.provider.ExtensionElementProvider;
import org.xmlpull.v1.XmlPullParser;
import org.xmlpull.v1.XmlPullParserException;

public class ReadExtension_jp_co_prirevia_xmpp_message_extension_ExtensionProvider extends ExtensionElementProvider<ReadMessageExtension> {

    public static final String ELEMENT_NAME = "read_message";

    public static final String NAMESPACE = "xmpp:join:message";

    @Override
    public ReadMessageExtension parse(XmlPullParser parser, int initialDepth)
            throws XmlPullParserException, IOException, SmackException {
        ReadExtension_jp_co_prirevia_xmpp_message_extension_Extension packet = new ReadExtension_jp_co_prirevia_xmpp_message_extension_Extension();
        packet.parseElement(parser);
        return packet;
    }
}
