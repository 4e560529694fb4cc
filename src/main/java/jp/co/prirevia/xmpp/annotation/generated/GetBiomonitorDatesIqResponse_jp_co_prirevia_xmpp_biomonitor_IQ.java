/*
 * Represents a result-type IQ whose monitor_date_list element holds repeated monitor_date
 * children, one string per element, collected in the inherited mDates. Initializing the class
 * registers the matching provider with Smack's ProviderManager under this element name and
 * namespace, so incoming elements of that shape are parsed by parseElement into this type.
 * parseElement skips the attributes and walks the children with stepThrough, and parseTag adds
 * each monitor_date's text. getIQChildElementBuilder writes the collection back out in iteration
 * order.
 */
package jp.co.prirevia.xmpp.annotation.generated;

import app.inject.emgcase.DebugLog;

import java.io.IOException;
import java.util.Objects;

import org.jivesoftware.smack.provider.ProviderManager;
import org.xmlpull.v1.XmlPullParser;
import org.xmlpull.v1.XmlPullParserException;

import xml.XmlAttributes;
import xml.XmlNamespaces;

import vu.DatesElement;

/**
 * Wrapper for GetBiomonitorDatesIqResponse
 */
public final class GetBiomonitorDatesIqResponse_jp_co_prirevia_xmpp_biomonitor_IQ extends DatesElement {

    public static final String NAMESPACE = "xmpp:join:mfer";
    public static final String ELEMENT_NAME = "monitor_date_list";

    static {
        // Runs once, when the class is initialized, so the provider is registered only after some
        // code first touches this class, for example by creating an instance.
        ProviderManager.addIQProvider(ELEMENT_NAME, NAMESPACE, new GetBiomonitorDatesIqResponse_jp_co_prirevia_xmpp_biomonitor_IqProvider());
    }

    public GetBiomonitorDatesIqResponse_jp_co_prirevia_xmpp_biomonitor_IQ() {
        super(ELEMENT_NAME, NAMESPACE);
        // Marked as a result, whereas
        // GetBiomonitorDatesIqRequest_jp_co_prirevia_xmpp_biomonitor_IQ, which has the same
        // element name and namespace, is marked as a get.
        setType(Type.result);
    }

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

    private void parseTag(final XmlPullParser parser) throws XmlPullParserException, IOException {
        String namespaceAlias = getNamespace(parser);

        final String name = parser.getName();

        // Each monitor_date child with an empty getNamespace result adds its trimmed text to
        // mDates, one entry per element with duplicates included; an empty element adds "". Any
        // other tag is only reported.
        if ("monitor_date".equals(name) && "".equals(namespaceAlias)) {
            final String text = getText(parser);
            if(text != null) {
                mDates.add(text);
            }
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

        // Ends on the element's own end tag. For example, two monitor_date children at depth
        // initialDepth + 1 each reach parseTag once, and getText leaves the parser on each child's
        // end tag before the loop moves on.
        for (int eventType = parser.next(); (eventType != XmlPullParser.END_DOCUMENT && eventType != XmlPullParser.END_TAG)
                || initialDepth < parser.getDepth(); eventType = parser.next()) {
            if (eventType == XmlPullParser.START_DOCUMENT || eventType == XmlPullParser.START_TAG) {
                parseTag(parser);
            }
        }
    }

    @Override
    public boolean equals(Object object) {
        // Requires the exact class and compares only mDates through Objects.equals, so the result
        // depends on the collection's own equals.
        if (null == object || GetBiomonitorDatesIqResponse_jp_co_prirevia_xmpp_biomonitor_IQ.class != object.getClass()) {

            return false;
        }

        GetBiomonitorDatesIqResponse_jp_co_prirevia_xmpp_biomonitor_IQ typed = (GetBiomonitorDatesIqResponse_jp_co_prirevia_xmpp_biomonitor_IQ) object;
        boolean equals = true;
        equals = equals && Objects.equals(mDates, typed.mDates);
        return equals;
    }

    @Override
    public IQChildElementXmlStringBuilder getIQChildElementBuilder(IQChildElementXmlStringBuilder xml) {

        // No attributes exist, so the opening tag is closed immediately, and then one monitor_date
        // child is written per non-null entry. For example, the dates "d1", null and "d2" give two
        // children.
        xml.rightAngleBracket();

        for(final String date : mDates) {
            if(null != date) {
                xml.element("monitor_date", date.toString());
            }
        }

        return xml;
    }

    // Empty when the element declares no namespace of its own
    public String getNamespace(final XmlPullParser parser) throws XmlPullParserException, IOException {
        return parser.getNamespaceCount(parser.getDepth()) == XmlNamespaces.countAtDepthOffset(parser, -1) ? "" : parser.getNamespace();
    }

    @Override
    public final void parseElement(final XmlPullParser parser) throws XmlPullParserException, IOException {

        // A failure partway through the walk is caught and reported, and the dates added before it
        // are kept.
        try {
            setAttributes(parser);
            stepThrough(parser);
        } catch (Exception e) { // NOPMD
            DebugLog.notProcessed();
        }
    }

    @Override
    public int hashCode() {
        // Starts at 1 and multiplies in the collection's hash when mDates is not null, so a null
        // mDates hashes to 1.
        int result = 1;
        if (null != mDates) {
            result = result * mDates.hashCode();
        }
        return result;
    }

    @Override
    public String toXmlString() {
        return toXML("").toString();
    }
}
