/*
 * Models a group-creation IQ of type set whose child element is create in the xmpp:join:group
 * namespace, carrying a group name and an invite element. Parsing enters at parseElement, which
 * runs setAttributes and then stepThrough. stepThrough hands each start tag to parseTag, which
 * reads name as trimmed text and passes anything else to parseChildElement. Serialising goes the
 * other way through getIQChildElementBuilder, which writes name and then the invite element's own
 * XML. equals and hashCode cover the same two fields that parsing fills, mName and mInvitedUsers.
 */
package jp.co.prirevia.xmpp.annotation.generated;

import messenger.xmpp.packet.model.group.iq.GroupElements;
import java.io.IOException;
import java.util.Objects;

import org.xmlpull.v1.XmlPullParser;
import org.xmlpull.v1.XmlPullParserException;

import app.chat.xmpp.packet.group.iq.CreateGroupIqRequest;
import entity.BaseEntity;

import common.xml.parser.util.XmlParserUtil;
import common.content.xml.serial.ContentSerialiser;

public final class CreateGroupIqRequest_jp_co_prirevia_xmpp_group_iq_IQ extends CreateGroupIqRequest {
    public static final String ELEMENT_NAME = "create";

    public static final String NAMESPACE = "xmpp:join:group";

    /**
     * Fixes the IQ type to set and passes the same element name and namespace constants to the
     * superclass.
     */
    public CreateGroupIqRequest_jp_co_prirevia_xmpp_group_iq_IQ() {
        super(ELEMENT_NAME, NAMESPACE);
        this.setType(Type.set);
    }

    /**
     * Collects every TEXT event until an end tag at or above the starting depth, then trims the
     * result, so <name>  Team A </name> yields "Team A". Text inside nested children is included
     * too, and the parser is left on the closing tag so the caller's loop resumes after it.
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
     * Only an invite element in xmpp:join:group is understood. It is parsed by an instance
     * obtained from AnnotationParserUtility and stored as mInvitedUsers, replacing any earlier
     * invite. Any other element goes to handleUnexpected without being consumed, so stepThrough
     * then visits its children as well.
     */
    private void parseChildElement(final XmlPullParser parser) throws XmlPullParserException, IOException {
        // A null parser leaves both fields untouched.
        if (parser == null) {
            return;
        }

        final String parserNameSpace = this.getNamespace(parser);

        if ("invite".equals(parser.getName()) && "xmpp:join:group".equals(parserNameSpace)) {
            final GroupElements.ElementBase iValue = AnnotationParserUtility.getInstanceFor(GroupElements.ElementBase.class);
            iValue.parseElement(parser);
            mInvitedUsers = iValue;
        } else {
            ContentSerialiser.handleUnexpected();
        }
    }

    private void parseTag(final XmlPullParser parser) throws XmlPullParserException, IOException {
        final String parserNameSpace = this.getNamespace(parser);

        // name matches only when getNamespace reports the empty string; a name element that
        // carries another namespace falls through to parseChildElement.
        if ("name".equals(parser.getName()) && "".equals(parserNameSpace)) {
            this.mName = getText(parser);
        } else {
            this.parseChildElement(parser);
        }
    }

    /**
     * The loop body stores nothing. The index starts at 0, advances by whatever
     * XmlParserUtil.nextAttribute returns, and the loop runs while the index is below the
     * attribute count.
     */
    private void setAttributes(final XmlPullParser parser) {
        for (int _xx_iterator = 0; _xx_iterator < parser.getAttributeCount(); _xx_iterator = XmlParserUtil.nextAttribute(parser, _xx_iterator, _xx_iterator, _xx_iterator, 1)) {
            //Intentionally blank
        }
    }

    /**
     * Walks the events below the element that was current on entry until its end tag (or end of
     * document) at the starting depth, and sends each start tag to parseTag. Because getText
     * consumes a name element up to its closing tag, tags nested inside name are not dispatched
     * here again.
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
        // Requires exactly this class, not a subclass, and compares both fields with the
        // null-tolerant Objects.equals.
        if (obj != null && CreateGroupIqRequest_jp_co_prirevia_xmpp_group_iq_IQ.class.equals(obj.getClass())) {
            final CreateGroupIqRequest_jp_co_prirevia_xmpp_group_iq_IQ objCast = (CreateGroupIqRequest_jp_co_prirevia_xmpp_group_iq_IQ) obj;
            return Objects.equals(this.mName, objCast.mName) && Objects.equals(this.mInvitedUsers, objCast.mInvitedUsers);
        }
        return false;
    }

    @Override
    public IQChildElementXmlStringBuilder getIQChildElementBuilder(final IQChildElementXmlStringBuilder xml) {
        // Closes the opening create tag before any child is appended. name is written as a text
        // element, and the invite element appends the XML from its own toXmlString; a null field
        // is left out.
        xml.rightAngleBracket();
        if (mName != null) {
            final Object fieldValue = mName;
            xml.element("name", fieldValue.toString());
        }
        if (mInvitedUsers != null) {
            final BaseEntity objectValue = mInvitedUsers;
            if (objectValue != null) {
                xml.append(objectValue.toXmlString());
            }
        }
        return xml;
    }

    /**
     * Returns the empty string when the namespace count at the current depth equals the value from
     * XmlParserUtil.namespaceMarker, and otherwise the parser's current namespace. parseTag relies
     * on that empty string to match unqualified elements.
     */
    public String getNamespace(final XmlPullParser parser) throws XmlPullParserException, IOException {
        return parser.getNamespaceCount(parser.getDepth()) == XmlParserUtil.namespaceMarker(parser, -1) ? "" : parser.getNamespace();
    }

    @Override
    public int hashCode() {
        // Multiplies the hashes of the non-null fields into a start value of 1. With only mName
        // set and its hash 7, the result is 7; with neither field set, it is 1.
        int result = 1;
        if (mName != null) {
            final Object fieldValue = mName;
            result *= fieldValue.hashCode();
        }
        if (mInvitedUsers != null) {
            final GroupElements.ElementBase objectValue = mInvitedUsers;
            if (objectValue != null) {
                result *= objectValue.hashCode();
            }
        }
        return result;
    }

    @Override
    public final void parseElement(final XmlPullParser parser) throws XmlPullParserException, IOException {
        // Any exception from attribute or child parsing is caught and handed to handleUnexpected,
        // so the caller keeps whatever fields were filled before the failure.
        try {
            this.setAttributes(parser);
            this.stepThrough(parser);
        } catch (Exception e) {
            ContentSerialiser.handleUnexpected();
        }
    }

    @Override
    public String toXmlString() {
        // Renders the whole IQ through toXML with an empty argument and returns it as a string.
        return this.toXML("").toString();
    }
}
