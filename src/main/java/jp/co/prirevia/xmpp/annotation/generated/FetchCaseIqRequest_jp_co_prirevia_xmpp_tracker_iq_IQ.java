/*
 * Builds and parses a get-type IQ whose child element is "case" in namespace "xmpp:join:tracker"
 * and carries one inherited case identifier. On input, parseElement passes over the start tag's
 * attributes, then stepThrough walks the children and gives each start tag to parseTag, which
 * fills mCaseId from an "emgcaseid" child through getText. On output, getIQChildElementBuilder
 * writes that identifier back under the same child name.
 */
package jp.co.prirevia.xmpp.annotation.generated;

import java.io.IOException;
import java.util.Objects;

import org.xmlpull.v1.XmlPullParser;
import org.xmlpull.v1.XmlPullParserException;

import app.inject.emgcase.DebugLog;

import xml.XmlAttributes;
import xml.XmlNamespaces;

import xmpp.element.CaseElement;

public final class FetchCaseIqRequest_jp_co_prirevia_xmpp_tracker_iq_IQ extends CaseElement {
    public final static String ELEMENT_NAME = "case";
    public final static String NAMESPACE = "xmpp:join:tracker";

    /**
     * The element name and namespace come from the constants above, and the IQ type is get from
     * construction on.
     */
    public FetchCaseIqRequest_jp_co_prirevia_xmpp_tracker_iq_IQ() {
        super(ELEMENT_NAME, NAMESPACE);
        setType(Type.get);
    }

    /**
     * Appends every text event up to the first END_TAG or END_DOCUMENT at or above the starting
     * depth, so the parser is left on the element's own end tag; <emgcaseid> 42 </emgcaseid>
     * yields "42" after trimming.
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

    /**
     * Steps through the attribute indexes using the next index that XmlAttributes.readAttribute
     * returns; no field of this class is set here.
     */
    private void setAttributes(XmlPullParser parser) {
        for (int i = 0; i < parser.getAttributeCount(); i = XmlAttributes.readAttribute(parser, i, i, i, 1)) {
        }
    }

    /**
     * Only "emgcaseid" with an empty resolved namespace is read; other start tags are traced and
     * not consumed, so stepThrough descends into them and their nested tags still reach this
     * method.
     */
    private void parseTag(XmlPullParser parser) throws XmlPullParserException, IOException {
        String namespace = getNamespace(parser);
        String name = parser.getName();

        if ("emgcaseid".equals(name) && "".equals(namespace)) {
            mCaseId = getText(parser);
            return;
        }
        DebugLog.trace();
    }

    /**
     * Because getText consumes a child through its end tag, the loop resumes right after each
     * field it reads and stops at this element's own end tag.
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
        if (obj == null || !FetchCaseIqRequest_jp_co_prirevia_xmpp_tracker_iq_IQ.class.equals(obj.getClass())) {
            return false;
        }
        final FetchCaseIqRequest_jp_co_prirevia_xmpp_tracker_iq_IQ other = (FetchCaseIqRequest_jp_co_prirevia_xmpp_tracker_iq_IQ) obj;

        equal = equal && Objects.equals(mCaseId, other.mCaseId);

        return equal;
    }

    /**
     * An unset identifier leaves the hash at 1, which keeps it consistent with equals treating two
     * nulls as equal.
     */
    @Override
    public int hashCode() {
        int hash = 1;

        if (mCaseId != null) {
            hash *= mCaseId.hashCode();
        }

        return hash;
    }

    /**
     * Any Exception is caught and traced, so the caller still gets this object with whatever was
     * read before the failure.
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
     * Closes the opening tag first; when mCaseId is null, no emgcaseid child is written.
     */
    @Override
    public IQChildElementXmlStringBuilder getIQChildElementBuilder(IQChildElementXmlStringBuilder xml) {
        xml.rightAngleBracket();
        if (mCaseId != null) {
            xml.element("emgcaseid", mCaseId.toString());
        }
        return xml;
    }

    @Override
    public String toXmlString() {
        return this.toXML("").toString();
    }
    /**
     * Returns the current element's namespace only when the count XmlNamespaces reports for depth
     * -1 differs from the parser's count at this depth; otherwise parseTag gets the empty string
     * it matches against.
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
