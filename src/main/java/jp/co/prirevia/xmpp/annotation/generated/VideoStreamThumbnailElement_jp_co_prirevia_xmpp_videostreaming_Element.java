/*
 * Reads a thumb element from an XmlPullParser into the inherited mMediaId and mUrl fields, and
 * writes those fields back out as XML. parseElement steps over the attributes, then stepThrough
 * hands each child start tag to parseTag until the element's own end tag. parseTag fills a field
 * from a media-id or url child in the empty namespace and calls ContentSerialiser.skipUnknown for
 * any other child. equals, hashCode and toXmlString all use just these two fields.
 */
package jp.co.prirevia.xmpp.annotation.generated;

import java.io.IOException;
import java.util.Objects;

import org.xmlpull.v1.XmlPullParser;
import org.xmlpull.v1.XmlPullParserException;

import lib.xmpp.core.element.videostreaming.VideoStreamThumbnailElement;

import common.xml.parser.util.XmlParserUtil;
import common.content.xml.serial.ContentSerialiser;

public final class VideoStreamThumbnailElement_jp_co_prirevia_xmpp_videostreaming_Element extends VideoStreamThumbnailElement {
    public static final String NAMESPACE = "";
    public static final String ELEMENT_NAME = "thumb";


    public VideoStreamThumbnailElement_jp_co_prirevia_xmpp_videostreaming_Element() {
    }

    /**
     * Called with the parser on a child's start tag. It joins every text event, including text
     * inside nested tags, up to the end tag at that depth, then trims the result, so "<url> a
     * </url>" gives "a" and an empty child gives an empty string.
     */
    private String getText(XmlPullParser parser)
            throws XmlPullParserException, IOException {
        StringBuilder sb = new StringBuilder();
        int parentDepth = parser.getDepth();
        while (true) {
            int eventType = parser.next();
            if ((eventType == XmlPullParser.END_DOCUMENT || eventType
                    == XmlPullParser.END_TAG)
                    && parentDepth >= parser.getDepth()) {
                break;
            }

            if (parser.getEventType() == XmlPullParser.TEXT) {
                sb.append(parser.getText());
            }
        }

        return sb.toString().trim();
    }

    @Override
    public boolean equals(Object obj) {
        boolean isEqual = false;

        // Requires an exact class match, so an instance of any other VideoStreamThumbnailElement
        // subclass is never equal.
        if (obj == null || !VideoStreamThumbnailElement_jp_co_prirevia_xmpp_videostreaming_Element.class.equals(obj.getClass())) {
            return isEqual;
        }

        VideoStreamThumbnailElement_jp_co_prirevia_xmpp_videostreaming_Element element =
                (VideoStreamThumbnailElement_jp_co_prirevia_xmpp_videostreaming_Element) obj;

        isEqual = Objects.equals(mMediaId, element.mMediaId);
        if (!isEqual) {
            return isEqual;
        }

        isEqual = Objects.equals(mUrl, element.mUrl);

        return isEqual;
    }

    @Override
    public int hashCode() {
        // Starts at 1 and multiplies in the hash of each non-null field, so two instances with
        // both fields null hash to 1, as equals expects.
        int hash = 1;
        if (null != mMediaId)
            hash = hash * mMediaId.hashCode();
        if (null != mUrl)
            hash = hash * mUrl.hashCode();

        return hash;
    }

    @Override
    public final void parseElement(XmlPullParser parser)
            throws XmlPullParserException, IOException {
        // Any exception from either step is caught and handed to skipUnknown rather than thrown to
        // the caller.
        try {
            setAttributes(parser);
            stepThrough(parser);
        } catch (Exception e) {
            ContentSerialiser.skipUnknown();
        }
    }

    @Override
    public String toXmlString() {
        // Children are written in a fixed order, media-id then url, and a null field leaves its
        // child out entirely.
        StringBuilder xml = XmlParserUtil.startTag("<thumb ", ">");

        if (mMediaId != null) {
            XmlParserUtil.appendTextElement(xml,
                    "<media-id>", mMediaId, "</media-id>");
        }

        if (mUrl != null) {
            XmlParserUtil.appendTextElement(xml,
                    "<url>", mUrl, "</url>");
        }

        xml.append("</thumb>");
        return xml.toString();
    }

    @Override
    public String toString() {
        return toXmlString();
    }

    public String getNamespace(XmlPullParser parser)
            throws XmlPullParserException, IOException {
        // Gives the empty string when the namespace count at this depth equals
        // findNamespaceCount(parser, -1), and otherwise the parser's namespace URI; parseTag
        // matches child names against this value.
        return parser.getNamespaceCount(parser.getDepth()) ==
                XmlParserUtil.findNamespaceCount(parser, -1) ?
                "" : parser.getNamespace();
    }

    private void parseTag(XmlPullParser parser)
            throws XmlPullParserException, IOException {
        String nsText = getNamespace(parser);
        String name = parser.getName();

        if ("media-id".equals(name) && "".equals(nsText)) {
            mMediaId = getText(parser);
        } else
        if ("url".equals(name) && "".equals(nsText)) {
            mUrl = getText(parser);
        } else
        {
            ContentSerialiser.skipUnknown();
        }
    }

    // Attributes are not mapped to fields; only stepped over.
    private void setAttributes(XmlPullParser parser) {
        // The loop has no increment of its own and ends only when advanceAttributeIndex returns an
        // index at or past getAttributeCount().
        for (int index = 0; index < parser.getAttributeCount(); ) {
            index = XmlParserUtil.advanceAttributeIndex(parser, index, index,
                    index, 1);
        }
    }

    private void stepThrough(XmlPullParser parser)
            throws XmlPullParserException, IOException {
        // The depth is taken while the parser is on the thumb start tag, so only that element's
        // own end tag, or END_DOCUMENT, ends the loop.
        int parentDepth = parser.getDepth();
        while (true) {
            int eventType = parser.next();
            if ((eventType == XmlPullParser.END_DOCUMENT || eventType == XmlPullParser.END_TAG)
                     && parentDepth >= parser.getDepth()) {
                break;
            }

            if (eventType == XmlPullParser.START_DOCUMENT
                    || eventType == XmlPullParser.START_TAG) {
                parseTag(parser);
            }
        }
    }
}
