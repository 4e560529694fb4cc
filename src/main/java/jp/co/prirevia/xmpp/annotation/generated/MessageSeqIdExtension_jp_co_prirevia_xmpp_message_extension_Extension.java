/*
 * Reads and writes an XMPP extension element named seq in namespace xmpp:join:history that carries
 * one number, held in the inherited mSeqId. The static initializer registers a matching provider
 * with Smack's ProviderManager. That provider builds an instance and calls parseElement, which
 * runs setAttributes and then stepThrough to collect the element's text and parse it as a long.
 * toXmlString writes the number back, and equals and hashCode depend on mSeqId alone.
 */
package jp.co.prirevia.xmpp.annotation.generated;

import app.inject.emgcase.DebugLog;

import extension.SeqExtensionElement;

import java.io.IOException;

import org.jivesoftware.smack.provider.ProviderManager;
import org.jivesoftware.smack.util.StringUtils;
import org.xmlpull.v1.XmlPullParser;
import org.xmlpull.v1.XmlPullParserException;

import xml.XmlAttributes;
import xml.XmlNamespaces;

public final class MessageSeqIdExtension_jp_co_prirevia_xmpp_message_extension_Extension extends SeqExtensionElement {
    public static final String ELEMENT_NAME = "seq";

    public static final String NAMESPACE = "xmpp:join:history";

    static {
        // This runs only when the class is initialized, so the class must be loaded before seq
        // elements in this namespace reach this type.
        ProviderManager.addExtensionProvider(ELEMENT_NAME, NAMESPACE, new MessageSeqIdExtension_jp_co_prirevia_xmpp_message_extension_ExtensionProvider());
    }

    @Override
    public final void parseElement(XmlPullParser parser) throws XmlPullParserException, IOException {
        // An exception from either step is handed to DebugLog.log() and not rethrown, so the
        // caller always gets the instance back.
        try
        {
            setAttributes(parser);
            stepThrough(parser);
        } catch (Exception e) {
            DebugLog.log();
        }
    }

    private String getText(XmlPullParser p)
            throws XmlPullParserException, IOException {
        String return_string;  // the value to  be returned.
        StringBuilder sb = new StringBuilder();;
        int entry_depth = p.getDepth();

        do {
            int next_token = p.next();
            if (next_token == XmlPullParser.END_DOCUMENT
                    || next_token == XmlPullParser.END_TAG) {
                if (entry_depth >= p.getDepth())
                    break;  // Ends when end tag found at same depth as parser
            }
            // Collects text content, including that of sub tags
            if (p.getEventType() == XmlPullParser.TEXT) {
                sb.append(p.getText());
            }
        } while (true);


        return_string = sb.toString();
        return return_string.trim();
    }

    private void setAttributes(XmlPullParser parser) {
        int j = 0;
        int end = parser.getAttributeCount();

        // The loop ends only if readAttribute returns an index larger than j. No field here is set
        // from attributes.
        while (j < end)  // loop through list of possible attributes
        {
            // reads attribute value and bumps j pointer to next token
            j = XmlAttributes.readAttribute(parser, j, j, j, 1);
        }
    }

    private void stepThrough(XmlPullParser parser)
            throws XmlPullParserException, IOException {
        // Starting on the seq start tag at depth d, text is gathered until the end tag at depth d,
        // including text of nested children. For example, <seq>4<b>2</b></seq> collects "42".
        int entry_depth = parser.getDepth();
        StringBuilder sb = new StringBuilder();

        int eventType;
        do {
            eventType = parser.next();
            if (eventType == XmlPullParser.END_DOCUMENT
                    || eventType == XmlPullParser.END_TAG) {
                if (entry_depth >= parser.getDepth())
                    break;  // Ends when end tag found at same depth as parser
            }
            // Handles case of sub tags or sub text.
            if (parser.getEventType() == XmlPullParser.TEXT) {
                sb.append(parser.getText());
            }
        } while (true);

        String _seq = sb.toString().trim();

        // The text is trimmed first, so " 42 " parses to 42. An empty body, text like "12a" or a
        // value beyond the long range throws NumberFormatException, which is caught, and mSeqId
        // keeps the value it had.
        try {
            mSeqId = Long.parseLong(_seq);
        } catch (NumberFormatException nfe) {
            DebugLog.log();
        }
    }

    @Override
    public boolean equals(Object o) {
        // Only exactly this class can be equal. The numbers are compared with Objects.equals, so
        // two null values are equal.
        if (o == null || !MessageSeqIdExtension_jp_co_prirevia_xmpp_message_extension_Extension.class.equals(o.getClass())) {
            return false;
        } else {
            MessageSeqIdExtension_jp_co_prirevia_xmpp_message_extension_Extension other = (MessageSeqIdExtension_jp_co_prirevia_xmpp_message_extension_Extension) o;

            if (!java.util.Objects.equals(this.mSeqId, other.mSeqId)) {
                return false;
            }

            return true;
        }
    }

    @Override
    public int hashCode() {
        // For mSeqId 42 the boxed Long hashes to 42, so hc becomes 42. A null mSeqId gives 1.
        int hc = 1;

        if (mSeqId != null) {
            hc *= mSeqId.hashCode();
        }

        return hc;
    }

    @Override
    public String getElementName() {
        return ELEMENT_NAME;
    }

    @Override
    public String getNamespace() {
        return NAMESPACE;
    }

    public String getNamespace(XmlPullParser parser)
            throws XmlPullParserException, IOException {
        if (parser.getNamespaceCount(parser.getDepth()) !=
                XmlNamespaces.namespaceCount(parser, -1)) {
            return parser.getNamespace();
        }
        else {
            return "";
        }
    }

    @Override
    public String toXmlString() {
        StringBuilder xmlString = new StringBuilder();

        // For mSeqId 42 this builds <seq xmlns="xmpp:join:history" >42</seq>. A null value gives
        // an empty body.
        xmlString.append("<").append(ELEMENT_NAME).append(" ");
        xmlString.append("xmlns=\"")
                .append(NAMESPACE).append("\" ");
        xmlString.append(">");
        //begin inject mSeqId
        xmlString.append(StringUtils.escapeForXml(mSeqId != null ? mSeqId.toString() : ""));
        //end inject mSeqId

        xmlString.append("</").append(ELEMENT_NAME).append(">");

        return xmlString.toString();
    }

    @Override
    public String toXML(String deprecatedDoNotUse) {
        return toXmlString();
    }

    @Override
    public String toString() {
        return toXmlString();
    }
}
