/*
 * Holds the set-type update IQ of the xmpp:join:avatar namespace, with mime, jid and object-id
 * text children, and converts it to and from XML. The provider calls parseElement, which runs
 * setAttributes and then stepThrough. stepThrough passes each child start tag to parseTag, which
 * reads the child's text through getText into mMime, mJid or mObjectId. getIQChildElementBuilder
 * writes the non-null fields back as children, and equals and hashCode use the same three fields.
 */
package jp.co.prirevia.xmpp.annotation.generated;

import java.io.IOException;
import java.util.Objects;

import org.xmlpull.v1.XmlPullParser;
import org.xmlpull.v1.XmlPullParserException;

import jp.co.app.xmpp.avatar.UpdateAvatarIqRequest;

import common.xml.parser.util.XmlParserUtil;
import common.content.xml.serial.ContentSerialiser;

public final class UpdateAvatarIqRequest_jp_co_prirevia_xmpp_avatar_IQ  extends UpdateAvatarIqRequest  {
    
    public static final String ELEMENT_NAME = "update";
    
    public static final String NAMESPACE = "xmpp:join:avatar";

    /**
     * Every instance starts as type set, including one the provider builds while parsing.
     */
    public UpdateAvatarIqRequest_jp_co_prirevia_xmpp_avatar_IQ() {
        super(ELEMENT_NAME,NAMESPACE);
        setType(Type.set);
    }

    /**
     * Gathers all text up to the current element's end tag, including text inside nested children,
     * then trims it. The depth is read on the start tag, and an end tag at that depth ends the
     * loop, which leaves the parser on that end tag. Example: <mime> image/png </mime> yields
     * "image/png".
     */
    private String getText(XmlPullParser parser) throws XmlPullParserException, IOException {
        StringBuilder buf = new StringBuilder();
        int depth = parser.getDepth();
        while (true) {
            int eventType = parser.next();
            if (eventType == XmlPullParser.END_DOCUMENT || eventType == XmlPullParser.END_TAG) {
                if (depth >= parser.getDepth()) {
                    break;
                }
            } else if (parser.getEventType() == XmlPullParser.TEXT) {
                buf.append(parser.getText());
            }
        }
        return buf.toString().trim();
    }

    /**
     * A known child is stored only when getNamespace returns the empty string. A repeated child
     * overwrites the earlier value, and an absent child leaves its field untouched. Any other name
     * or namespace goes to ContentSerialiser.handleError, and the element is not consumed.
     */
    private void parseTag(XmlPullParser parser) throws XmlPullParserException, IOException {
        String nsDef = getNamespace(parser);
        String ts = parser.getName();
        
        if ("mime".equals(ts)) {
            if ("".equals(nsDef)) {
                this.mMime = getText(parser);
                return;
            }
        }
        if ("jid".equals(ts)) {
            if ("".equals(nsDef)) {
                this.mJid = getText(parser);
                return;
            }
        }
        if ("object-id".equals(ts)) {
            if ("".equals(nsDef)) {
                this.mObjectId = getText(parser);
                return;
            }
        }
    
        ContentSerialiser.handleError();
    
    }

    private void setAttributes(XmlPullParser parser) {
        for (int i = 0; i < parser.getAttributeCount(); i = XmlParserUtil.nextAttributeIndex(parser, i, i, i, 1)) {
        
        }
    }
    
    /**
     * Starts on the update start tag at depth D. Each deeper start tag goes to parseTag, whose
     * getText consumes everything through that child's end tag. As a result, the first end tag the
     * loop sees at depth D or less is normally the update end tag.
     */
    private void stepThrough(XmlPullParser parser) throws XmlPullParserException, IOException {
        int eventType;
        int depth = parser.getDepth();
        while (true) {
            eventType = parser.next();
            if (eventType == XmlPullParser.END_DOCUMENT || eventType == XmlPullParser.END_TAG) {
                if (depth >= parser.getDepth()) {
                    break;
                }
            } else if (eventType == XmlPullParser.START_TAG || eventType == XmlPullParser.START_DOCUMENT) {
                parseTag(parser);
            }
        }
    }

    @Override
    public boolean equals(Object obj) {
        if (obj == null) {
            return false;
        }
        // Requires an exact class match, so a subclass instance never compares equal; two null
        // fields count as equal.
        if (!UpdateAvatarIqRequest_jp_co_prirevia_xmpp_avatar_IQ.class.equals(obj.getClass())) {
            return false;
        }
        
        final UpdateAvatarIqRequest_jp_co_prirevia_xmpp_avatar_IQ other = (UpdateAvatarIqRequest_jp_co_prirevia_xmpp_avatar_IQ) obj;
         if (!(Objects.equals(this.mMime, other.mMime))) {
            return false;
        }
        if (!(Objects.equals(this.mJid, other.mJid))) {
            return false;
        }
        if (!(Objects.equals(this.mObjectId, other.mObjectId))) {
            return false;
        }
        
        return true;
    }
    
    @Override
    public IQChildElementXmlStringBuilder getIQChildElementBuilder(IQChildElementXmlStringBuilder xml) {
        // Closes the opening tag before writing children. Only null fields are skipped, so an
        // empty string still writes an empty child.
        xml.rightAngleBracket();
        if (this.mMime != null) {
            xml.element("mime", this.mMime.toString());
        }
        if (this.mJid != null) {
            xml.element("jid", this.mJid.toString());
        }
        if (this.mObjectId != null) {
            xml.element("object-id", this.mObjectId.toString());
        }
        return xml;
    }

    public String getNamespace(XmlPullParser parser) throws XmlPullParserException, IOException {
        // Yields the empty string when the two namespace counts match, and otherwise the element's
        // namespace URI.
        if (parser.getNamespaceCount(parser.getDepth()) == XmlParserUtil.resolveNamespaceCount(parser,-1)) {
            return "";
        } else {
            return parser.getNamespace();
        }
    }

    @Override
    public int hashCode() {
        int ret = 1;
        // Multiplies the hash codes of the non-null fields into a start value of 1. For example,
        // mime "a" (97) and jid "b" (98) with no object-id give 9506.
        if (this.mMime != null) {
            ret = ret * this.mMime.hashCode();
        }
        if (this.mJid != null) {
            ret = ret * this.mJid.hashCode();
        }
        if (this.mObjectId != null) {
            ret = ret * this.mObjectId.hashCode();
        }
        return ret;
    }

    @Override
    public final void parseElement(XmlPullParser parser) throws XmlPullParserException, IOException {
        // Attributes are read first, because getAttributeCount works only while the parser sits on
        // the start tag that stepThrough moves past. Any exception from either step is caught and
        // handed to ContentSerialiser.handleError.
        try {
            // Set the attributes
            setAttributes(parser);
            // Set the elements
            stepThrough(parser);
        } catch (Exception e) {
            ContentSerialiser.handleError();
        }
    }


    @Override
    public String toXmlString() {
        return toXML("").toString();
    }

}
