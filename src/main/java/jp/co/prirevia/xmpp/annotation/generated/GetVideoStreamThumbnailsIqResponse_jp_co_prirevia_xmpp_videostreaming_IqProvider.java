/*
 * Smack IQ provider that builds a
 * GetVideoStreamThumbnailsIqResponse_jp_co_prirevia_xmpp_videostreaming_IQ for a thumbs element in
 * xmpp:join:media:stream.
 */
package jp.co.prirevia.xmpp.annotation.generated;

import java.io.IOException;

import org.jivesoftware.smack.SmackException;
import org.jivesoftware.smack.packet.IQ;
import org.jivesoftware.smack.provider.IQProvider;
import org.xmlpull.v1.XmlPullParser;
import org.xmlpull.v1.XmlPullParserException;

public class GetVideoStreamThumbnailsIqResponse_jp_co_prirevia_xmpp_videostreaming_IqProvider
        extends IQProvider {
    public static final String NAMESPACE = "xmpp:join:media:stream";

    public static final String ELEMENT_NAME = "thumbs";

    public GetVideoStreamThumbnailsIqResponse_jp_co_prirevia_xmpp_videostreaming_IqProvider() {
            super();
        }

    @Override
    public IQ parse(XmlPullParser parser, int initialDepth) throws XmlPullParserException,                 IOException, SmackException {
            // A new result packet is filled by parseElement from the parser's current position.
            // Errors are caught inside it, so parse returns the packet even when reading stopped
            // early.
            GetVideoStreamThumbnailsIqResponse_jp_co_prirevia_xmpp_videostreaming_IQ packet = new GetVideoStreamThumbnailsIqResponse_jp_co_prirevia_xmpp_videostreaming_IQ();
            packet.parseElement(parser);
            return packet;
        }
}
