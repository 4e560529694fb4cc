/*
 * Represents a get-type IQ whose monitor_time_list element in the mfer namespace carries a target
 * date, a tenant id and a life scope id as child elements, with no attributes. The three values
 * live in fields inherited from TargetDateScopedElement. getIQChildElementBuilder writes them out,
 * and parseElement fills them by skipping the attributes and letting stepThrough pass each child
 * start tag to parseTag, which reads its text with getText. equals and hashCode work over the same
 * three fields.
 */
package jp.co.prirevia.xmpp.annotation.generated;

import app.inject.emgcase.DebugLog;

import java.io.IOException;
import java.util.Objects;

import org.xmlpull.v1.XmlPullParser;
import org.xmlpull.v1.XmlPullParserException;

import vu.TargetDateScopedElement;

import xml.XmlAttributes;
import xml.XmlNamespaces;

/**
 * Wrapper for GetBiomonitorTimesIqRequest
 */
public final class GetBiomonitorTimesIqRequest_jp_co_prirevia_xmpp_biomonitor_IQ extends TargetDateScopedElement {

    /**
     * The dates request and response share monitor_date_list, but this element is named
     * monitor_time_list; the provider class repeats both strings separately.
     */
    public static final String NAMESPACE = "xmpp:join:mfer";
    public static final String ELEMENT_NAME = "monitor_time_list";

    public GetBiomonitorTimesIqRequest_jp_co_prirevia_xmpp_biomonitor_IQ() {
        super(ELEMENT_NAME, NAMESPACE);
        setType(Type.get);
    }

    /**
     * Accumulates every text event up to the end tag matching the current start tag, at any
     * nesting depth, and trims the result. For example, <targetdate> x </targetdate> gives "x",
     * and a self-closing child gives "".
     */
    private static String getText(final XmlPullParser parser) throws XmlPullParserException, IOException {
        final StringBuilder tagText = new StringBuilder();
        final int initialTagDepth = parser.getDepth();

        for (int eventType = parser.next(); (eventType != XmlPullParser.END_DOCUMENT && eventType != XmlPullParser.END_TAG)
                || initialTagDepth < parser.getDepth(); eventType = parser.next()) {
            if (parser.getEventType() == XmlPullParser.TEXT) {
                tagText.append(parser.getText());
            }
        }

        return tagText.toString().trim();
    }

    /**
     * The three accepted names each map to one field, but only when getNamespace returns an empty
     * string. The order in which children arrive does not matter, and a repeated name keeps its
     * last value.
     */
    private void parseTag(final XmlPullParser parser) throws XmlPullParserException, IOException {
        String namespaceAlias = getNamespace(parser);

        final String name = parser.getName();

        if ("targetdate".equals(name) && "".equals(namespaceAlias)) {
            mTargetDate = getText(parser);
        } else if ("tenantid".equals(name) && "".equals(namespaceAlias)) {
            mTenantId = getText(parser);
        } else if ("lifescopeid".equals(name) && "".equals(namespaceAlias)) {
            mLifeScopeId = getText(parser);
        } else {
            // Not processing
            DebugLog.notProcessed();
        }
    }

    private void setAttributes(final XmlPullParser parser) {
        // No attributes are mapped; each one is only stepped over
        for (int i = 0; i < parser.getAttributeCount(); i = XmlAttributes.advance(parser, i, i, i, 1)) {

        }
    }

    private void stepThrough(final XmlPullParser parser) throws XmlPullParserException, IOException {
        final int initialDepth = parser.getDepth();

        // Stops on the monitor_time_list end tag, at depth initialDepth, and leaves the parser
        // there. Unknown children are walked through rather than skipped, so their nested start
        // tags also reach parseTag.
        for (int eventType = parser.next(); (eventType != XmlPullParser.END_DOCUMENT && eventType != XmlPullParser.END_TAG)
                || initialDepth < parser.getDepth(); eventType = parser.next()) {
            if (eventType == XmlPullParser.START_DOCUMENT || eventType == XmlPullParser.START_TAG) {
                parseTag(parser);
            }
        }
    }

    @Override
    public boolean equals(Object object) {
        // Requires the exact class; the target date, tenant id and life scope id are then compared
        // with Objects.equals, which treats two nulls as equal.
        if (null == object || GetBiomonitorTimesIqRequest_jp_co_prirevia_xmpp_biomonitor_IQ.class != object.getClass()) {

            return false;
        }

        GetBiomonitorTimesIqRequest_jp_co_prirevia_xmpp_biomonitor_IQ typed = (GetBiomonitorTimesIqRequest_jp_co_prirevia_xmpp_biomonitor_IQ) object;
        boolean equals = true;
        equals = equals && Objects.equals(mTargetDate, typed.mTargetDate);
        equals = equals && Objects.equals(mTenantId, typed.mTenantId);
        equals = equals && Objects.equals(mLifeScopeId, typed.mLifeScopeId);
        return equals;
    }

    @Override
    public IQChildElementXmlStringBuilder getIQChildElementBuilder(IQChildElementXmlStringBuilder xml) {

        // With no attributes, the opening tag is closed first. Non-null fields follow in the order
        // targetdate, tenantid, lifescopeid; for example, setting only mTenantId "t1" and
        // mLifeScopeId "s1" gives those two children in that order.
        xml.rightAngleBracket();

        if (null != mTargetDate) {
            xml.element("targetdate", mTargetDate.toString());
        }

        if (null != mTenantId) {
            xml.element("tenantid", mTenantId.toString());
        }

        if (null != mLifeScopeId) {
            xml.element("lifescopeid", mLifeScopeId.toString());
        }

        return xml;
    }

    // Empty when the element declares no namespace of its own
    public String getNamespace(final XmlPullParser parser) throws XmlPullParserException, IOException {
        return parser.getNamespaceCount(parser.getDepth()) == XmlNamespaces.countAtDepthOffset(parser, -1) ? "" : parser.getNamespace();
    }

    @Override
    public int hashCode() {
        // Product of the non-null field hashes, starting at 1 and wrapping on int overflow. Equal
        // field values give equal results, which keeps this consistent with equals.
        int result = 1;
        if (null != mTargetDate) {
            result = result * mTargetDate.hashCode();
        }
        if (null != mTenantId) {
            result = result * mTenantId.hashCode();
        }
        if (null != mLifeScopeId) {
            result = result * mLifeScopeId.hashCode();
        }
        return result;
    }

    @Override
    public final void parseElement(final XmlPullParser parser) throws XmlPullParserException, IOException {

        // An exception from either step is caught and reported through DebugLog, so callers
        // receive no parse error and fields read before the failure remain set.
        try {
            setAttributes(parser);
            stepThrough(parser);
        } catch (Exception e) { // NOPMD
            DebugLog.notProcessed();
        }
    }

    @Override
    public String toXmlString() {
        return toXML("").toString();
    }
}
