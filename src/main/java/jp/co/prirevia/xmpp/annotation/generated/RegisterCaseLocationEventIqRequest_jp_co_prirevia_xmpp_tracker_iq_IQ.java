/*
 * Smack IQ of type set whose child element add_event, in namespace xmpp:join:tracker, carries a
 * case id and a position: emgcaseid, latitude, accuracy and longitude. On receipt the provider
 * calls parseElement, which passes over the attributes and lets stepThrough hand each child start
 * tag to parseTag. parseTag reads the child's text with getText and converts the numeric values.
 * On sending, Smack's IQ serialisation calls getIQChildElementBuilder to write the same four
 * children, and toXmlString returns that whole stanza.
 */
package jp.co.prirevia.xmpp.annotation.generated;

import common.content.xml.serial.ContentSerialiser;

import java.io.IOException;
import java.util.Objects;

import org.xmlpull.v1.XmlPullParser;
import org.xmlpull.v1.XmlPullParserException;

import xml.XmlAttributes;

import xml.XmlNamespaces;

import xmpp.element.LocationElement;

public final class RegisterCaseLocationEventIqRequest_jp_co_prirevia_xmpp_tracker_iq_IQ extends LocationElement {

    /**
     * ELEMENT_NAME and NAMESPACE are compile-time constants, so using them here, above their
     * declarations, passes their values. Every instance gets type set, including instances built
     * while parsing.
     */
    public RegisterCaseLocationEventIqRequest_jp_co_prirevia_xmpp_tracker_iq_IQ() {
        super(ELEMENT_NAME, NAMESPACE);
        setType(Type.set);
    }

    public static final String ELEMENT_NAME = "add_event";

    public static final String NAMESPACE = "xmpp:join:tracker";

    /**
     * Returns the trimmed text of the current child, including text in nested tags, and leaves the
     * parser on that child's end tag.
     */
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

    private void parseTag(XmlPullParser parser) throws XmlPullParserException, IOException {
        String namespace = getNamespace(parser);
        String name = parser.getName();
        // Children match by name only when their resolved namespace is empty.
        if ("emgcaseid".equals(name) && "".equals(namespace)) {
            mERCaseId = getText(parser);
        } else if ("latitude".equals(name) && "".equals(namespace)) {
            // Text that is not a number, such as "north" or an empty element, is reported and
            // leaves mLatitude as it was; "35.68" becomes 35.68.
            String text = getText(parser);
            try {
                mLatitude = Double.parseDouble(text);
            } catch (NumberFormatException e) {
                ContentSerialiser.reportUnknown();
            }
        } else if ("accuracy".equals(name) && "".equals(namespace)) {
            String text = getText(parser);
            try {
                // Parsed as a float, so accuracy keeps float rather than double precision.
                mAccuracy = Float.parseFloat(text);
            } catch (NumberFormatException e) {
                ContentSerialiser.reportUnknown();
            }
        } else if ("longitude".equals(name) && "".equals(namespace)) {
            String text = getText(parser);
            try {
                mLongitude = Double.parseDouble(text);
            } catch (NumberFormatException e) {
                ContentSerialiser.reportUnknown();
            }
        } else {
            // Unknown children are not consumed here; stepThrough walks into them and sends their
            // start tags back to this method.
            ContentSerialiser.reportUnknown();
        }
    }

    private void setAttributes(XmlPullParser parser) {
        // This request declares no attributes; each one is only stepped over.
        for (int index = 0; index < parser.getAttributeCount(); index = XmlAttributes.nextIndex(parser, index, index, index, 1)) {
        }
    }

    /**
     * Returns at add_event's own end tag. Each known child has already been consumed up to its end
     * tag by getText, so the depth check only matches the enclosing element.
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
                parseTag(parser);
            }
        }
    }

    @Override
    public boolean equals(Object object) {
        boolean result = false;
        // Requires exactly this class. The boxed fields are compared by value through
        // Objects.equals, with two nulls counting as equal.
        if (object != null && RegisterCaseLocationEventIqRequest_jp_co_prirevia_xmpp_tracker_iq_IQ.class.equals(object.getClass())) {
            LocationElement object2 = (RegisterCaseLocationEventIqRequest_jp_co_prirevia_xmpp_tracker_iq_IQ) object;
            result = Objects.equals(mERCaseId, object2.mERCaseId) &&
                    Objects.equals(mLatitude, object2.mLatitude) &&
                    Objects.equals(mAccuracy, object2.mAccuracy) &&
                    Objects.equals(mLongitude, object2.mLongitude);
        }
        return result;
    }

    @Override
    public IQChildElementXmlStringBuilder getIQChildElementBuilder(IQChildElementXmlStringBuilder buf) {
        // add_event has no attributes, so the opening tag is closed right away. The children
        // follow in a fixed order and null ones are skipped; a latitude of 35.0 is written as
        // <latitude>35.0</latitude>, the Double.toString form.
        buf.rightAngleBracket();

        String emrCaseId = mERCaseId;
        if (emrCaseId != null) {
            buf.element("emgcaseid", emrCaseId.toString());
        }

        Double latitude = mLatitude;
        if (latitude != null) {
            buf.element("latitude", latitude.toString());
        }

        Float accuracy = mAccuracy;
        if (accuracy != null) {
            buf.element("accuracy", accuracy.toString());
        }

        Double longitude = mLongitude;
        if (longitude != null) {
            buf.element("longitude", longitude.toString());
        }
        return buf;
    }

    /**
     * Gives the parser's namespace when the count at the current depth differs from
     * XmlNamespaces.namespaceCount(parser, -1), and the empty string otherwise; parseTag compares
     * the result with "".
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
        // Product of the non-null fields' hash codes, starting at 1, so an instance with every
        // field null hashes to 1.
        int result = 1;
        if (mERCaseId != null) {
            result *= mERCaseId.hashCode();
        }
        if (mLatitude != null) {
            result *= mLatitude.hashCode();
        }
        if (mAccuracy != null) {
            result *= mAccuracy.hashCode();
        }
        if (mLongitude != null) {
            result *= mLongitude.hashCode();
        }
        return result;
    }

    @Override
    public final void parseElement(XmlPullParser parser) throws XmlPullParserException, IOException {
        try {
            // Attributes must be read before stepThrough leaves the start tag. Any exception is
            // reported rather than thrown, so values parsed before a failure stay in place.
            setAttributes(parser);
            stepThrough(parser);
        } catch (Exception e) {
            ContentSerialiser.reportUnknown();
        }
    }

    @Override
    public String toXmlString() {
        // IQ class provide toXML(String enclosingNamespace)
        // So use it.
        return toXML("").toString();
    }
}
