/*
 * Reads and writes an XMPP extension element named id in namespace xmpp:join:id whose only content
 * is a trimmed text identifier. The static initializer registers a matching provider with Smack's
 * ProviderManager. That provider creates an instance and calls parseElement, which runs
 * setAttributes and then stepThrough to fill the inherited mIdentifier from the element's text.
 * toXmlString rebuilds the XML from mIdentifier, and equals and hashCode depend on mIdentifier
 * alone.
 */
package jp.co.prirevia.xmpp.annotation.generated;

import app.inject.emgcase.DebugLog;

import extension.IdExtensionElement;

import java.io.IOException;

import org.jivesoftware.smack.provider.ProviderManager;
import org.jivesoftware.smack.util.StringUtils;
import org.xmlpull.v1.XmlPullParser;
import org.xmlpull.v1.XmlPullParserException;

import xml.XmlAttributes;
import xml.XmlNamespaces;

public final class MessageIdExtension_jp_co_prirevia_xmpp_message_extension_Extension extends IdExtensionElement {
    public static final String ELEMENT_NAME = "id";

    public static final String NAMESPACE = "xmpp:join:id";

    static {
        // This runs once, when the class is initialized, so the class must be loaded before
        // incoming id elements can be parsed into this type.
        ProviderManager.addExtensionProvider(ELEMENT_NAME, NAMESPACE, new MessageIdExtension_jp_co_prirevia_xmpp_message_extension_ExtensionProvider());
    }

    @Override
    public final void parseElement(XmlPullParser parser) throws XmlPullParserException, IOException {
        // An exception from either step is passed to DebugLog.log() instead of being thrown.
        // mIdentifier is then left unchanged, because stepThrough assigns it only after its loop
        // ends.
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

        // The loop ends only if readAttribute returns an index larger than j. No field of this
        // class is assigned here.
        while (j < end)  // loop through list of possible attributes
        {
            // reads attribute value and bumps j pointer to next token
            j = XmlAttributes.readAttribute(parser, j, j, j, 1);
        }
    }

    private void stepThrough(XmlPullParser parser)
            throws XmlPullParserException, IOException {
        // The parser is on the id start tag at depth d. The loop stops at the end tag reporting
        // depth d, or at END_DOCUMENT at depth 0, so text inside nested children at depth d+1 is
        // collected too. For <id> ab<x>c</x> </id>, the pieces " ab", "c" and " " join and trim to
        // "abc".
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

        mIdentifier = sb.toString().trim();
    }

    @Override
    public boolean equals(Object o) {
        // Requires exactly this runtime class, so a subclass or another IdExtensionElement type is
        // never equal, even with the same identifier.
        if (o == null || !MessageIdExtension_jp_co_prirevia_xmpp_message_extension_Extension.class.equals(o.getClass())) {
            return false;
        } else {
            MessageIdExtension_jp_co_prirevia_xmpp_message_extension_Extension other = (MessageIdExtension_jp_co_prirevia_xmpp_message_extension_Extension) o;

            if (!java.util.Objects.equals(this.mIdentifier, other.mIdentifier)) {
                return false;
            }

            return true;
        }
    }

    @Override
    public int hashCode() {
        // A null identifier hashes to 1, and equal identifiers give equal hashes, as equals
        // requires.
        int hc = 1;

        if (mIdentifier != null) {
            hc *= mIdentifier.hashCode();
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

        // For mIdentifier "a<b" this yields <id xmlns="xmpp:join:id" >a&lt;b</id>. A null
        // identifier gives an empty body.
        xmlString.append("<").append(ELEMENT_NAME).append(" ");
        xmlString.append("xmlns=\"")
                .append(NAMESPACE).append("\" ");
        xmlString.append(">");
        //begin inject mIdentifier
        xmlString.append(StringUtils.escapeForXml(mIdentifier != null ? mIdentifier.toString() : ""));
        //end inject mIdentifier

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
