/*
 * Represents the group-invitation reply as a Smack IQ of type set, whose child element carries one
 * optional accept value. When sending, getIQChildElementBuilder writes mAccept as an accept
 * element. When receiving, the provider calls parseElement, which runs setAttributes and then
 * stepThrough. stepThrough hands each child start tag to parseTag, which checks getNamespace and
 * then reads the text with getText. equals and hashCode both depend only on mAccept, so they
 * agree.
 */
package jp.co.prirevia.xmpp.annotation.generated;

import java.io.IOException;
import java.util.Objects;

import org.jivesoftware.smack.packet.IQ;
import org.xmlpull.v1.XmlPullParser;
import org.xmlpull.v1.XmlPullParserException;

import chat.app.core.xmpp.group.iq.RespondToGroupInvitationIqRequest;

import common.xml.parser.util.XmlParserUtil;
import common.content.xml.serial.ContentSerialiser;

/**
 * Auto generated smack IQ class.
 */
public final class RespondToGroupInvitationIqRequest_jp_co_prirevia_xmpp_group_iq_IQ extends RespondToGroupInvitationIqRequest {

    public static final String ELEMENT_NAME = "invitation_reply";
    public static final String NAMESPACE = "xmpp:join:group";

    public RespondToGroupInvitationIqRequest_jp_co_prirevia_xmpp_group_iq_IQ()
    {
        super(ELEMENT_NAME, NAMESPACE);
        setType(IQ.Type.set);
    }


    /**
     * Reads up to the end tag of the current element, joining all text (including text of nested
     * elements), then trims it. On END_TAG the parser reports the closing element's own depth, so
     * only the matching end tag stops the loop. Example: for <accept> yes<x>!</x> </accept>
     * started at depth 3, the loop passes </x> at depth 4, stops at </accept>, and returns "yes!".
     */
    private String getText(XmlPullParser parser) throws XmlPullParserException, IOException {
        StringBuilder stringBuilder = new StringBuilder();
        int initialDepth = parser.getDepth();
        do {
            int eventType = parser.next();
            if (eventType == XmlPullParser.END_DOCUMENT || eventType == XmlPullParser.END_TAG) {
                int currentDepth = parser.getDepth();
                if (initialDepth >= currentDepth) {
                    break;
                }
            }
            if (parser.getEventType() == XmlPullParser.TEXT) {
                stringBuilder.append(parser.getText());
            }
        }while(true);
        return stringBuilder.toString().trim();
    }

    private void parseTag(XmlPullParser parser) throws XmlPullParserException, IOException {
        String namespace = getNamespace(parser);
        String name = parser.getName();

         // Only an accept child with no namespace is mapped. A repeated accept overwrites the
         // earlier value, and every other child goes to ContentSerialiser.skip().
         if ("accept".equals(name) && "".equals(namespace)) {
            mAccept = getText(parser);
        } else {
            // Unknown element
             ContentSerialiser.skip();
        }
    }

    /**
     * Steps over the attributes of the current element; none of them are mapped.
     */
    private void setAttributes(final XmlPullParser parser) {
        for(int i = 0; i < parser.getAttributeCount(); i = XmlParserUtil.nextIndex(parser, i, i, i, 1)){
        }
    }

    /**
     * Used internally to call {@link #parseTag(XmlPullParser)} for all inner tags.
     */
    private void stepThrough(final XmlPullParser parser) throws XmlPullParserException, IOException {
        // Depth of the IQ child element. The loop returns at that element's end tag or at end of
        // document, so parseTag never sees tags that come after it.
        int initialDepth = parser.getDepth();
        while (true) {
            int eventType = parser.next();
            if (eventType == XmlPullParser.END_DOCUMENT
                    || eventType == XmlPullParser.END_TAG) {
                int currentDepth = parser.getDepth();
                if (initialDepth >= currentDepth) {
                    return;
                }
            }
            switch(parser.getEventType()) {
                case XmlPullParser.START_DOCUMENT:
                case XmlPullParser.START_TAG: {
                    parseTag(parser);
                }
            }
        }
    }

    @Override
    public boolean equals(Object other) {
        // The exact class match means subclass instances never compare equal. State kept in the IQ
        // superclasses, such as stanza id and addresses, is not compared.
        if (other == null || !RespondToGroupInvitationIqRequest_jp_co_prirevia_xmpp_group_iq_IQ.class.equals(other.getClass())) {
            return false;
        }
        RespondToGroupInvitationIqRequest_jp_co_prirevia_xmpp_group_iq_IQ otherObject = (RespondToGroupInvitationIqRequest_jp_co_prirevia_xmpp_group_iq_IQ) other;
        
        return Objects.equals(mAccept, otherObject.mAccept);
    }

    @Override
    public IQ.IQChildElementXmlStringBuilder getIQChildElementBuilder(IQ.IQChildElementXmlStringBuilder xml) {
        // Closes the child's opening tag. A null mAccept writes no accept element and leaves the
        // child empty.
        xml.rightAngleBracket();
        if (mAccept != null) {
            xml.element("accept", mAccept.toString());
        }
        return xml;
}


    /**
     * Returns the namespace of the current element, or an empty string if
     * no namespace is assigned to it.
     *
     * @return the namespace of the element
     */
    public String getNamespace(XmlPullParser parser) throws XmlPullParserException, IOException {
        // Returns "" when the parser's namespace count at this depth equals
        // XmlParserUtil.namespaceCountAtOffset with offset -1. "" is the value parseTag requires
        // for a mapped child.
        if(parser.getNamespaceCount(parser.getDepth()) == XmlParserUtil.namespaceCountAtOffset(parser, -1)) {
            return "";
        }else{
            return parser.getNamespace();
        }
    }

    @Override
    public int hashCode() {
        // Starts at 1 and multiplies in the hash of mAccept when present: null gives 1, and "a"
        // gives 97.
        int result = 1;
        
        if (mAccept != null) {
            result *= mAccept.hashCode();
        }
        return result;
    }

    @Override
    public final void parseElement(XmlPullParser parser) throws XmlPullParserException, IOException{
        // Any exception is caught and handed to ContentSerialiser.skip(), so parseElement returns
        // normally and the IQ keeps the fields set before the failure.
        try {
            setAttributes(parser);
            stepThrough(parser);
        }catch(final Exception e){
            ContentSerialiser.skip();
        }
    }

    @Override
    public String toXmlString() {
        // toXML("") renders the whole iq stanza around the child element built above.
        return toXML("").toString();
    }
}
