/*
 * Holds the get-type upload IQ of the xmpp:join:avatar namespace, with mime and jid text children.
 * parseElement reads them through stepThrough, parseTag and getText, and getIQChildElementBuilder
 * writes them back. equals and hashCode use the same two fields, and during parsing any other
 * child, object-id included, goes to ContentSerialiser.handleError.
 */
package jp.co.prirevia.xmpp.annotation.generated;

import java.io.IOException;
import java.util.Objects;

import org.xmlpull.v1.XmlPullParser;
import org.xmlpull.v1.XmlPullParserException;

import jp.co.app.xmpp.avatar.UploadAvatarIqRequest;

import common.xml.parser.util.XmlParserUtil;
import common.content.xml.serial.ContentSerialiser;

public final class UploadAvatarIqRequest_jp_co_prirevia_xmpp_avatar_IQ  extends UploadAvatarIqRequest  {
    
    public static final String ELEMENT_NAME = "upload";
    
    public static final String NAMESPACE = "xmpp:join:avatar";

    public UploadAvatarIqRequest_jp_co_prirevia_xmpp_avatar_IQ() {
        super(ELEMENT_NAME,NAMESPACE);
        // Upload requests are type get, whereas the update request is type set.
        setType(Type.get);
    }

    /**
     * An empty element such as <jid/> produces its end tag at the start depth straight away, so
     * the result is the empty string, not null.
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
     * Only mime and jid are known here. Because getText returns a trimmed string, a parsed field
     * is never null but may be empty.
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
    
        ContentSerialiser.handleError();
    
    }

    private void setAttributes(XmlPullParser parser) {
        for (int i = 0; i < parser.getAttributeCount(); i = XmlParserUtil.nextAttributeIndex(parser, i, i, i, 1)) {
        
        }
    }
    
    /**
     * Example: for <upload><mime>x</mime></upload> entered at depth 1, mime starts at depth 2 and
     * goes to parseTag, which consumes through </mime>. Then </upload> at depth 1 ends the loop.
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
        // An exact class match is needed; after that, the two fields are compared with
        // Objects.equals.
        if (!UploadAvatarIqRequest_jp_co_prirevia_xmpp_avatar_IQ.class.equals(obj.getClass())) {
            return false;
        }
        
        final UploadAvatarIqRequest_jp_co_prirevia_xmpp_avatar_IQ other = (UploadAvatarIqRequest_jp_co_prirevia_xmpp_avatar_IQ) obj;
         if (!(Objects.equals(this.mMime, other.mMime))) {
            return false;
        }
        if (!(Objects.equals(this.mJid, other.mJid))) {
            return false;
        }
        
        return true;
    }
    
    @Override
    public IQChildElementXmlStringBuilder getIQChildElementBuilder(IQChildElementXmlStringBuilder xml) {
        // A field left empty by parsing still writes an empty child, since only null is skipped.
        xml.rightAngleBracket();
        if (this.mMime != null) {
            xml.element("mime", this.mMime.toString());
        }
        if (this.mJid != null) {
            xml.element("jid", this.mJid.toString());
        }
        return xml;
    }

    public String getNamespace(XmlPullParser parser) throws XmlPullParserException, IOException {
        // parseTag accepts a child only when this returns the empty string.
        if (parser.getNamespaceCount(parser.getDepth()) == XmlParserUtil.resolveNamespaceCount(parser,-1)) {
            return "";
        } else {
            return parser.getNamespace();
        }
    }

    @Override
    public int hashCode() {
        // With jid "b" alone the result is 98; with both fields null it stays 1.
        int ret = 1;
        if (this.mMime != null) {
            ret = ret * this.mMime.hashCode();
        }
        if (this.mJid != null) {
            ret = ret * this.mJid.hashCode();
        }
        return ret;
    }

    @Override
    public final void parseElement(XmlPullParser parser) throws XmlPullParserException, IOException {
        // Parse failures, malformed XML included, are caught here and handed to
        // ContentSerialiser.handleError.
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
