/*
 * Smack IQ provider that builds a GetVideoStreamUrlIqRequest_jp_co_prirevia_xmpp_videostreaming_IQ
 * for a media element in xmpp:join:media:stream.
 */
package jp.co.prirevia.xmpp.annotation.generated;

import java.io.IOException;

import org.jivesoftware.smack.SmackException;
import org.jivesoftware.smack.packet.IQ;
import org.jivesoftware.smack.provider.IQProvider;
import org.xmlpull.v1.XmlPullParser;
import org.xmlpull.v1.XmlPullParserException;

public class GetVideoStreamUrlIqRequest_jp_co_prirevia_xmpp_videostreaming_IqProvider
        extends IQProvider {
    public static final String NAMESPACE = "xmpp:join:media:stream";

    public static final String ELEMENT_NAME = "media";

    public GetVideoStreamUrlIqRequest_jp_co_prirevia_xmpp_videostreaming_IqProvider() {
            super();
        }

    @Override
    public IQ parse(XmlPullParser parser, int initialDepth) throws XmlPullParserException,                 IOException, SmackException {
            // The new packet starts as a get request and reads its own children. Its parseElement
            // swallows errors, so parse returns a packet even for malformed content.
            GetVideoStreamUrlIqRequest_jp_co_prirevia_xmpp_videostreaming_IQ packet = new GetVideoStreamUrlIqRequest_jp_co_prirevia_xmpp_videostreaming_IQ();
            packet.parseElement(parser);
            return packet;
        }
}
