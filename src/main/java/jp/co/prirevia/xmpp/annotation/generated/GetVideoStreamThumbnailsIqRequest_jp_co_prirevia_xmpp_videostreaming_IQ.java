/*
 * Models a get IQ asking for video stream thumbnails: a thumbs element in xmpp:join:media:stream
 * with an optional group-id child. parseElement walks the element with stepThrough, and parseTag
 * stores the trimmed text of a group-id child in the inherited mGroupId. getIQChildElementBuilder
 * writes that value back as a group-id element when it is set, and equals and hashCode depend on
 * mGroupId alone.
 */
package jp.co.prirevia.xmpp.annotation.generated;

import java.io.IOException;
import java.util.Objects;

import org.xmlpull.v1.XmlPullParser;
import org.xmlpull.v1.XmlPullParserException;

import client.core.stanza.model.streaming.ThumbnailsIq;

import common.xml.parser.util.XmlParserUtil;
import common.content.xml.serial.ContentSerialiser;

public final class GetVideoStreamThumbnailsIqRequest_jp_co_prirevia_xmpp_videostreaming_IQ
        extends ThumbnailsIq {
    public static final String NAMESPACE = "xmpp:join:media:stream";

    public static final String ELEMENT_NAME = "thumbs";

    public GetVideoStreamThumbnailsIqRequest_jp_co_prirevia_xmpp_videostreaming_IQ() {
        super(ELEMENT_NAME,NAMESPACE);
        // Instances are get requests from construction; parsing does not change the type.
        setType(Type.get);
    }

    /**
     * Appends every TEXT event until the end tag at the starting depth, then trims, so <group-id>
     * g1 </group-id> gives "g1".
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

    private void parseTag(XmlPullParser parser) throws XmlPullParserException, IOException {
            String ns = getNamespace(parser);
            String elementName = parser.getName();
            // A group-id is accepted only when getNamespace returns "". A later group-id
            // overwrites an earlier one, and any other child goes to reportUnknown.
            if ("group-id".equals(elementName) && "".equals(ns)) {
                    mGroupId = getText(parser);
                }
            else {
                    ContentSerialiser.reportUnknown();
                }
        }

    private void setAttributes(XmlPullParser parser) {
            for (int i = 0; i < parser.getAttributeCount(); i = XmlParserUtil.adjust(             parser, i, i, i, 1)) {
                }
        }

    /**
     * Stops at the thumbs end tag: with thumbs at depth 1, the group-id end tag at depth 2 is
     * passed over and the thumbs end tag at depth 1 ends the loop.
     */
    private void stepThrough(XmlPullParser parser) throws XmlPullParserException,             IOException {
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
            if (null != other && other.getClass().equals(GetVideoStreamThumbnailsIqRequest_jp_co_prirevia_xmpp_videostreaming_IQ.class)) {
                    final GetVideoStreamThumbnailsIqRequest_jp_co_prirevia_xmpp_videostreaming_IQ ref = (GetVideoStreamThumbnailsIqRequest_jp_co_prirevia_xmpp_videostreaming_IQ) other;
                    result = Objects.equals(mGroupId, ref.mGroupId);
                }
            return result;
        }

    @Override
    public IQChildElementXmlStringBuilder getIQChildElementBuilder(IQChildElementXmlStringBuilder            xml) {
            xml.rightAngleBracket();
            if (mGroupId != null) {
                    // Written only when set, so an unset id produces an empty thumbs element.
                    xml.element("group-id", mGroupId.toString());
                }
            return xml;
        }

    public String getNamespace(XmlPullParser parser) throws XmlPullParserException,                 IOException {
            int depth = parser.getDepth();
            // Returns "" when the namespace count up to the current depth equals
            // XmlParserUtil.namespaceCountAt(parser, -1). Otherwise it returns the current
            // element's namespace URI, which then fails the "" checks in parseTag.
            return parser.getNamespaceCount(depth) == XmlParserUtil.namespaceCountAt(parser, -1) ? "" : parser.getNamespace();
        }

    @Override
    public int hashCode() {
            // A null mGroupId leaves the hash at 1. Otherwise the hash is the string's own hash,
            // which keeps it consistent with equals comparing mGroupId alone.
            int result = 1;
            if (mGroupId != null) {
                    result *= mGroupId.hashCode();
                }
            return result;
        }

    @Override
    public final void parseElement(XmlPullParser parser) throws XmlPullParserException,                     IOException {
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
