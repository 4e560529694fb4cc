/*
 * Reads a tenant XML element into typed fields and writes them back as XML. parseElement first
 * runs the attribute helper, then stepThrough walks the element's events and hands each start tag
 * to parseTag. parseTag matches the child name, reads its text with getText and stores it as a
 * String, Integer or Double. Bad numbers, unknown tags and any exception during parsing go to
 * ContentSerialiser.handleError instead of propagating. equals, hashCode and toXmlString all read
 * the same ten inherited fields, so a field added to one must be added to each.
 */
package jp.co.prirevia.xmpp.annotation.generated;

import java.io.IOException;
import java.util.Objects;

import jp.co.prirevia.xmpp.tenant.TenantElement;

import org.jivesoftware.smack.util.StringUtils;
import org.xmlpull.v1.XmlPullParser;
import org.xmlpull.v1.XmlPullParserException;

import common.xml.parser.util.XmlParserUtil;
import common.content.xml.serial.ContentSerialiser;

/**
 * A class representing the &lt;tenant&gt; top-level XML element
 * <p/>
 * This class parses any XML which conforms to the top-level element
 * &lt;tenant&gt;
 * and plucks the various fields out of it
 */
public final class TenantElement_jp_co_prirevia_xmpp_tenant_Element extends TenantElement {
    /**
     * The name of this element
     */
    public static final String ELEMENT_NAME = "tenant";

    /**
     * The namespace of this element
     */
    public static final String NAMESPACE = "";

