/*
 * Smack IQ provider for chats in xmpp:join:history that produces the result form. parse creates a
 * GetServerChatsIqResponse_jp_co_prirevia_xmpp_chat_IQ, lets its parseElement fill the chat list,
 * and returns it.
 */
package jp.co.prirevia.xmpp.annotation.generated;

import java.io.IOException;

import org.jivesoftware.smack.SmackException;
import org.jivesoftware.smack.packet.IQ;
import org.jivesoftware.smack.provider.IQProvider;
import org.xmlpull.v1.XmlPullParser;
import org.xmlpull.v1.XmlPullParserException;

public class GetServerChatsIqResponse_jp_co_prirevia_xmpp_chat_IqProvider extends IQProvider {

    public static final String ELEMENT_NAME = "chats";

    public static final String NAMESPACE = "xmpp:join:history";

    @Override
    public IQ parse(XmlPullParser paramXmlPullParser, int initalDepth) throws XmlPullParserException, IOException, SmackException {
        GetServerChatsIqResponse_jp_co_prirevia_xmpp_chat_IQ iq = new GetServerChatsIqResponse_jp_co_prirevia_xmpp_chat_IQ();
        iq.parseElement(paramXmlPullParser);
        return iq;
    }
}
