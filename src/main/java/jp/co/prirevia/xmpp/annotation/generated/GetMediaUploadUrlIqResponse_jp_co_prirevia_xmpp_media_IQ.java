/*
 * Result IQ for the upload element in xmpp:join:media:s3, holding a source URL in mUrl and a media
 * id in mMediaId. parseElement first runs setAttributes, which stores no attribute. stepThrough
 * then hands each child start tag to parseTag, which reads the text of source or media-id into
 * those fields when the child has no namespace. getIQChildElementBuilder writes the same two
 * children back out for whichever fields are non-null, and equals and hashCode compare only these
 * fields.
 */
package jp.co.prirevia.xmpp.annotation.generated;

import java.io.IOException;
import java.util.Objects;

import org.jivesoftware.smack.packet.IQ;
import org.xmlpull.v1.XmlPullParser;
import org.xmlpull.v1.XmlPullParserException;

import client.xmpp.core.model.media.UploadResponseIq;

import common.xml.parser.util.XmlParserUtil;
import common.content.xml.serial.ContentSerialiser;

public final class GetMediaUploadUrlIqResponse_jp_co_prirevia_xmpp_media_IQ extends UploadResponseIq {

    public static final String ELEMENT_NAME = "upload";

    public static final String NAMESPACE = "xmpp:join:media:s3";

    /**
     * The IQ type is fixed to result, so even a freshly built instance that has not been parsed
     * serialises as a result stanza.
     */
    public GetMediaUploadUrlIqResponse_jp_co_prirevia_xmpp_media_IQ() {
        super(ELEMENT_NAME, NAMESPACE);
        setType(IQ.Type.result);
    }

    private String getText(XmlPullParser paramXmlPullParser)
            throws XmlPullParserException, IOException {
        StringBuilder localStringBuilder = new StringBuilder();
        int initial = paramXmlPullParser.getDepth();
        while (true) {
            int event;
            if ((event = paramXmlPullParser.next()) == 1 && initial >= paramXmlPullParser.getDepth()) {
                break;
            }
            if (event == XmlPullParser.END_TAG && initial >= paramXmlPullParser.getDepth()) {
                break;
            }
            if (paramXmlPullParser.getEventType() == XmlPullParser.TEXT) {
                localStringBuilder.append(paramXmlPullParser.getText());
            }
        }
        return localStringBuilder.toString().trim();
    }

    /**
     * Expects the parser on a child start tag. A matching name with an empty namespace is consumed
     * through its end tag by getText, so stepThrough resumes after that child. Any other tag, or
     * source in some namespace, goes to ContentSerialiser.unsupported(), and stepThrough then sees
     * that tag's own children as further start tags.
     */
    private void parseTag(XmlPullParser paramXmlPullParser)
            throws XmlPullParserException, IOException {
        String namespace = getNamespace(paramXmlPullParser);
        String tagName = paramXmlPullParser.getName();
        if (("source".equals(tagName)) && ("".equals(namespace))) {
            mUrl = getText(paramXmlPullParser);
        } else if (("media-id".equals(tagName)) && ("".equals(namespace))) {
            mMediaId = getText(paramXmlPullParser);
        } else {
            ContentSerialiser.unsupported();
        }
    }

    /**
     * Copies no attribute of upload into a field. The loop ends once the index returned by
     * advanceAttribute reaches getAttributeCount().
     */
    private void setAttributes(XmlPullParser paramXmlPullParser) {
        for (int i = 0; ; i = XmlParserUtil.advanceAttribute(paramXmlPullParser, i, i, i, 1)) {
            int j = paramXmlPullParser.getAttributeCount();
            if (i >= j) {
                return;
            }
        }
    }