    /**
     * Collects every text event until the end tag that brings the parser back to the starting
     * depth, then trims, so text inside nested tags is joined too: <name> a<b>c</b> </name> yields
     * "ac".
     */
    private String getText(XmlPullParser parser) throws XmlPullParserException, IOException {
        StringBuilder returnValue = new StringBuilder();

        int initialDepth = parser.getDepth();

        while (true) {
            int event = parser.next();
            if (event == XmlPullParser.END_DOCUMENT || event == XmlPullParser.END_TAG) {
                // An end tag keeps the depth of the element it closes, so a nested child's end tag
                // at a deeper level does not stop the loop; END_DOCUMENT reports depth 0 and ends
                // it as well.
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
     * Called with the parser on a child start tag; each recognised branch consumes up to that
     * child's end tag via getText, leaving stepThrough ready for the next sibling.
     */
    private void parseTag(XmlPullParser parser) throws XmlPullParserException, IOException {
        String namespaceToUse = getNamespace(parser);
        String name = parser.getName();

        // A child matches only when getNamespace returns the empty string, so a child in a
        // declared namespace falls through to the error branch.
        if ("id".equals(name) && "".equals(namespaceToUse)) {
            String value = getText(parser);
            mId = value;
        }
        else if ("mfer".equals(name) && "".equals(namespaceToUse)) {
            String value = getText(parser);
            // The value is already trimmed, so " 3 " parses as 3; an empty element gives "", which
            // throws, and the field keeps whatever it held before.
            try {
                mMferPermission = Integer.parseInt(value);
            } catch (NumberFormatException e) {
                ContentSerialiser.handleError();
            }
        }
        else if ("latitude".equals(name) && "".equals(namespaceToUse)) {
            String value = getText(parser);
            try {
                // Double.parseDouble accepts forms such as "35.68" or "1e2" (100.0); on failure
                // mLatitude is left unchanged.
                mLatitude = Double.parseDouble(value);
            } catch (NumberFormatException e) {
                ContentSerialiser.handleError();
            }
        }
        else if ("name".equals(name) && "".equals(namespaceToUse)) {
            String value = getText(parser);
            mName = value;
        }
        else if ("accuracy".equals(name) && "".equals(namespaceToUse)) {
            String value = getText(parser);
            try {
                mAccuracy = Double.parseDouble(value);
            } catch (NumberFormatException e) {
                ContentSerialiser.handleError();
            }
        }
        else if ("sharepermission".equals(name) && "".equals(namespaceToUse)) {
            String value = getText(parser);
            try {
                mSharePermission = Integer.parseInt(value);
            } catch (NumberFormatException e) {
                ContentSerialiser.handleError();
            }
        }
        else if ("permission".equals(name) && "".equals(namespaceToUse)) {
            String value = getText(parser);
            try {
                mPermission = Integer.parseInt(value);
            } catch (NumberFormatException e) {
                ContentSerialiser.handleError();
            }
        }
        else if ("emgcasepermission".equals(name) && "".equals(namespaceToUse)) {
            String value = getText(parser);
            try {
                mEmgCasePermission = Integer.parseInt(value);
            } catch (NumberFormatException e) {
                ContentSerialiser.handleError();
            }
        }
        else if ("longitude".equals(name) && "".equals(namespaceToUse)) {
            String value = getText(parser);
            try {
                mLongitude = Double.parseDouble(value);
            } catch (NumberFormatException e) {
                ContentSerialiser.handleError();
            }
        }
        else if ("humanbridge".equals(name) && "".equals(namespaceToUse)) {
            String value = getText(parser);
            try {
                mHumanBridgePermission = Integer.parseInt(value);
            } catch (NumberFormatException e) {
                ContentSerialiser.handleError();
            }
        }
        else {
            // An unrecognised tag is reported but its content is not consumed, so stepThrough then
            // sees any start tags nested inside it and passes them here as well.
            ContentSerialiser.handleError();
        }
    }

    private void setAttributes(XmlPullParser parser) {
        int attributes = parser.getAttributeCount();

        // the helper processes attribute i and returns the index of the next one
        for (int i = 0; i < attributes; i = XmlParserUtil.nextAttributeIndex(parser, i, i, i, 1)) {
        }
    }

    /**
     * Must start with the parser on the tenant start tag; initialDepth is that tag's depth, so the
     * loop stops exactly at the matching end tag and leaves the parser there for the caller.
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
        // Requires the exact same runtime class, so an instance of the base TenantElement or of
        // another subclass is never equal, even with matching fields.
        if (other == null || !TenantElement_jp_co_prirevia_xmpp_tenant_Element.class.equals(other.getClass())) {
            return false;
        }

        TenantElement_jp_co_prirevia_xmpp_tenant_Element otherObject = (TenantElement_jp_co_prirevia_xmpp_tenant_Element) other;
        // Objects.equals treats two nulls as equal; the Double fields use Double.equals, so NaN
        // equals NaN while 0.0 and -0.0 differ.
        return Objects.equals(mId, otherObject.mId)
            && Objects.equals(mMferPermission, otherObject.mMferPermission)
            && Objects.equals(mLatitude, otherObject.mLatitude)
            && Objects.equals(mName, otherObject.mName)
            && Objects.equals(mAccuracy, otherObject.mAccuracy)
            && Objects.equals(mSharePermission, otherObject.mSharePermission)
            && Objects.equals(mPermission, otherObject.mPermission)
            && Objects.equals(mEmgCasePermission, otherObject.mEmgCasePermission)
            && Objects.equals(mLongitude, otherObject.mLongitude)
            && Objects.equals(mHumanBridgePermission, otherObject.mHumanBridgePermission);
    }

    /**
     * get namespace for this element
     *
     * @param parser the parser to read from
     * @return the namespace String for this element
     */
    public String getNamespace(XmlPullParser parser) throws XmlPullParserException, IOException {
        // Returns "" when the namespace count at the current depth equals the helper's value,
        // otherwise the parser's namespace URI for the current tag.
        return parser.getNamespaceCount(parser.getDepth()) == XmlParserUtil.resolveNamespaceCount(parser, -1) ? "" : parser.getNamespace();
    }

    /**
     * Compute a hash code for this object.
     *
     * @return A hash code for this object
     */
    @Override
    public int hashCode() {
        // Multiplies together the hashes of the non-null fields and skips nulls; for example mId
        // "a" (97) and mMferPermission 2 give 194, and overflow wraps as normal int arithmetic.
        int hashCode = 1;

        if (mId != null) {
            hashCode *= mId.hashCode();
        }
        if (mMferPermission != null) {
            hashCode *= mMferPermission.hashCode();
        }
        if (mLatitude != null) {
            hashCode *= mLatitude.hashCode();
        }
        if (mName != null) {
            hashCode *= mName.hashCode();
        }
        if (mAccuracy != null) {
            hashCode *= mAccuracy.hashCode();
        }
        if (mSharePermission != null) {
            hashCode *= mSharePermission.hashCode();
        }
        if (mPermission != null) {
            hashCode *= mPermission.hashCode();
        }
        if (mEmgCasePermission != null) {
            hashCode *= mEmgCasePermission.hashCode();
        }
        if (mLongitude != null) {
            hashCode *= mLongitude.hashCode();
        }
        if (mHumanBridgePermission != null) {
            hashCode *= mHumanBridgePermission.hashCode();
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
        try {
            // Attributes are read first because the parser exposes them only while it sits on the
            // start tag; stepThrough then moves past it.
            setAttributes(parser);
            stepThrough(parser);
        } catch(Exception e) {
            // Any exception, including XmlPullParserException and IOException from the parser,
            // goes to handleError and is not rethrown, so fields parsed before the failure stay
            // set.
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
        // Only non-null fields are written, in this fixed order; text fields go through
        // appendElement while numbers are escaped from their toString form, so mLatitude 35.0
        // becomes <latitude>35.0</latitude>.
        StringBuilder sb = XmlParserUtil.openTag("<tenant ", ">");

        if (mId != null) {
            XmlParserUtil.appendElement(sb, "<id>", mId, "</id>");
        }
        if (mMferPermission != null) {
            sb.append("<mfer>");
            sb.append(StringUtils.escapeForXml(mMferPermission.toString()));
            sb.append("</mfer>");
        }
        if (mLatitude != null) {
            sb.append("<latitude>");
            sb.append(StringUtils.escapeForXml(mLatitude.toString()));
            sb.append("</latitude>");
        }
        if (mName != null) {
            XmlParserUtil.appendElement(sb, "<name>", mName, "</name>");
        }
        if (mAccuracy != null) {
            sb.append("<accuracy>");
            sb.append(StringUtils.escapeForXml(mAccuracy.toString()));
            sb.append("</accuracy>");
        }
        if (mSharePermission != null) {
            sb.append("<sharepermission>");
            sb.append(StringUtils.escapeForXml(mSharePermission.toString()));
            sb.append("</sharepermission>");
        }
        if (mPermission != null) {
            sb.append("<permission>");
            sb.append(StringUtils.escapeForXml(mPermission.toString()));
            sb.append("</permission>");
        }
        if (mEmgCasePermission != null) {
            sb.append("<emgcasepermission>");
            sb.append(StringUtils.escapeForXml(mEmgCasePermission.toString()));
            sb.append("</emgcasepermission>");
        }
        if (mLongitude != null) {
            sb.append("<longitude>");
            sb.append(StringUtils.escapeForXml(mLongitude.toString()));
            sb.append("</longitude>");
        }
        if (mHumanBridgePermission != null) {
            sb.append("<humanbridge>");
            sb.append(StringUtils.escapeForXml(mHumanBridgePermission.toString()));
            sb.append("</humanbridge>");
        }

        sb.append("</tenant>");
        return sb.toString();

    }
}
