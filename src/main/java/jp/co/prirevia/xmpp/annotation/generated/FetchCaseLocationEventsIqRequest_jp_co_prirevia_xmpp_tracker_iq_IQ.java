/*
 * Builds and parses a get-type IQ whose child element is "events_list" in "xmpp:join:tracker" and
 * carries a case identifier and an integer, both inherited from ErCaseElement. parseElement passes
 * over the start tag's attributes, and stepThrough feeds each child start tag to parseTag.
 * parseTag reads "emgcaseid" as text into mERCaseId and "number" through Integer.parseInt into
 * mNumber. getIQChildElementBuilder writes both back under the same names when they are set.
 */
package jp.co.prirevia.xmpp.annotation.generated;

import app.inject.emgcase.DebugLog;

import java.io.IOException;
import java.util.Objects;

import org.xmlpull.v1.XmlPullParser;
import org.xmlpull.v1.XmlPullParserException;

import xml.XmlAttributes;
import xml.XmlNamespaces;

import xmpp.element.ErCaseElement;

public final class FetchCaseLocationEventsIqRequest_jp_co_prirevia_xmpp_tracker_iq_IQ extends ErCaseElement {
    public final static String ELEMENT_NAME = "events_list";
    public final static String NAMESPACE = "xmpp:join:tracker";

    /**
     * The IQ type is get from construction on; the element name differs from that of the case
     * classes, while the namespace is the same.
     */
    public FetchCaseLocationEventsIqRequest_jp_co_prirevia_xmpp_tracker_iq_IQ() {
        super(ELEMENT_NAME, NAMESPACE);
        setType(Type.get);
    }

    /**
     * Appends text up to this element's own end tag and trims it, so <number> 10 </number> gives
     * "10".
     */
    private String getText(XmlPullParser parser) throws XmlPullParserException, IOException {
        StringBuilder txt = new StringBuilder();
        int initialDepth = parser.getDepth();
        while (true) {
            int eventType = parser.next();
            if ((eventType == XmlPullParser.END_DOCUMENT ||
                    eventType == XmlPullParser.END_TAG) &&
                    initialDepth >= parser.getDepth()) {
                break;
            }
            if (parser.getEventType() == XmlPullParser.TEXT) {
                txt.append(parser.getText());
            }
        }
        return txt.toString().trim();
    }

    private void setAttributes(XmlPullParser parser) {
        for (int i = 0; i < parser.getAttributeCount(); i = XmlAttributes.readAttribute(parser, i, i, i, 1)) {
        }
    }

    /**
     * Children that have a resolved namespace, or any name other than the two read here, are only
     * traced and not consumed, so their nested start tags come back through stepThrough.
     */
    private void parseTag(XmlPullParser parser) throws XmlPullParserException, IOException {
        String namespace = getNamespace(parser);
        String name = parser.getName();

        if ("emgcaseid".equals(name) && "".equals(namespace)) {
            mERCaseId = getText(parser);
            return;
        }

        // "10" is stored as 10; non-numeric text or a value outside the int range throws
        // NumberFormatException, which is traced and leaves mNumber unchanged.
        if ("number".equals(name) && "".equals(namespace)) {
            String numberTemp = getText(parser);
            try {
                mNumber = Integer.parseInt(numberTemp);
            } catch (NumberFormatException ignore) {
                DebugLog.trace();
            }
            return;
        }
        DebugLog.trace();

    }

    /**
     * Stops at the end tag at or above the starting depth, so reading never runs past the close of
     * events_list.
     */
    private void stepThrough(XmlPullParser parser) throws XmlPullParserException, IOException {
        int initialDepth = parser.getDepth();
        while (true) {
            int eventType = parser.next();
            if ((eventType == XmlPullParser.END_DOCUMENT ||
                    eventType == XmlPullParser.END_TAG) &&
                    initialDepth >= parser.getDepth()) {
                break;
            }
            eventType = parser.getEventType();
            if (eventType == XmlPullParser.START_TAG || eventType == XmlPullParser.START_DOCUMENT) {
                parseTag(parser);
            }
        }
    }

    @Override
    public boolean equals(Object obj) {
        boolean equal = true;
        if (obj == null || !FetchCaseLocationEventsIqRequest_jp_co_prirevia_xmpp_tracker_iq_IQ.class.equals(obj.getClass())) {
            return false;
        }
        final FetchCaseLocationEventsIqRequest_jp_co_prirevia_xmpp_tracker_iq_IQ other = (FetchCaseLocationEventsIqRequest_jp_co_prirevia_xmpp_tracker_iq_IQ) obj;

        equal = equal && Objects.equals(mERCaseId, other.mERCaseId);
        equal = equal && Objects.equals(mNumber, other.mNumber);

        return equal;
    }

    /**
     * The product starts at 1 and skips nulls; with mNumber = 10 and no identifier the result is
     * 10, because an Integer hashes to its value.
     */
    @Override
    public int hashCode() {
        int hash = 1;

        if (mERCaseId != null) {
            hash *= mERCaseId.hashCode();
        }

        if (mNumber != null) {
            hash *= mNumber.hashCode();
        }

        return hash;
    }

    /**
     * Any Exception is caught and traced, so the caller gets back whatever fields were set before
     * the failure.
     */
    @Override
    public final void parseElement(XmlPullParser parser) throws XmlPullParserException, IOException {
        try {
            setAttributes(parser);
            stepThrough(parser);
        } catch (Exception e) {
            DebugLog.trace();
        }
    }

    /**
     * Closes the opening tag, then writes emgcaseid before number, each only when set.
     */
    @Override
    public IQChildElementXmlStringBuilder getIQChildElementBuilder(IQChildElementXmlStringBuilder xml) {
        xml.rightAngleBracket();
        if (mERCaseId != null) {
            xml.element("emgcaseid", mERCaseId.toString());
        }
        if (mNumber != null) {
            xml.element("number", mNumber.toString());
        }
        return xml;
    }

    @Override
    public String toXmlString() {
        return this.toXML("").toString();
    }
    /**
     * Returns the empty string that parseTag requires unless XmlNamespaces' count for depth -1
     * differs from the parser's count at the current depth.
     */
    public String getNamespace(XmlPullParser parser) throws XmlPullParserException, IOException {
        String namespace = "";
        int depth = parser.getDepth();
        int noneAttrPrefixCount = XmlNamespaces.namespaceCount(parser, -1);
        int depthAttrPrefixCount = parser.getNamespaceCount(depth);

        if (depthAttrPrefixCount != noneAttrPrefixCount) {
            namespace = parser.getNamespace();
        }
        return namespace;
    }
}
