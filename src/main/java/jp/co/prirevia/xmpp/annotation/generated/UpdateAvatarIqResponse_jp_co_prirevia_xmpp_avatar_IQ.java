/*
 * Holds the result-type update IQ of the xmpp:join:avatar namespace, with mime, object-id, jid and
 * s3 text children. Initialising the class registers its provider with Smack's ProviderManager,
 * and that provider fills new instances through parseElement. parseElement walks the children with
 * stepThrough, dispatches them in parseTag and reads text with getText. getIQChildElementBuilder
 * writes the four fields back, and equals and hashCode use the same four.
 */
package jp.co.prirevia.xmpp.annotation.generated;

import java.io.IOException;
import java.util.Objects;

import org.jivesoftware.smack.provider.ProviderManager;
import org.xmlpull.v1.XmlPullParser;
import org.xmlpull.v1.XmlPullParserException;

import jp.co.app.xmpp.avatar.UpdateAvatarIqResponse;

import common.xml.parser.util.XmlParserUtil;
import common.content.xml.serial.ContentSerialiser;

public final class UpdateAvatarIqResponse_jp_co_prirevia_xmpp_avatar_IQ  extends UpdateAvatarIqResponse  {
    
    public static final String ELEMENT_NAME = "update";
    
    public static final String NAMESPACE = "xmpp:join:avatar";
    
    static {
        // Runs once, when the class is first initialised, so the provider is registered only after
        // something touches this class. The registration key is the element name and namespace
        // pair declared above.
        ProviderManager.addIQProvider(
                ELEMENT_NAME,
                NAMESPACE,
                new UpdateAvatarIqResponse_jp_co_prirevia_xmpp_avatar_IqProvider());
    }

    public UpdateAvatarIqResponse_jp_co_prirevia_xmpp_avatar_IQ() {
        super(ELEMENT_NAME,NAMESPACE);
        // Every instance starts as type result, including each one its provider builds.
        setType(Type.result);
    }

    /**
     * Text of nested elements is appended as well. For <s3>a<b>c</b></s3>, the end tag of b is
     * deeper than the start depth and is passed over, so the result is "ac".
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
     * Four names are checked here, and each name maps to exactly one field, so the test order does
     * not change which field is filled. An unmatched element goes to ContentSerialiser.handleError
     * and stays unconsumed.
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
        if ("object-id".equals(ts)) {
            if ("".equals(nsDef)) {
                this.mObjectId = getText(parser);
                return;
            }
        }
        if ("jid".equals(ts)) {
            if ("".equals(nsDef)) {
                this.mJid = getText(parser);
                return;
            }
        }
        if ("s3".equals(ts)) {
            if ("".equals(nsDef)) {
                this.mS3 = getText(parser);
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
     * Because unmatched children are not consumed, their own nested start tags also reach parseTag
     * through this loop.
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
        // Checks the exact class first, then compares the four fields in the same order they are
        // serialised.
        if (!UpdateAvatarIqResponse_jp_co_prirevia_xmpp_avatar_IQ.class.equals(obj.getClass())) {
            return false;
        }
        
        final UpdateAvatarIqResponse_jp_co_prirevia_xmpp_avatar_IQ other = (UpdateAvatarIqResponse_jp_co_prirevia_xmpp_avatar_IQ) obj;
         if (!(Objects.equals(this.mMime, other.mMime))) {
            return false;
        }
        if (!(Objects.equals(this.mObjectId, other.mObjectId))) {
            return false;
        }
        if (!(Objects.equals(this.mJid, other.mJid))) {
            return false;
        }
        if (!(Objects.equals(this.mS3, other.mS3))) {
            return false;
        }
        
        return true;
    }
    
    @Override
    public IQChildElementXmlStringBuilder getIQChildElementBuilder(IQChildElementXmlStringBuilder xml) {
        // Children are written in the order mime, object-id, jid, s3, while parseTag accepts them
        // in any order.
        xml.rightAngleBracket();
        if (this.mMime != null) {
            xml.element("mime", this.mMime.toString());
        }
        if (this.mObjectId != null) {
            xml.element("object-id", this.mObjectId.toString());
        }
        if (this.mJid != null) {
            xml.element("jid", this.mJid.toString());
        }
        if (this.mS3 != null) {
            xml.element("s3", this.mS3.toString());
        }
        return xml;
    }

    public String getNamespace(XmlPullParser parser) throws XmlPullParserException, IOException {
        // parseTag requires the empty-string result for every child, so a child that fails this
        // check is handled as unknown.
        if (parser.getNamespaceCount(parser.getDepth()) == XmlParserUtil.resolveNamespaceCount(parser,-1)) {
            return "";
        } else {
            return parser.getNamespace();
        }
    }

    @Override
    public int hashCode() {
        // Null fields are skipped rather than multiplied. For example, mime "a" (97) and s3 "c"
        // (99) with the other two fields null give 1 * 97 * 99 = 9603.
        int ret = 1;
        if (this.mMime != null) {
            ret = ret * this.mMime.hashCode();
        }
        if (this.mObjectId != null) {
            ret = ret * this.mObjectId.hashCode();
        }
        if (this.mJid != null) {
            ret = ret * this.mJid.hashCode();
        }
        if (this.mS3 != null) {
            ret = ret * this.mS3.hashCode();
        }
        return ret;
    }

    @Override
    public final void parseElement(XmlPullParser parser) throws XmlPullParserException, IOException {
        // setAttributes must run before stepThrough, because attributes are readable only on the
        // start tag. Any exception is caught and passed to ContentSerialiser.handleError.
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
        // Returns the string form of the stanza that toXML builds.
        return toXML("").toString();
    }

}
