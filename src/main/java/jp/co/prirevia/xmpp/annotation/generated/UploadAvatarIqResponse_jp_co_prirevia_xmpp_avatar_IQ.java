/*
 * Holds the result-type upload IQ of the xmpp:join:avatar namespace, with mime, object-id and s3
 * text children. Initialising the class registers its provider with ProviderManager under upload
 * and this namespace. That provider creates instances and fills them through parseElement, which
 * walks children with stepThrough, dispatches them in parseTag and reads text with getText.
 * getIQChildElementBuilder writes the three fields back, and equals and hashCode use the same
 * three.
 */
package jp.co.prirevia.xmpp.annotation.generated;

import java.io.IOException;
import java.util.Objects;

import org.jivesoftware.smack.provider.ProviderManager;
import org.xmlpull.v1.XmlPullParser;
import org.xmlpull.v1.XmlPullParserException;

import jp.co.app.xmpp.avatar.UploadAvatarIqResponse;

import common.xml.parser.util.XmlParserUtil;
import common.content.xml.serial.ContentSerialiser;

public final class UploadAvatarIqResponse_jp_co_prirevia_xmpp_avatar_IQ  extends UploadAvatarIqResponse  {
    
    public static final String ELEMENT_NAME = "upload";
    
    public static final String NAMESPACE = "xmpp:join:avatar";
    
    static {
        // The registration takes effect only once this class has been loaded and initialised, for
        // example by constructing a response.
        ProviderManager.addIQProvider(
                ELEMENT_NAME,
                NAMESPACE,
                new UploadAvatarIqResponse_jp_co_prirevia_xmpp_avatar_IqProvider());
    }

    public UploadAvatarIqResponse_jp_co_prirevia_xmpp_avatar_IQ() {
        super(ELEMENT_NAME,NAMESPACE);
        // Every instance starts as type result.
        setType(Type.result);
    }

    /**
     * trim removes surrounding whitespace and line breaks from indented XML, while whitespace
     * inside the value is kept.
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
     * jid is not accepted here, so a jid child in an upload result goes to
     * ContentSerialiser.handleError like any unknown element.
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
     * END_DOCUMENT reports depth 0, which always passes the depth check, so truncated input ends
     * the loop instead of spinning.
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
        // Requires an exact class match before the three fields are compared.
        if (!UploadAvatarIqResponse_jp_co_prirevia_xmpp_avatar_IQ.class.equals(obj.getClass())) {
            return false;
        }
        
        final UploadAvatarIqResponse_jp_co_prirevia_xmpp_avatar_IQ other = (UploadAvatarIqResponse_jp_co_prirevia_xmpp_avatar_IQ) obj;
         if (!(Objects.equals(this.mMime, other.mMime))) {
            return false;
        }
        if (!(Objects.equals(this.mObjectId, other.mObjectId))) {
            return false;
        }
        if (!(Objects.equals(this.mS3, other.mS3))) {
            return false;
        }
        
        return true;
    }
    
    @Override
    public IQChildElementXmlStringBuilder getIQChildElementBuilder(IQChildElementXmlStringBuilder xml) {
        // Children are written as mime, object-id, s3, each only when its field is non-null.
        xml.rightAngleBracket();
        if (this.mMime != null) {
            xml.element("mime", this.mMime.toString());
        }
        if (this.mObjectId != null) {
            xml.element("object-id", this.mObjectId.toString());
        }
        if (this.mS3 != null) {
            xml.element("s3", this.mS3.toString());
        }
        return xml;
    }

    public String getNamespace(XmlPullParser parser) throws XmlPullParserException, IOException {
        // A child whose check does not give the empty string is treated by parseTag as unknown.
        if (parser.getNamespaceCount(parser.getDepth()) == XmlParserUtil.resolveNamespaceCount(parser,-1)) {
            return "";
        } else {
            return parser.getNamespace();
        }
    }

    @Override
    public int hashCode() {
        // Example: mime "a" (97), object-id "b" (98) and s3 "c" (99) give 97 * 98 * 99 = 941094.
        // Larger products wrap on int overflow.
        int ret = 1;
        if (this.mMime != null) {
            ret = ret * this.mMime.hashCode();
        }
        if (this.mObjectId != null) {
            ret = ret * this.mObjectId.hashCode();
        }
        if (this.mS3 != null) {
            ret = ret * this.mS3.hashCode();
        }
        return ret;
    }

    @Override
    public final void parseElement(XmlPullParser parser) throws XmlPullParserException, IOException {
        // Attributes are visited before stepThrough leaves the start tag. Exceptions from both
        // steps are passed to ContentSerialiser.handleError.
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
