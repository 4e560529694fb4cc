/*
 * Reads and writes a user element whose trimmed text body is stored as the JID of a JidEntity.
 * parseElement first passes over the attributes through setAttributes, without storing them.
 * stepThrough then consumes the body up to the matching end tag. toXmlString writes the JID back
 * as the body, and equals and hashCode depend on mJid alone.
 */
package jp.co.prirevia.xmpp.annotation.generated;

import text.TextJoiner;

import app.inject.emgcase.DebugLog;

import java.io.IOException;
import java.util.Objects;

import org.jivesoftware.smack.util.StringUtils;
import org.xmlpull.v1.XmlPullParser;
import org.xmlpull.v1.XmlPullParserException;

import app.roster.JidEntity;

import xml.XmlAttributes;
import xml.XmlNamespaces;

public final class UserJidElement_jp_co_prirevia_xmpp_user_Element extends JidEntity
{
    public static final String ELEMENT_NAME = "user";
    public static final String NAMESPACE = "";

    /**
     * Collects all TEXT under the current element, including nested children, trims it, and stops
     * on the element's own end tag.
     */
    private String getText(final XmlPullParser parser)
            throws XmlPullParserException, IOException {
        final int initialDepth = parser.getDepth();
        final StringBuilder result = new StringBuilder();
        while (true) {
            final int eventType = parser.next();
            if ((eventType == XmlPullParser.END_DOCUMENT || eventType == XmlPullParser.END_TAG)
                    && initialDepth >= parser.getDepth()) {
                break;
            }
            switch (parser.getEventType()) {
                case XmlPullParser.TEXT:
                    result.append(parser.getText());
                    break;
            }
        }

        return result.toString().trim();
    }

    private void setAttributes(final XmlPullParser parser) {
        // No attribute is stored in a field here. The loop index is replaced by the value
        // XmlAttributes.readAttribute returns, and the loop ends when that value reaches the
        // attribute count.
        for (int i = 0; i < parser.getAttributeCount(); i = XmlAttributes.readAttribute(parser, i, i, i, 1)) {
        }
    }

    private void stepThrough(final XmlPullParser parser)
            throws XmlPullParserException, IOException {
        // Concatenates every TEXT event until the user element's own end tag, including text
        // inside nested tags. The trimmed result always replaces mJid, so an empty body sets mJid
        // to "" rather than null.
        final int initialDepth = parser.getDepth();
        final StringBuilder builder = new StringBuilder();
        while (true) {
            final int eventType = parser.next();
            if ((eventType == XmlPullParser.END_DOCUMENT || eventType == XmlPullParser.END_TAG)
                    && initialDepth >= parser.getDepth()) {
                break;
            }
            switch (parser.getEventType()) {
                case XmlPullParser.TEXT: {
                    builder.append(parser.getText());
                    break;
                }
            }
        }

        this.mJid = builder.toString().trim();
    }

    /** Standard overrides */

    @Override
    public boolean equals(final Object otherObject) {
        boolean equalValues = false;
        if (otherObject != null) {
            if (UserJidElement_jp_co_prirevia_xmpp_user_Element.class.equals(otherObject.getClass())) {
                final UserJidElement_jp_co_prirevia_xmpp_user_Element other = (UserJidElement_jp_co_prirevia_xmpp_user_Element) otherObject;
                // Same runtime class and equal mJid, compared with Objects.equals so two nulls
                // match.
                equalValues = Objects.equals(this.mJid, other.mJid);
            }
        }

        return equalValues;
    }

    /** Attempts to get the namespace of the current tag. */

    public String getNamespace(final XmlPullParser xmlPullParser)
            throws XmlPullParserException, IOException {
        final String namespace = xmlPullParser.getNamespaceCount(xmlPullParser.getDepth()) ==
                XmlNamespaces.namespaceCount(xmlPullParser, -1) ?
                "" :
                xmlPullParser.getNamespace();
        return namespace;
    }

    @Override
    public int hashCode() {
        // Yields 1 when mJid is null, otherwise the string's hash code, since 1 * h = h.
        int result = 1;
        if (this.mJid != null) {
            result *= this.mJid.hashCode();
        }

        return result;
    }

    @Override
    public final void parseElement(final XmlPullParser parser)
            throws XmlPullParserException, IOException 
    {
        // Exceptions are logged and swallowed. If stepThrough fails, mJid keeps its earlier value.
        try {
            setAttributes(parser);
            stepThrough(parser);
        } catch (final Exception exception) {
            DebugLog.log();
        }
    }

    @Override
    public String toXmlString() {
        // The builder starts from whatever TextJoiner.start returns for these two pieces. The
        // escaped JID and the closing tag are then appended, and a null mJid gives an empty body.
        final StringBuilder builder = TextJoiner.start("<user ",
                ">");
        builder.append(StringUtils.escapeForXml(this.mJid != null ? this.mJid.toString() : ""));
        builder.append("</user>");

        return builder.toString();
    }

    @Override
    public String toString() {
        return this.toXmlString();
    }
}