    /**
     * Starts from the upload start tag and advances one event at a time, giving each start tag to
     * parseTag. It returns at the end tag whose depth is back at the starting level.
     */
    private void stepThrough(XmlPullParser paramXmlPullParser)
            throws XmlPullParserException, IOException {
        int initial = paramXmlPullParser.getDepth();
        while (true) {
            int next;
            if ((next = paramXmlPullParser.next()) == 1 && initial >= paramXmlPullParser.getDepth()) {
                return;
            }
            if (next == XmlPullParser.END_TAG && initial >= paramXmlPullParser.getDepth()) {
                return;
            }
            int eventType = paramXmlPullParser.getEventType();
            if ((eventType == XmlPullParser.START_TAG) || (eventType == XmlPullParser.START_DOCUMENT)) {
                parseTag(paramXmlPullParser);
            }
        }
    }

    /**
     * True only for a non-null object of exactly this class whose mUrl and mMediaId both match,
     * with two nulls counting as equal through Objects.equals.
     */
    @Override
    public boolean equals(Object paramObject) {
        boolean bool = true;
        if (paramObject == null) {
            bool = false;
        } else if (bool == GetMediaUploadUrlIqResponse_jp_co_prirevia_xmpp_media_IQ.class.equals(paramObject.getClass())) {
            UploadResponseIq url = (GetMediaUploadUrlIqResponse_jp_co_prirevia_xmpp_media_IQ) paramObject;
            if (!Objects.equals(mUrl, ((GetMediaUploadUrlIqResponse_jp_co_prirevia_xmpp_media_IQ) url).mUrl)) {
                bool = false;
            } else if (!Objects.equals(mMediaId, ((GetMediaUploadUrlIqResponse_jp_co_prirevia_xmpp_media_IQ) url).mMediaId)) {
                bool = false;
            }
        } else {
            bool = false;
        }
        return bool;
    }

    /**
     * rightAngleBracket closes the upload start tag first, so no attribute can be added after it.
     * source and then media-id follow, in that order, each only when non-null.
     */
    @Override
    public IQChildElementXmlStringBuilder getIQChildElementBuilder(IQChildElementXmlStringBuilder paramIQChildElementXmlStringBuilder) {
        paramIQChildElementXmlStringBuilder.rightAngleBracket();
        if (mUrl != null) {
            paramIQChildElementXmlStringBuilder.element("source", mUrl.toString());
        }
        if (mMediaId != null) {
            paramIQChildElementXmlStringBuilder.element("media-id", mMediaId.toString());
        }
        return paramIQChildElementXmlStringBuilder;
    }

    /**
     * Returns an empty string when the namespace count at the current depth equals
     * XmlParserUtil.noNamespaceMarker, and the parser's namespace URI otherwise. parseTag depends
     * on that empty string to accept source and media-id.
     */
    public String getNamespace(XmlPullParser paramXmlPullParser)
            throws XmlPullParserException, IOException {
        if (paramXmlPullParser.getNamespaceCount(paramXmlPullParser.getDepth()) == XmlParserUtil.noNamespaceMarker(paramXmlPullParser, -1)) {
            return "";
        }
        return paramXmlPullParser.getNamespace();
    }

    /**
     * Starts at 1 and multiplies in the hash of each non-null field, mUrl first. With only
     * mMediaId set, the result is 1 * mMediaId.hashCode(), which is just that hash.
     */
    @Override
    public int hashCode() {
        int result = 1;
        if (mUrl != null) {
            result = mUrl.hashCode() * 1;
        }
        if (mMediaId != null) {
            result = result * mMediaId.hashCode();
        }
        return result;
    }

    /**
     * Expects the parser on the upload start tag. Any exception from the walk is caught and passed
     * to ContentSerialiser.unsupported(), and fields read before the failure keep their values.
     */
    @Override
    public final void parseElement(XmlPullParser paramXmlPullParser)
            throws XmlPullParserException, IOException {
        try {
            setAttributes(paramXmlPullParser);
            stepThrough(paramXmlPullParser);
        } catch (Exception localException) {
            ContentSerialiser.unsupported();
        }
    }

    /**
     * Renders the whole stanza through toXML with an empty enclosing namespace and returns it as a
     * String.
     */
    @Override
    public String toXmlString() {
        return toXML("").toString();
    }
}
