/*
 * Smack provider for the id element: parse creates a new id extension, lets its parseElement
 * consume the element and returns it as an IdExtensionElement.
 */
package jp.co.prirevia.xmpp.annotation.generated;

import extension.IdExtensionElement;

import java.io.IOException;

import org.jivesoftware.smack.SmackException;
import org.jivesoftware.smack.provider.ExtensionElementProvider;
import org.xmlpull.v1.XmlPullParser;
import org.xmlpull.v1.XmlPullParserException;

public class MessageIdExtension_jp_co_prirevia_xmpp_message_extension_ExtensionProvider extends ExtensionElementProvider<IdExtensionElement> {
    public static final String ELEMENT_NAME = "id";

    public static final String NAMESPACE = "xmpp:join:id";

    @Override
    public IdExtensionElement parse(XmlPullParser parser, int initialDepth)
            throws XmlPullParserException, IOException, SmackException {
        // initialDepth is ignored because parseElement tracks depth itself. parseElement also
        // catches its own exceptions, so an instance is returned even for malformed input.
        MessageIdExtension_jp_co_prirevia_xmpp_message_extension_Extension extension = new MessageIdExtension_jp_co_prirevia_xmpp_message_extension_Extension();
        extension.parseElement(parser);
        return extension;
    }
}
