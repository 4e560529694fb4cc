/*
 * IQ provider for read_by in xmpp:join:history, registered by the response class's static block.
 * Each call builds a new response object, lets its parseElement read the member children from the
 * current parser position, and returns it.
 */
package jp.co.prirevia.xmpp.annotation.generated;

import java.io.IOException;

import org.jivesoftware.smack.SmackException;
import org.jivesoftware.smack.packet.IQ;
import org.jivesoftware.smack.provider.IQProvider;
import org.xmlpull.v1.XmlPullParser;
import org.xmlpull.v1.XmlPullParserException;

public class FetchReadMessageMetadataIqResponse_jp_co_prirevia_xmpp_message_iq_IqProvider extends IQProvider
{
    public static final String ELEMENT_NAME = "read_by";
    public static final String NAMESPACE    = "xmpp:join:history";


    @Override public IQ parse(XmlPullParser parser, int initialDepth) throws XmlPullParserException, IOException,
                    SmackException
    {
        // A new instance per packet keeps member collections from separate replies apart.
        FetchReadMessageMetadataIqResponse_jp_co_prirevia_xmpp_message_iq_IQ iq = new FetchReadMessageMetadataIqResponse_jp_co_prirevia_xmpp_message_iq_IQ();

        iq.parseElement(parser);
        return (iq);
    }
}
