/*
 * Represents the get IQ that asks for the list of groups. It writes an empty groups element in
 * xmpp:join:group. When parsed, it consumes that element without keeping any content. Having no
 * fields of its own, it makes equals and hashCode treat all instances alike, and the class
 * registers no provider.
 */
package jp.co.prirevia.xmpp.annotation.generated;

import java.io.IOException;

import org.xmlpull.v1.XmlPullParser;
import org.xmlpull.v1.XmlPullParserException;

import chat.xmpp.packet.model.group.iq.GroupsIqRequestBase;

import common.xml.parser.util.XmlParserUtil;
import common.content.xml.serial.ContentSerialiser;

public final class GetGroupsIqRequest_jp_co_prirevia_xmpp_group_iq_IQ extends GroupsIqRequestBase {
    public static final String ELEMENT_NAME = "groups";

    public static final String NAMESPACE = "xmpp:join:group";

    /**
     * Each instance starts as type get, which marks it as a request.
     */
    public GetGroupsIqRequest_jp_co_prirevia_xmpp_group_iq_IQ() {
        super(ELEMENT_NAME, NAMESPACE);
        setType(Type.get);
    }

    private String getText(XmlPullParser parser) throws XmlPullParserException, IOException {
        StringBuilder stringBuilder = new StringBuilder();

        final int initialDepth = parser.getDepth();
        while (true) {
            int eventType = parser.next();
            if ((eventType == XmlPullParser.END_TAG || eventType == XmlPullParser.END_DOCUMENT)
                    && initialDepth >= parser.getDepth()) {
                break;
            }
            if (parser.getEventType() == XmlPullParser.TEXT) {
                stringBuilder.append(parser.getText());
            }
        }
        return stringBuilder.toString().trim();
    }

    private void setAttributes(XmlPullParser parser) {
        for (int i = 0; i < parser.getAttributeCount(); i = XmlParserUtil.nextAttributeIndex(parser, i, i, i, 1)) {
            // Attributes are walked but none are mapped.
        }
    }

    /**
     * Reads and discards every event inside groups, nested elements included. It stops on the
     * groups element's own end tag at the starting depth and leaves the parser there.
     */
    private void stepThrough(XmlPullParser parser) throws XmlPullParserException, IOException {
        final int initialDepth = parser.getDepth();
        while (true) {
            int eventType = parser.next();
            if ((eventType == XmlPullParser.END_TAG
                    || eventType == XmlPullParser.END_DOCUMENT)
                    && initialDepth >= parser.getDepth()) {
                break;
            }
            // This element has no children to map.
            switch (parser.getEventType()) {
                case XmlPullParser.START_DOCUMENT:
                    break;
                case XmlPullParser.START_TAG:
                    break;
                default:
                    break;
            }
        }
    }

    /**
     * Any two instances of exactly this class are equal, because there is nothing to compare; the
     * constant hashCode of 1 agrees with this.
     */
    @Override
    public boolean equals(Object obj) {
        boolean isEquals = true;
        if (obj == null || !GetGroupsIqRequest_jp_co_prirevia_xmpp_group_iq_IQ.class.equals(obj.getClass())) {
            return false;
        } else {
            GetGroupsIqRequest_jp_co_prirevia_xmpp_group_iq_IQ other = (GetGroupsIqRequest_jp_co_prirevia_xmpp_group_iq_IQ) obj;
        }
        return isEquals;
    }

    /**
     * Only closes the opening tag, so the request body is an empty groups element.
     */
    @Override
    public IQChildElementXmlStringBuilder getIQChildElementBuilder(
            IQChildElementXmlStringBuilder iq) {
        iq.rightAngleBracket();
        return iq;
    }

    // Returns "" when the current element declares no namespace of its own.
    public String getNamespace(XmlPullParser parser) throws XmlPullParserException, IOException {
        // Uses the same check as the response classes: "" when the counts at this depth and at
        // offset -1 match, otherwise the parser's namespace.
        return parser.getNamespaceCount(parser.getDepth()) == XmlParserUtil.namespaceCountAtDepthOffset(parser, -1) ? ""
                : parser.getNamespace();
    }

    @Override
    public int hashCode() {
        int hashCode = 1;
        return hashCode;
    }

    /**
     * Errors during the walk are reported, not thrown, so the provider still returns the instance.
     */
    @Override
    public final void parseElement(XmlPullParser parser) throws XmlPullParserException,
            IOException {
        try {
            setAttributes(parser);
            stepThrough(parser);
        } catch (Exception e) {
            ContentSerialiser.reportUnhandled();
        }
    }

    @Override
    public String toXmlString() {
        // Serialises the whole get stanza through toXML with an empty enclosing namespace.
        return this.toXML("").toString();
    }
}
