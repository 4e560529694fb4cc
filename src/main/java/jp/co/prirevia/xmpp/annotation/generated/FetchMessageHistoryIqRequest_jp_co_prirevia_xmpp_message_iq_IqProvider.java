/*
 * Smack IQ provider that turns a history element into a new
 * FetchMessageHistoryIqRequest_jp_co_prirevia_xmpp_message_iq_IQ, leaving all of the reading to
 * that object's parseElement.
 */
package jp.co.prirevia.xmpp.annotation.generated;

import java.io.IOException;

import org.jivesoftware.smack.SmackException;
import org.jivesoftware.smack.packet.IQ;
import org.jivesoftware.smack.provider.IQProvider;
import org.xmlpull.v1.XmlPullParser;
import org.xmlpull.v1.XmlPullParserException;

/**
 * Provider for FetchMessageHistoryIqRequest
 */
public class FetchMessageHistoryIqRequest_jp_co_prirevia_xmpp_message_iq_IqProvider extends IQProvider {

    public static final String NAMESPACE = "xmpp:join:history";
    public static final String ELEMENT_NAME = "history";

    @Override
    public IQ parse(final XmlPullParser parser, final int initialDepth) throws XmlPullParserException, IOException, SmackException {
        final FetchMessageHistoryIqRequest_jp_co_prirevia_xmpp_message_iq_IQ tangoReceipt = new FetchMessageHistoryIqRequest_jp_co_prirevia_xmpp_message_iq_IQ();
        tangoReceipt.parseElement(parser);
        return tangoReceipt;
    }

}
