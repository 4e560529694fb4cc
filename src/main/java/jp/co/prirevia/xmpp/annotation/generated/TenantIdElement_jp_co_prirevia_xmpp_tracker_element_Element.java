/*
 * Reads and writes a tenantid element, keeping its idv5 attribute and its trimmed text body as two
 * fields of a TenantIdElement. parseElement must be called with the parser on the element's start
 * tag. setAttributes reads the attributes first, because a pull parser exposes them only while it
 * sits on that start tag. stepThrough then advances to the matching end tag and collects the body
 * text. toXmlString writes the same two values back, and equals, hashCode and toString are all
 * built from idv5 and legacyId.
 */
package jp.co.prirevia.xmpp.annotation.generated;


import app.inject.emgcase.DebugLog;

import java.io.IOException;
import java.util.Objects;

import jp.co.prirevia.xmpp.tracker.element.TenantIdElement;

import org.jivesoftware.smack.util.StringUtils;
import org.xmlpull.v1.XmlPullParser;
import org.xmlpull.v1.XmlPullParserException;

import xml.XmlNamespaces;

public final class TenantIdElement_jp_co_prirevia_xmpp_tracker_element_Element extends TenantIdElement
{
    public static final String ELEMENT_NAME = "tenantid";
    public static final String NAMESPACE = "";

    /**
     * Advances past the current element, appending every TEXT event at any depth. It stops at the
     * first END_TAG or END_DOCUMENT whose depth is at or above the starting depth, which leaves
     * the parser on the element's own end tag. For <tenantid> 7 </tenantid> it returns "7".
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
            // getEventType() still reports the event that next() just returned, so this switch
            // sees the same event the exit test checked.
            switch (parser.getEventType()) {
                case XmlPullParser.TEXT:
                    result.append(parser.getText());
                    break;
            }
        }

        return result.toString().trim();
    }

    private void setAttributes(final XmlPullParser parser) {
        for (int i = 0; i < parser.getAttributeCount(); i++) {
            final String name = parser.getAttributeName(i);
            final String value = parser.getAttributeValue(i);
            // Only idv5 is stored. Any other attribute name is logged and dropped, and a repeated
            // idv5 leaves the last value read.
            if ("idv5".equals(name)) {
                this.idv5 = value;
            } else {
                DebugLog.log();
            }
        }
    }

    /**
     * Works like getText but stores the result in legacyId. Text inside nested children is
     * appended as well, so <tenantid>1<b>2</b></tenantid> gives "12": the end tag of b is deeper
     * than the start depth, so the loop continues until the end tag of tenantid.
     */
    private void stepThrough(final XmlPullParser parser)
            throws XmlPullParserException, IOException {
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

        this.legacyId = builder.toString().trim();
    }

    /** Standard overrides */

    @Override
    public boolean equals(final Object otherObject) {
        boolean equalValues = false;
        if (otherObject != null) {
            // Requires exactly this runtime class, then compares both fields with Objects.equals,
            // so two null values count as equal.
            if (TenantIdElement_jp_co_prirevia_xmpp_tracker_element_Element.class.equals(otherObject.getClass())) {
                final TenantIdElement_jp_co_prirevia_xmpp_tracker_element_Element other = (TenantIdElement_jp_co_prirevia_xmpp_tracker_element_Element) otherObject;
                equalValues = Objects.equals(this.idv5, other.idv5) &&
                        Objects.equals(this.legacyId, other.legacyId);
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
        // Multiplies the hash codes of the non-null fields into a starting value of 1, and int
        // overflow wraps. With idv5 null and legacyId "a", the result is 1 * 97 = 97.
        int result = 1;
        if (this.idv5 != null) {
            result *= this.idv5.hashCode();
        }
        if (this.legacyId != null) {
            result *= this.legacyId.hashCode();
        }

        return result;
    }

    @Override
    public final void parseElement(final XmlPullParser parser)
            throws XmlPullParserException, IOException 
    {
        // Any exception from either step is logged and swallowed, so callers never see the
        // declared exceptions. Fields set before the failure keep their values.
        try {
            setAttributes(parser);
            stepThrough(parser);
        } catch (final Exception exception) {
            DebugLog.log();
        }
    }

    @Override
    public String toXmlString() {
        // The space after the tag name stays even without attributes. idv5 "x" with legacyId "7"
        // gives <tenantid idv5="x" >7</tenantid>, and a null legacyId gives an empty body.
        final StringBuilder builder = new StringBuilder("<tenantid ");
        if (this.idv5 != null) {
            builder.append("idv5=\"").append(StringUtils.escapeForXml(this.idv5)).append("\" ");
        }
        builder.append(">");
        builder.append(StringUtils.escapeForXml(this.legacyId != null ? this.legacyId.toString() : ""));
        builder.append("</tenantid>");

        return builder.toString();
    }

    @Override
    public String toString() {
        return this.toXmlString();
    }
}
