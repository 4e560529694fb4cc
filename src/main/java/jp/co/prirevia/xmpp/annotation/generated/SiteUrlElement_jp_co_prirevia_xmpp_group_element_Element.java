package jp.co.prirevia.xmpp.annotation.generated;

import java.io.IOException;
import java.util.Objects;

import org.xmlpull.v1.XmlPullParser;
import org.xmlpull.v1.XmlPullParserException;

import app.messaging.xmpp.model.group.element.LinkElementBase;

import common.xml.parser.util.XmlParserUtil;
import common.content.xml.serial.ContentSerialiser;

/**
 * A class representing the &lt;link&gt; top-level XML element
 * <p/>
 * This class parses any XML which conforms to the top-level element
 * &lt;link&gt;
 * and plucks the various fields out of it
 */
public final class SiteUrlElement_jp_co_prirevia_xmpp_group_element_Element extends LinkElementBase {
    /**
     * The name of this element
     */
    public static final String ELEMENT_NAME = "link";

    /**
     * The namespace of this element
     */
    public static final String NAMESPACE = "";

    /**
     * Reads from just after the current start tag up to its matching end tag and joins every text
     * event, including text inside nested tags, then trims the result. For example, " a<b>x</b>b "
     * gives "axb", and an empty element gives "".
     */
    private String getText(XmlPullParser parser) throws XmlPullParserException, IOException {
        StringBuilder returnValue = new StringBuilder();

        int initialDepth = parser.getDepth();

        while (true) {
            int event = parser.next();
            if (event == XmlPullParser.END_DOCUMENT || event == XmlPullParser.END_TAG) {
                // Nested end tags sit deeper than the starting depth, so only the end tag of the
                // element we started on, or the end of the document, stops the loop.
                if (initialDepth >= parser.getDepth()) {
                    break;
                }
            }
            else if (parser.getEventType() == XmlPullParser.TEXT) {
                returnValue.append(parser.getText());
            }
        }

        return returnValue.toString().trim();
    }

    /**
     * Each known child's text goes into its field, and a repeated child overwrites the earlier
     * value. Matching needs an empty namespace, as reported by getNamespace. An unknown child is
     * passed to handleError and not consumed here, so stepThrough goes on into its children.
     */
    private void parseTag(XmlPullParser parser) throws XmlPullParserException, IOException {
        String namespaceToUse = getNamespace(parser);
        String name = parser.getName();

        if ("type".equals(name) && "".equals(namespaceToUse)) {
            String value = getText(parser);
            mLinkType = value;
        }
        else if ("text".equals(name) && "".equals(namespaceToUse)) {
            String value = getText(parser);
            mText = value;
        }
        else if ("media-id".equals(name) && "".equals(namespaceToUse)) {
            String value = getText(parser);
            mMediaId = value;
        }
        else if ("url".equals(name) && "".equals(namespaceToUse)) {
            String value = getText(parser);
            mUrl = value;
        }
        else {
            ContentSerialiser.handleError();
        }
    }

    /**
     * Attributes of link are not stored in any field here. The loop ends only because the helper
     * returns a larger index each time.
     */
    private void setAttributes(XmlPullParser parser) {
        int attributes = parser.getAttributeCount();

        // the helper processes attribute i and returns the index of the next one
        for (int i = 0; i < attributes; i = XmlParserUtil.nextAttributeIndex(parser, i, i, i, 1)) {
        }
    }

    /**
     * Each direct child's start tag goes to parseTag, whose getText consumes up to that child's
     * end tag, so the next event is the following sibling. The loop stops at this element's own
     * end tag.
     */
    private void stepThrough(XmlPullParser parser) throws XmlPullParserException, IOException {
        int initialDepth = parser.getDepth();

        while (true) {
            int event = parser.next();
            if (event == XmlPullParser.END_DOCUMENT || event == XmlPullParser.END_TAG) {
                if (initialDepth >= parser.getDepth()) {
                    break;
                }
            }
            else if (event == XmlPullParser.START_TAG || event == XmlPullParser.START_DOCUMENT) {
                parseTag(parser);
            }
        }
    }

