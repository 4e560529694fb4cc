/*
 * Smack IQ provider that builds a
 * GetVideoStreamThumbnailsIqRequest_jp_co_prirevia_xmpp_videostreaming_IQ for a thumbs element in
 * xmpp:join:media:stream.
 */
package jp.co.prirevia.xmpp.annotation.generated;

import java.io.IOException;

import org.jivesoftware.smack.SmackException;
import org.jivesoftware.smack.packet.IQ;
import org.jivesoftware.smack.provider.IQProvider;
import org.xmlpull.v1.XmlPullParser;
import org.xmlpull.v1.XmlPullParserException;

public class GetVideoStreamThumbnailsIqRequest_jp_co_prirevia_xmpp_videostreaming_IqProvider
        extends IQProvider {
    public static final String NAMESPACE = "xmpp:join:media:stream";

    public static final String ELEMENT_NAME = "thumbs";

    public GetVideoStreamThumbnailsIqRequest_jp_co_prirevia_xmpp_videostreaming_IqProvider() {
            super();
        }

    @Override
    public IQ parse(XmlPullParser parser, int initialDepth) throws XmlPullParserException,                 IOException, SmackException {
            // The new packet starts as a get request. Its parseElement reads up to the thumbs end
            // tag and catches its own errors, so the returned packet may hold no group id.
            GetVideoStreamThumbnailsIqRequest_jp_co_prirevia_xmpp_videostreaming_IQ packet = new GetVideoStreamThumbnailsIqRequest_jp_co_prirevia_xmpp_videostreaming_IQ();
            packet.parseElement(parser);
            return packet;
        }
}
