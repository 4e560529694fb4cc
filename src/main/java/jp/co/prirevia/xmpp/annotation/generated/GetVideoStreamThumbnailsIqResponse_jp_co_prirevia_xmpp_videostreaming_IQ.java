/*
 * Models the result IQ carrying video stream thumbnails: a thumbs element in
 * xmpp:join:media:stream whose thumb children become VideoStreamThumbnailElement objects in the
 * inherited mThumbs collection. parseElement runs stepThrough, which sends every start tag through
 * parseTag to parseChildElement, and each thumbnail element parses its own content from there.
 * getIQChildElementBuilder serialises the collection back in order, and equals and hashCode
 * compare mThumbs alone.
 */
package jp.co.prirevia.xmpp.annotation.generated;

import java.io.IOException;
import java.util.Objects;

import org.jivesoftware.smack.provider.ProviderManager;
import org.xmlpull.v1.XmlPullParser;
import org.xmlpull.v1.XmlPullParserException;

import lib.xmpp.core.element.videostreaming.VideoStreamThumbnailElement;
import client.core.stanza.model.streaming.ThumbnailsResponseIq;

import common.xml.parser.util.XmlParserUtil;
import common.content.xml.serial.ContentSerialiser;

/**
 * Result IQ that carries one VideoStreamThumbnailElement in mThumbs for each accepted thumb child.
 */
public final class GetVideoStreamThumbnailsIqResponse_jp_co_prirevia_xmpp_videostreaming_IQ
        extends ThumbnailsResponseIq {
    public static final String NAMESPACE = "xmpp:join:media:stream";

    public static final String ELEMENT_NAME = "thumbs";

    static {
        // The request class uses the same element name and namespace. Registering here therefore
        // makes Smack build this result type for incoming thumbs elements in that namespace.
        // Registration happens at class initialisation, which reading the constant fields alone
        // does not trigger.
        ProviderManager.addIQProvider(ELEMENT_NAME, NAMESPACE, new GetVideoStreamThumbnailsIqResponse_jp_co_prirevia_xmpp_videostreaming_IqProvider());
    }


    public GetVideoStreamThumbnailsIqResponse_jp_co_prirevia_xmpp_videostreaming_IQ() {
        super(ELEMENT_NAME,NAMESPACE);
        setType(Type.result);
    }

    /**
     * Collects trimmed text, nested children's included, up to the end tag at the starting depth.
     */
    private String getText(XmlPullParser parser) throws XmlPullParserException, IOException {
                StringBuilder stringBuilder = new StringBuilder();
                int initialDepth = parser.getDepth();
                while (true){
                    int newEvent = parser.next();
                    if ((newEvent == XmlPullParser.END_DOCUMENT || newEvent ==                                 XmlPullParser.END_TAG) &&
                                (initialDepth >= parser.getDepth())) {
                            return stringBuilder.toString().trim();
                        }
                    if (parser.getEventType() == XmlPullParser.TEXT) {
                            stringBuilder.append(parser.getText());
                        }
                }
        }

    private void parseChildElement(XmlPullParser parser) throws
                XmlPullParserException, IOException {
            if (null == parser) {
                    return;
                }
            String ns = getNamespace(parser);
            String elementName = parser.getName();
            // A thumb in no namespace or in NAMESPACE gets a new VideoStreamThumbnailElement that
            // parses from the current parser position and is then appended. Duplicates are kept in
            // document order.
            if ("thumb".equals(elementName) && ("".equals(ns) || ns.equals(NAMESPACE))) {
                    VideoStreamThumbnailElement val = AnnotationParserUtility.getInstanceFor(VideoStreamThumbnailElement.class);
                    val.parseElement(parser);
                    mThumbs.add(val);
                }
            else {
                    // Any child other than thumb, or one in a foreign namespace, is handed to
                    // reportUnknown instead of being added.
                    ContentSerialiser.reportUnknown();
                }
        }

    private void parseTag(XmlPullParser parser) throws XmlPullParserException, IOException {
            String ns = getNamespace(parser);
            String elementName = parser.getName();
            parseChildElement(parser);
        }

    private void setAttributes(XmlPullParser parser) {
            for (int i = 0; i < parser.getAttributeCount(); i = XmlParserUtil.adjust(             parser, i, i, i, 1)) {
                }
        }

    private void stepThrough(XmlPullParser parser) throws XmlPullParserException,             IOException {
            // Taken at the thumbs start tag. Because an end tag reports its start tag's depth,
            // only the thumbs end tag, or the document end, satisfies the break test.
            int depth = parser.getDepth();
            while (true){
                    int event = parser.next();
                    if (((event == XmlPullParser.END_DOCUMENT) || (event ==                             XmlPullParser.END_TAG)) && (depth >= parser.getDepth())) {
                            break;
                        }
                    if ((event == XmlPullParser.START_TAG) || (event ==                                 XmlPullParser.START_DOCUMENT)) {
                            parseTag(parser);
                        }
                }
        }

    @Override
    public boolean equals(Object other) {
            boolean result = false;
            if (null != other && other.getClass().equals(GetVideoStreamThumbnailsIqResponse_jp_co_prirevia_xmpp_videostreaming_IQ.class)) {
                    final GetVideoStreamThumbnailsIqResponse_jp_co_prirevia_xmpp_videostreaming_IQ ref = (GetVideoStreamThumbnailsIqResponse_jp_co_prirevia_xmpp_videostreaming_IQ) other;
                    result = Objects.equals(mThumbs, ref.mThumbs);
                }
            return result;
        }

    @Override
    public IQChildElementXmlStringBuilder getIQChildElementBuilder(IQChildElementXmlStringBuilder            xml) {
            // Closes the opening tag the caller began, then appends each non-null thumbnail's
            // toXmlString output in collection order.
            xml.rightAngleBracket();
            if (mThumbs != null) {
                    for (VideoStreamThumbnailElement item : mThumbs) {
                            if (item == null) {
                                    continue;
                                }
                            xml.append(item.toXmlString());
                        }
                }
            return xml;
        }

    public String getNamespace(XmlPullParser parser) throws XmlPullParserException,                 IOException {
            int depth = parser.getDepth();
            return parser.getNamespaceCount(depth) == XmlParserUtil.namespaceCountAt(parser, -1) ? "" : parser.getNamespace();
        }

    @Override
    public int hashCode() {
            int result = 1;
            // A null mThumbs hashes to 1; otherwise the result equals the collection's own hash.
            if (mThumbs != null) {
                    result *= mThumbs.hashCode();
                }
            return result;
        }

    @Override
    public final void parseElement(XmlPullParser parser) throws XmlPullParserException,                     IOException {
            // Any exception ends parsing quietly via reportUnknown, leaving the thumbnails read so
            // far in mThumbs.
            try {
                    setAttributes(parser);
                    stepThrough(parser);
                } catch (Exception e) {
                    ContentSerialiser.reportUnknown();
                }
        }

    @Override
    public String toXmlString() {
            return toXML("").toString();
        }
}