    /**
     * Indicates whether some other object is "equal to" this one.
     *
     * @param other The object and this one are equal if other is an instance of this class and all fields are equal
     * @return Whether or not the provided object is equal to this one
     */
    @Override
    public boolean equals(Object other) {
        // Compares exact classes, so an instance of LinkElementBase or another subclass is never
        // equal to this one.
        if (other == null || !SiteUrlElement_jp_co_prirevia_xmpp_group_element_Element.class.equals(other.getClass())) {
            return false;
        }

        SiteUrlElement_jp_co_prirevia_xmpp_group_element_Element otherObject = (SiteUrlElement_jp_co_prirevia_xmpp_group_element_Element) other;
        return Objects.equals(mLinkType, otherObject.mLinkType)
            && Objects.equals(mText, otherObject.mText)
            && Objects.equals(mMediaId, otherObject.mMediaId)
            && Objects.equals(mUrl, otherObject.mUrl);
    }

    /**
     * get namespace for this element
     *
     * @param parser the parser to read from
     * @return the namespace String for this element
     */
    public String getNamespace(XmlPullParser parser) throws XmlPullParserException, IOException {
        // Returns "" when the namespace count at this depth matches what resolveNamespaceCount
        // reports. Otherwise it returns the parser's namespace, which the "" checks in parseTag
        // then reject.
        return parser.getNamespaceCount(parser.getDepth()) == XmlParserUtil.resolveNamespaceCount(parser, -1) ? "" : parser.getNamespace();
    }

    /**
     * Compute a hash code for this object.
     *
     * @return A hash code for this object
     */
    @Override
    public int hashCode() {
        // Multiplies the hashes of the non-null fields, and a null field counts as 1. For example,
        // hashes 3 and 5 with the other fields null give 15. Any field hashing to 0 makes the
        // result 0, and overflow wraps as int arithmetic.
        int hashCode = 1;

        if (mLinkType != null) {
            hashCode *= mLinkType.hashCode();
        }
        if (mText != null) {
            hashCode *= mText.hashCode();
        }
        if (mMediaId != null) {
            hashCode *= mMediaId.hashCode();
        }
        if (mUrl != null) {
            hashCode *= mUrl.hashCode();
        }

        return hashCode;
    }

    /**
     * parses the input stream for this element and fills in its fields
     *
     * @param parser The parser to parse
     */
    @Override
    public final void parseElement(XmlPullParser parser) throws XmlPullParserException, IOException {
        // Every exception, including the declared XmlPullParserException and IOException, is
        // caught and passed to handleError. Fields set before the failure keep their values.
        try {
            setAttributes(parser);
            stepThrough(parser);
        } catch(Exception e) {
            ContentSerialiser.handleError();
        }
    }

    /**
     * returns the contents of this element as XML.
     *
     * @return A String containing the contents of this element
     */
    @Override
    public String toString() {
        return toXmlString();
    }

    /**
     * A string containing the XML of the object
     *
     * @return A String containing the XML representation of the object
     */
    @Override
    public String toXmlString() {
        // Null fields are left out, and the element is always closed, even when every field is
        // null. Output order is type, text, media-id, url, which parsing does not depend on.
        StringBuilder sb = XmlParserUtil.openTag("<link ", ">");

        if (mLinkType != null) {
            XmlParserUtil.appendElement(sb, "<type>", mLinkType, "</type>");
        }
        if (mText != null) {
            XmlParserUtil.appendElement(sb, "<text>", mText, "</text>");
        }
        if (mMediaId != null) {
            XmlParserUtil.appendElement(sb, "<media-id>", mMediaId, "</media-id>");
        }
        if (mUrl != null) {
            XmlParserUtil.appendElement(sb, "<url>", mUrl, "</url>");
        }

        sb.append("</link>");
        return sb.toString();

    }
}
