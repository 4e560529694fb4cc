/*
 * Models a get IQ asking for a video stream URL: a media element in xmpp:join:media:stream with
 * optional type, media-id and group-id children. stepThrough walks to the media end tag, and
 * parseTag stores each child's trimmed text in the inherited mType, mMediaId or mGroupId.
 * getIQChildElementBuilder writes the set fields back, and equals and hashCode cover exactly these
 * three fields.
 */
package jp.co.prirevia.xmpp.annotation.generated;

import java.io.IOException;
import java.util.Objects;

import org.xmlpull.v1.XmlPullParser;
import org.xmlpull.v1.XmlPullParserException;

import client.core.stanza.model.streaming.MediaUrlIq;

import common.xml.parser.util.XmlParserUtil;
import common.content.xml.serial.ContentSerialiser;

public final class GetVideoStreamUrlIqRequest_jp_co_prirevia_xmpp_videostreaming_IQ
        extends MediaUrlIq {
    public static final String NAMESPACE = "xmpp:join:media:stream";

    public static final String ELEMENT_NAME = "media";

    public GetVideoStreamUrlIqRequest_jp_co_prirevia_xmpp_videostreaming_IQ() {
        super(ELEMENT_NAME,NAMESPACE);
        setType(Type.get);
    }

    /**
     * Appends each TEXT event up to the end tag at the starting depth and trims the result, so
     * <type> live </type> yields "live".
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
            // Children may arrive in any order, and each is accepted only with an empty namespace.
            // A repeated child overwrites the earlier value, and an unknown child goes to
            // reportUnknown.
            if ("type".equals(elementName) && "".equals(ns)) {
                    mType = getText(parser);
                }
            else if ("media-id".equals(elementName) && "".equals(ns)) {
                    mMediaId = getText(parser);
                }
            else if ("group-id".equals(elementName) && "".equals(ns)) {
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

    private void stepThrough(XmlPullParser parser) throws XmlPullParserException,             IOException {
            // With media at depth 1, the child end tags at depth 2 do not stop the loop; the media
            // end tag at depth 1 does.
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
            if (null != other && other.getClass().equals(GetVideoStreamUrlIqRequest_jp_co_prirevia_xmpp_videostreaming_IQ.class)) {
                    final GetVideoStreamUrlIqRequest_jp_co_prirevia_xmpp_videostreaming_IQ ref = (GetVideoStreamUrlIqRequest_jp_co_prirevia_xmpp_videostreaming_IQ) other;
                    // Requires the exact class and all three fields equal, with null equal to
                    // null; the IQ's id and addresses are not compared.
                    result = (Objects.equals(mType, ref.mType) && Objects.equals(mMediaId,                             ref.mMediaId) && Objects.equals(mGroupId, ref.mGroupId));
                }
            return result;
        }

    @Override
    public IQChildElementXmlStringBuilder getIQChildElementBuilder(IQChildElementXmlStringBuilder            xml) {
            // Children are always written in the order type, media-id, group-id, whatever order
            // they were parsed in, and null fields are omitted.
            xml.rightAngleBracket();
            if (mType != null) {
                    xml.element("type", mType.toString());
                }
            if (mMediaId != null) {
                    xml.element("media-id", mMediaId.toString());
                }
            if (mGroupId != null) {
                    xml.element("group-id", mGroupId.toString());
                }
            return xml;
        }

    public String getNamespace(XmlPullParser parser) throws XmlPullParserException,                 IOException {
            int depth = parser.getDepth();
            return parser.getNamespaceCount(depth) == XmlParserUtil.namespaceCountAt(parser, -1) ? "" : parser.getNamespace();
        }

    @Override
    public int hashCode() {
            // Multiplies the hashes of the non-null fields with int wraparound. If mType hashes to
            // 3 and mMediaId to 5 while mGroupId is null, the result is 1*3*5 = 15.
            int result = 1;
            if (mType != null) {
                    result *= mType.hashCode();
                }
            if (mMediaId != null) {
                    result *= mMediaId.hashCode();
                }
            if (mGroupId != null) {
                    result *= mGroupId.hashCode();
                }
            return result;
        }

    @Override
    public final void parseElement(XmlPullParser parser) throws XmlPullParserException,                     IOException {
            // Exceptions are reported through reportUnknown rather than thrown, so fields read
            // before a failure keep their values.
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
