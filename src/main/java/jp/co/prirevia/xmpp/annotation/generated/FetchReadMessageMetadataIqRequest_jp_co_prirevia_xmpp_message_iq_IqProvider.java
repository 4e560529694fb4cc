/*
 * IQ provider for read_by in xmpp:join:history that builds a fresh read-by request object. It lets
 * that object's parseElement read attributes and body from the current parser position, then
 * returns it.
 */
package jp.co.prirevia.xmpp.annotation.generated;

import java.io.IOException;

import org.jivesoftware.smack.SmackException;
import org.jivesoftware.smack.packet.IQ;
import org.jivesoftware.smack.provider.IQProvider;
import org.xmlpull.v1.XmlPullParser;
import org.xmlpull.v1.XmlPullParserException;

public class FetchReadMessageMetadataIqRequest_jp_co_prirevia_xmpp_message_iq_IqProvider extends IQProvider
{
    public static final String ELEMENT_NAME = "read_by";
    public static final String NAMESPACE    = "xmpp:join:history";


    @Override public IQ parse(XmlPullParser parser, int initialDepth) throws XmlPullParserException, IOException,
                    SmackException
    {
        // Each call creates a new instance, so no parsed state is shared between packets.
        FetchReadMessageMetadataIqRequest_jp_co_prirevia_xmpp_message_iq_IQ iq = new FetchReadMessageMetadataIqRequest_jp_co_prirevia_xmpp_message_iq_IQ();

        iq.parseElement(parser);
        return (iq);
    }
}
