/*
 * Models the read_message extension in namespace xmpp:join:message, whose only value is the seq-id
 * attribute. Initializing the class registers its provider with Smack's ProviderManager, and that
 * provider builds instances by calling parseElement. parseElement reads the attributes, then
 * stepThrough consumes the element's body without keeping any of it. toXmlString, toXML and
 * toString all give the same markup built from mSeqId, and equals and hashCode look only at
 * mSeqId.
 */
package jp.co.prirevia.xmpp.annotation.generated;


import text.TextJoiner;

import common.content.xml.serial.ContentSerialiser;

import extension.ReadMessageExtension;

import java.io.IOException;
import java.util.Objects;

import org.jivesoftware.smack.provider.ProviderManager;
import org.xmlpull.v1.XmlPullParser;
import org.xmlpull.v1.XmlPullParserException;

import xml.XmlNamespaces;

public final class ReadExtension_jp_co_prirevia_xmpp_message_extension_Extension extends ReadMessageExtension {

    public static final String ELEMENT_NAME = "read_message";

    public static final String NAMESPACE = "xmpp:join:message";

    static {
        ProviderManager.addExtensionProvider(ELEMENT_NAME,
                NAMESPACE,
                new ReadExtension_jp_co_prirevia_xmpp_message_extension_ExtensionProvider());
    }

    private String getText(XmlPullParser parser) throws XmlPullParserException, IOException {
        final StringBuilder sb = new StringBuilder();
        int initial = parser.getDepth();
        while (true) {
            int eventType = parser.next();
            if (eventType == XmlPullParser.END_DOCUMENT || eventType == XmlPullParser.END_TAG) {
                if (initial >= parser.getDepth()) {
                    return sb.toString().trim();
                }
            } else if (parser.getEventType() == XmlPullParser.TEXT) {
                sb.append(parser.getText());
            }
        }
    }

    /**
     * Only seq-id is kept; any other attribute name is reported through
     * ContentSerialiser.reportUnknown.
     */
    private void setAttributes(XmlPullParser parser) {
        for (int index = 0; index < parser.getAttributeCount(); index++) {
            String name = parser.getAttributeName(index);
            String value = parser.getAttributeValue(index);
            if ("seq-id".equals(name)) {
                mSeqId = value;
            } else {
                ContentSerialiser.reportUnknown();
            }
        }
    }

    /**
     * Moves the parser to this element's own end tag. Child start tags are passed over, and their
     * end tags do not stop the loop because they lie deeper than the starting depth.
     */
    private void stepThrough(XmlPullParser parser) throws XmlPullParserException, IOException {
        int initial = parser.getDepth();
        while (true) {
            int eventType = parser.next();
            if (eventType == XmlPullParser.END_DOCUMENT || eventType == XmlPullParser.END_TAG) {
                if (initial >= parser.getDepth()) {
                    return;
                }
            } else if (eventType == XmlPullParser.START_DOCUMENT || eventType == XmlPullParser.START_TAG) {
                // This extension has no child elements to read.
            }
        }
    }

    @Override
    public boolean equals(Object object) {
        boolean result = false;
        if (object != null && ReadExtension_jp_co_prirevia_xmpp_message_extension_Extension.class.equals(object.getClass())) {
            ReadMessageExtension 
object2 = (ReadExtension_jp_co_prirevia_xmpp_message_extension_Extension) object;
            // Two instances whose mSeqId values are both null compare equal.
            result = Objects.equals(mSeqId, object2.mSeqId);
        }
        return result;
    }

    /**
     * Gives the parser's namespace only when the namespace count at the current depth differs from
     * XmlNamespaces.namespaceCount(parser, -1), and the empty string otherwise.
     */
    public String getNamespace(XmlPullParser parser) throws XmlPullParserException, IOException {
        int depth = parser.getDepth();
        String namespace = parser.getNamespace();
        if (parser.getNamespaceCount(depth) != XmlNamespaces.namespaceCount(parser, -1)) {
            return namespace;
        } else {
            return "";
        }
    }

    @Override
    public int hashCode() {
        // The result is the seq-id hash, or 1 when mSeqId is null.
        int result = 1;
        if (mSeqId != null) {
            result *= mSeqId.hashCode();
        }
        return result;
    }

    @Override
    public final void parseElement(XmlPullParser parser) throws XmlPullParserException, IOException {
        try {
            // Attributes are read while the parser is still on the start tag, before stepThrough
            // moves past it; any exception is reported instead of being thrown.
            setAttributes(parser);
            stepThrough(parser);
        } catch (Exception e) {
            ContentSerialiser.reportUnknown();
        }
    }

    @Override
    public String toXmlString() {
        // After the namespace declaration, seq-id is written only when it is set, and the element
        // is then closed with an empty body.
        StringBuilder xml = TextJoiner.concat("<read_message ", "xmlns=\"xmpp:join:message\" ");

        String seqId = mSeqId;
        if (seqId != null) {
            xml.append("seq-id=\"").append(seqId).append("\" ");
        }
        return xml.append(">").append("</read_message>").toString();
    }
    
    /**
     * The namespace argument is ignored, and the output always declares xmpp:join:message.
     */
    @Override public String toXML(String defaultNamespace) {
        return toXmlString();
    }
    @Override public String getElementName() {
        return ELEMENT_NAME;
    }
    @Override public String getNamespace() {
        return NAMESPACE;
    }
    @Override
    public String toString() {
        return toXmlString();
    }
}
