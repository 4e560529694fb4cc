/*
 * Models the result IQ of group creation: a success element in xmpp:join:group whose group child's
 * trimmed text is kept in mGroupJid. Loading the class registers its provider with
 * ProviderManager, so success elements are only turned into this type once the class has been
 * initialised. parseElement runs setAttributes and then stepThrough, which sends each start tag to
 * parseTag. Only an unqualified group element is accepted there. getIQChildElementBuilder, equals
 * and hashCode all work on that single field.
 */
package jp.co.prirevia.xmpp.annotation.generated;

import java.io.IOException;
import java.util.Objects;

import org.jivesoftware.smack.provider.ProviderManager;
import org.xmlpull.v1.XmlPullParser;
import org.xmlpull.v1.XmlPullParserException;

import app.chat.xmpp.packet.group.iq.CreateGroupIqResponse;

import common.xml.parser.util.XmlParserUtil;
import common.content.xml.serial.ContentSerialiser;

public final class CreateGroupIqResponse_jp_co_prirevia_xmpp_group_iq_IQ extends CreateGroupIqResponse {
    public static final String ELEMENT_NAME = "success";

    public static final String NAMESPACE = "xmpp:join:group";

    static {
        ProviderManager.addIQProvider(ELEMENT_NAME, NAMESPACE,
                new CreateGroupIqResponse_jp_co_prirevia_xmpp_group_iq_IqProvider());
    }

    /**
     * Fixes the IQ type to result.
     */
    public CreateGroupIqResponse_jp_co_prirevia_xmpp_group_iq_IQ() {
        super(ELEMENT_NAME, NAMESPACE);
        this.setType(Type.result);
    }

    /**
     * Joins every TEXT event up to the closing tag at the starting depth and trims the result, so
     * <group> g1 </group> gives "g1". The parser is left on that closing tag.
     */
    private String getText(final XmlPullParser parser) throws XmlPullParserException, IOException {
        final StringBuilder textBuilder = new StringBuilder();
        final int initialDepth = parser.getDepth();
        while (true) {
            final int eventType = parser.next();
            if ((eventType == XmlPullParser.END_DOCUMENT || eventType == XmlPullParser.END_TAG) && initialDepth >= parser.getDepth()) {
                break;
            }
            if (parser.getEventType() == XmlPullParser.TEXT) {
                textBuilder.append(parser.getText());
            }
        }

        return textBuilder.toString().trim();
    }

    /**
     * A group element counts only when getNamespace reports the empty string. A second group
     * element overwrites the first, and any other element goes to handleUnexpected without being
     * skipped.
     */
    private void parseTag(final XmlPullParser parser) throws XmlPullParserException, IOException {
        final String parserNameSpace = this.getNamespace(parser);

        if ("group".equals(parser.getName()) && "".equals(parserNameSpace)) {
            this.mGroupJid = getText(parser);
        } else {
            ContentSerialiser.handleUnexpected();
        }
    }

    /**
     * The body stores nothing; the index advances by XmlParserUtil.nextAttribute while it stays
     * below the attribute count.
     */
    private void setAttributes(final XmlPullParser parser) {
        for (int _xx_iterator = 0; _xx_iterator < parser.getAttributeCount(); _xx_iterator = XmlParserUtil.nextAttribute(parser, _xx_iterator, _xx_iterator, _xx_iterator, 1)) {
            //Intentionally blank
        }
    }

    /**
     * Stops at the end tag of the element that was current on entry, or at end of document, and
     * dispatches each start tag inside it to parseTag.
     */
    private void stepThrough(final XmlPullParser parser) throws XmlPullParserException, IOException {
        final int initialDepth = parser.getDepth();
        while (true) {
            final int eventType = parser.next();
            if ((eventType == XmlPullParser.END_DOCUMENT || eventType == XmlPullParser.END_TAG) && initialDepth >= parser.getDepth()) {
                break;
            }

            final int eventType2 = parser.getEventType();
            if (eventType2 == XmlPullParser.START_DOCUMENT || eventType2 == XmlPullParser.START_TAG) {
                this.parseTag(parser);
            }
        }
    }

    @Override
    public boolean equals(final Object obj) {
        // Exact class match only; the two objects are equal when their mGroupJid values are equal
        // or both null.
        if (obj != null && CreateGroupIqResponse_jp_co_prirevia_xmpp_group_iq_IQ.class.equals(obj.getClass())) {
            final CreateGroupIqResponse_jp_co_prirevia_xmpp_group_iq_IQ objCast = (CreateGroupIqResponse_jp_co_prirevia_xmpp_group_iq_IQ) obj;
            return Objects.equals(this.mGroupJid, objCast.mGroupJid);
        }
        return false;
    }

    @Override
    public IQChildElementXmlStringBuilder getIQChildElementBuilder(final IQChildElementXmlStringBuilder xml) {
        // Closes the opening success tag, then writes group as a text element only when mGroupJid
        // is set, so an unset value leaves the success element with no body.
        xml.rightAngleBracket();
        if (mGroupJid != null) {
            final Object fieldValue = mGroupJid;
            xml.element("group", fieldValue.toString());
        }
        return xml;
    }

    /**
     * Gives the empty string when the namespace count at the current depth equals
     * XmlParserUtil.namespaceMarker's value, and otherwise the parser's namespace; parseTag needs
     * the empty string to accept group.
     */
    public String getNamespace(final XmlPullParser parser) throws XmlPullParserException, IOException {
        return parser.getNamespaceCount(parser.getDepth()) == XmlParserUtil.namespaceMarker(parser, -1) ? "" : parser.getNamespace();
    }

    @Override
    public int hashCode() {
        // Gives 1 times the hash of mGroupJid, or just 1 when mGroupJid is null, which keeps it
        // consistent with equals.
        int result = 1;
        if (mGroupJid != null) {
            final Object fieldValue = mGroupJid;
            result *= fieldValue.hashCode();
        }
        return result;
    }

    @Override
    public final void parseElement(final XmlPullParser parser) throws XmlPullParserException, IOException {
        // Failures while reading are absorbed and passed to handleUnexpected, leaving mGroupJid as
        // far as it got.
        try {
            this.setAttributes(parser);
            this.stepThrough(parser);
        } catch (Exception e) {
            ContentSerialiser.handleUnexpected();
        }
    }

    @Override
    public String toXmlString() {
        // Serialises the full IQ through toXML with an empty argument.
        return this.toXML("").toString();
    }
}
