/*
 * Reads and writes an er_case_event XML element holding a location record in four children:
 * latitude, accuracy, timestamp and longitude. parseElement first walks the start tag's
 * attributes, then stepThrough moves the pull parser through the element body and hands each start
 * tag to parseTag. parseTag uses getText to collect the child's text and stores it, parsed where
 * numeric, in the inherited fields. toXmlString writes the same fields back, and equals and
 * hashCode compare them.
 */
package jp.co.prirevia.xmpp.annotation.generated;

import app.inject.emgcase.DebugLog;
import app.tracker.data.LocationRecord;
import text.TextJoiner;
import xml.XmlAttributes;
import xml.XmlNamespaces;

import java.io.IOException;
import java.util.Objects;

import org.jivesoftware.smack.util.StringUtils;
import org.xmlpull.v1.XmlPullParser;
import org.xmlpull.v1.XmlPullParserException;

public final class CaseLocationEventElement_jp_co_prirevia_xmpp_tracker_element_Element
    extends LocationRecord
{

    public final static String ELEMENT_NAME = "er_case_event";

    public final static String NAMESPACE = "";

    public CaseLocationEventElement_jp_co_prirevia_xmpp_tracker_element_Element()
    {
        super();
    }

    /**
     * Joins every TEXT event between the current start tag and its own end tag, nested children's
     * text included, and trims the result; "<latitude> 35.5 </latitude>" yields "35.5". The parser
     * is left on that end tag, so the caller's next call to next() moves past the field.
     */
    private String getText(XmlPullParser parser)
        throws XmlPullParserException,
            IOException
    {
        int startDepth = parser.getDepth();
        StringBuilder sb = new StringBuilder();
        do {
            int eventType = parser.next();
            // A nested child's end tag is deeper than startDepth, so only this element's own end
            // tag or the end of input stops the loop.
            if ((eventType == XmlPullParser.END_DOCUMENT
                || eventType == XmlPullParser.END_TAG)
                    && startDepth >= parser.getDepth()) {
                break;
            }
            switch (parser.getEventType()) {
                case XmlPullParser.TEXT:
                    sb.append(parser.getText());
                default:
                // Do nothing
            }
        }
        while (true);
        return sb.toString().trim();
    }

    /**
     * Called with the parser on a start tag; a child is read only when getNamespace returns "" for
     * it. Other namespaces and unknown names are logged and left unread, so stepThrough still
     * walks into them and a known tag nested inside is still parsed.
     */
    private void parseTag(XmlPullParser parser)
        throws XmlPullParserException,
            IOException
    {
        String tagNamespace = getNamespace(parser);
        String tagName = parser.getName();
        if ("latitude".equals(tagName)) {
            if ("".equals(tagNamespace)) {
                String str = getText(parser);
                // Text that is not a decimal number, including an empty element, is logged and
                // mLatitude keeps whatever value it had.
                try {
                    mLatitude = Double.parseDouble(str);
                }
                catch (NumberFormatException e) {
                    DebugLog.log();
                }
            }
            else {
                DebugLog.log();
            }
        }
        else if ("accuracy".equals(tagName)) {
            if ("".equals(tagNamespace)) {
                String str = getText(parser);
                // Accuracy is kept as trimmed text with no number check, so an empty element
                // stores "".
                mAccuracy = str;
            }
            else {
                DebugLog.log();
            }
        }
        else if ("timestamp".equals(tagName)) {
            if ("".equals(tagNamespace)) {
                String str = getText(parser);
                try {
                    mTimestamp = Long.parseLong(str);
                }
                catch (NumberFormatException e) {
                    DebugLog.log();
                }
            }
            else {
                DebugLog.log();
            }
        }
        else if ("longitude".equals(tagName)) {
            if ("".equals(tagNamespace)) {
                String str = getText(parser);
                try {
                    mLongitude = Double.parseDouble(str);
                }
                catch (NumberFormatException e) {
                    DebugLog.log();
                }
            }
            else {
                DebugLog.log();
            }
        }
        else {
            DebugLog.log();
        }
    }

    /**
     * Must run before stepThrough, while the parser is still on the start tag, because
     * getAttributeCount refers to the current start tag.
     */
    private void setAttributes(XmlPullParser parser)
    {
        // the helper handles the attribute at i and yields the next index
        for (int i = 0; i < parser.getAttributeCount(); i = XmlAttributes.readAttribute(parser, i, i, i, 0x1)) {
        }
    }

    /**
     * Dispatches every start tag below the starting depth, at any nesting level, until that
     * element's end tag or the end of the document.
     */
    private void stepThrough(XmlPullParser parser)
        throws XmlPullParserException,
            IOException
    {
        int startDepth = parser.getDepth();
        do {
            int eventType = parser.next();
            if ((eventType == XmlPullParser.END_DOCUMENT
                || eventType == XmlPullParser.END_TAG)
                    && startDepth >= parser.getDepth()) {
                break;
            }
            switch (parser.getEventType()) {
                case XmlPullParser.START_DOCUMENT:
                case XmlPullParser.START_TAG:
                    parseTag(parser);
                    break;
                case XmlPullParser.END_TAG:
                case XmlPullParser.TEXT:
                default:
                // Do nothing
            }
        }
        while (true);
    }

    /**
     * Only an object of exactly this class can match; Objects.equals lets two null fields match,
     * and Double.equals treats NaN as equal to NaN but 0.0 and -0.0 as different.
     */
    @Override
    public boolean equals(Object obj)
    {
        boolean isEqual = false;
        if (obj != null
            && CaseLocationEventElement_jp_co_prirevia_xmpp_tracker_element_Element.class.equals(obj.getClass())) {
            CaseLocationEventElement_jp_co_prirevia_xmpp_tracker_element_Element element
                = ((CaseLocationEventElement_jp_co_prirevia_xmpp_tracker_element_Element) obj);
            isEqual = true;
            isEqual = isEqual
                && Objects.equals(mLatitude, element.mLatitude);
            isEqual = isEqual
                && Objects.equals(mAccuracy, element.mAccuracy);
            isEqual = isEqual
                && Objects.equals(mTimestamp, element.mTimestamp);
            isEqual = isEqual
                && Objects.equals(mLongitude, element.mLongitude);
        }
        return isEqual;
    }

    /**
     * Compares the namespace declarations in scope at the current depth with the helper's count
     * for -1; when they match the element gets "", otherwise the parser's namespace URI for it.
     */
    public String getNamespace(XmlPullParser parser)
        throws XmlPullParserException,
            IOException
    {
        String namespace;
        int declaredNamespaces = parser.getNamespaceCount(parser
            .getDepth());
        int inheritedNamespaces = XmlNamespaces
            .namespaceCount(parser, -1);
        if (declaredNamespaces == inheritedNamespaces) {
            // This element does not declare any own namespace.
            namespace = "";
        }
        else {
            // This element declares its own namespace.
            namespace = parser.getNamespace();
        }
        return namespace;
    }

    /**
     * Multiplies the hash codes of the non-null fields, so a null field counts as a factor of 1;
     * with only mTimestamp set to 5L the result is 5.
     */
    @Override
    public int hashCode()
    {
        int result = 1;
        if (mLatitude != null) {
            result *= mLatitude.hashCode();
        }
        if (mAccuracy != null) {
            result *= mAccuracy.hashCode();
        }
        if (mTimestamp != null) {
            result *= mTimestamp.hashCode();
        }
        if (mLongitude != null) {
            result *= mLongitude.hashCode();
        }
        return result;
    }

    /**
     * Any exception, parser and I/O errors included, is logged and swallowed, leaving whatever
     * fields were filled before the failure.
     */
    @Override
    public final void parseElement(XmlPullParser parser)
        throws XmlPullParserException,
            IOException
    {
        try {
            // Parse the element's attributes
            setAttributes(parser);
            stepThrough(parser);
        }
        catch (Exception e) {
            DebugLog.log();
        }
    }

    /**
     * Writes the children in a fixed order, skipping null fields and escaping each value; no xmlns
     * attribute is written. The child names must match those parseTag checks for the output to
     * read back.
     */
    @Override
    public String toXmlString()
    {
        StringBuilder sb = TextJoiner.start("<"
            + ELEMENT_NAME + " ", ">");
        if (mLatitude != null) {
            sb.append("<latitude>").append(StringUtils
                .escapeForXml(mLatitude.toString())).append("</latitude>");
        }
        if (mAccuracy != null) {
            sb.append("<accuracy>").append(StringUtils
                .escapeForXml(mAccuracy)).append("</accuracy>");
        }
        if (mTimestamp != null) {
            sb.append("<timestamp>").append(StringUtils
                .escapeForXml(mTimestamp.toString())).append("</timestamp>");
        }
        if (mLongitude != null) {
            sb.append("<longitude>").append(StringUtils
                .escapeForXml(mLongitude.toString())).append("</longitude>");
        }
        sb.append("</" + ELEMENT_NAME + ">");
        return sb.toString();
    }

    @Override
    public String toString()
    {
        return toXmlString();
    }
}
