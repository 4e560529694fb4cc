/*
 * Smack provider for the seq element: parse makes a fresh seq extension, lets its parseElement
 * read the element and returns it as a SeqExtensionElement.
 */
package jp.co.prirevia.xmpp.annotation.generated;

import extension.SeqExtensionElement;

import java.io.IOException;

import org.jivesoftware.smack.SmackException;
import org.jivesoftware.smack.provider.ExtensionElementProvider;
import org.xmlpull.v1.XmlPullParser;
import org.xmlpull.v1.XmlPullParserException;

public class MessageSeqIdExtension_jp_co_prirevia_xmpp_message_extension_ExtensionProvider extends ExtensionElementProvider<SeqExtensionElement> {
    public static final String ELEMENT_NAME = "seq";

    public static final String NAMESPACE = "xmpp:join:history";

    @Override
    public SeqExtensionElement parse(XmlPullParser parser, int initialDepth)
            throws XmlPullParserException, IOException, SmackException {
        // initialDepth is unused, and parseElement catches its own errors, so an instance comes
        // back even when the number could not be parsed.
        MessageSeqIdExtension_jp_co_prirevia_xmpp_message_extension_Extension extension = new MessageSeqIdExtension_jp_co_prirevia_xmpp_message_extension_Extension();
        extension.parseElement(parser);
        return extension;
    }
}
