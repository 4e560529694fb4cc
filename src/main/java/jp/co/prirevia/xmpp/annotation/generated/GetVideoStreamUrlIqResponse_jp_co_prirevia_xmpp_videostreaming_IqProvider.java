/*
 * A Smack IQ provider for <media/> in xmpp:join:media:stream: each parse call creates a new
 * response IQ and lets that IQ read its own content from the parser.
 */
package jp.co.prirevia.xmpp.annotation.generated;

import java.io.IOException;

import org.jivesoftware.smack.SmackException;
import org.jivesoftware.smack.packet.IQ;
import org.jivesoftware.smack.provider.IQProvider;
import org.xmlpull.v1.XmlPullParser;
import org.xmlpull.v1.XmlPullParserException;

public class GetVideoStreamUrlIqResponse_jp_co_prirevia_xmpp_videostreaming_IqProvider extends IQProvider
{
    public static final String ELEMENT_NAME = "media";
    public static final String NAMESPACE = "xmpp:join:media:stream";
    
    @Override
    public IQ parse(XmlPullParser parser, int initialDepth)
            throws XmlPullParserException, IOException, SmackException
    {
        GetVideoStreamUrlIqResponse_jp_co_prirevia_xmpp_videostreaming_IQ iq = new GetVideoStreamUrlIqResponse_jp_co_prirevia_xmpp_videostreaming_IQ();
        // initialDepth is not passed on. Because parseElement catches its own failures, the object
        // is returned even after a parse error.
        iq.parseElement(parser);
        return iq;
    }
}
