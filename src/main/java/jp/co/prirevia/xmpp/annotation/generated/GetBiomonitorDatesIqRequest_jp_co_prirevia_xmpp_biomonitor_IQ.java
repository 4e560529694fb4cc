/*
 * Represents a get-type IQ whose monitor_date_list element in the mfer namespace carries a tenant
 * id and a life scope id as child elements and has no attributes. parseElement skips the
 * attributes, then walks the children through stepThrough and parseTag, which fill the inherited
 * mTenantId and mLifeScopeId fields via getText. getIQChildElementBuilder writes those same two
 * fields back out. GetBiomonitorDatesIqResponse_jp_co_prirevia_xmpp_biomonitor_IQ uses the
 * identical element name and namespace for the result.
 */
package jp.co.prirevia.xmpp.annotation.generated;

import app.inject.emgcase.DebugLog;

import java.io.IOException;
import java.util.Objects;

import org.xmlpull.v1.XmlPullParser;
import org.xmlpull.v1.XmlPullParserException;

import vu.ScopedElement;

import xml.XmlAttributes;
import xml.XmlNamespaces;

/**
 * Wrapper for GetBiomonitorDatesIqRequest
 */
public final class GetBiomonitorDatesIqRequest_jp_co_prirevia_xmpp_biomonitor_IQ extends ScopedElement {

    public static final String NAMESPACE = "xmpp:join:mfer";
    public static final String ELEMENT_NAME = "monitor_date_list";

    public GetBiomonitorDatesIqRequest_jp_co_prirevia_xmpp_biomonitor_IQ() {
        super(ELEMENT_NAME, NAMESPACE);
        setType(Type.get);
    }

    /**
     * Collects and trims all text between the current start tag and its matching end tag,
     * including the text of nested elements, so <tenantid> t1 </tenantid> gives "t1". It stops at
     * that end tag or at end of document, and a self-closing child gives "".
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
     * A child named tenantid or lifescopeid whose getNamespace result is empty sets the matching
     * field, and a repeated name overwrites the earlier value. Other tags, and these same names
     * inside a declared namespace, go to DebugLog instead.
     */
    private void parseTag(final XmlPullParser parser) throws XmlPullParserException, IOException {
        String namespaceAlias = getNamespace(parser);

        final String name = parser.getName();

        if ("tenantid".equals(name) && "".equals(namespaceAlias)) {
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

        // Stops at the end tag of the monitor_date_list element itself, whose depth equals
        // initialDepth, and leaves the parser there. Start tags at any deeper level are handed to
        // parseTag, and a child that parseTag recognises is consumed up to its own end tag by
        // getText.
        for (int eventType = parser.next(); (eventType != XmlPullParser.END_DOCUMENT && eventType != XmlPullParser.END_TAG)
                || initialDepth < parser.getDepth(); eventType = parser.next()) {
            if (eventType == XmlPullParser.START_DOCUMENT || eventType == XmlPullParser.START_TAG) {
                parseTag(parser);
            }
        }
    }

    @Override
    public boolean equals(Object object) {
        // Requires the exact class, then compares the tenant and life scope ids with
        // Objects.equals, so two nulls count as equal.
        if (null == object || GetBiomonitorDatesIqRequest_jp_co_prirevia_xmpp_biomonitor_IQ.class != object.getClass()) {

            return false;
        }

        GetBiomonitorDatesIqRequest_jp_co_prirevia_xmpp_biomonitor_IQ typed = (GetBiomonitorDatesIqRequest_jp_co_prirevia_xmpp_biomonitor_IQ) object;
        boolean equals = true;
        equals = equals && Objects.equals(mTenantId, typed.mTenantId);
        equals = equals && Objects.equals(mLifeScopeId, typed.mLifeScopeId);
        return equals;
    }

    @Override
    public IQChildElementXmlStringBuilder getIQChildElementBuilder(IQChildElementXmlStringBuilder xml) {

        // No attributes are written, so the opening tag is closed at once. Each non-null id then
        // becomes a child, in the order tenantid then lifescopeid; for example, setting only
        // mTenantId "t1" gives a single tenantid child.
        xml.rightAngleBracket();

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
        // Multiplies the non-null id hashes into 1, so with both ids null the result is 1, and
        // with only one set it is that value's hash.
        int result = 1;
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

        // Failures in either step are caught and reported through DebugLog rather than thrown, and
        // any fields already read are kept.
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
