/*
 * Turns an incoming notification IQ into a SetChatNotificationsEnabledIqRequest object. Each parse
 * call creates a fresh request, lets parseElement read the jid and enabled attributes from the
 * current tag and skip to its end, then returns it; initialDepth is not used.
 */
package jp.co.prirevia.xmpp.annotation.generated;

import java.io.IOException;

import org.jivesoftware.smack.SmackException;
import org.jivesoftware.smack.packet.IQ;
import org.jivesoftware.smack.provider.IQProvider;
import org.xmlpull.v1.XmlPullParser;
import org.xmlpull.v1.XmlPullParserException;

public class SetChatNotificationsEnabledIqRequest_jp_co_prirevia_xmpp_chat_IqProvider extends IQProvider
{
     public static final String ELEMENT_NAME = "notification";
    public static final String NAMESPACE = "xmpp:join:notification";

    @Override
    public IQ parse(XmlPullParser parser, int initialDepth) throws XmlPullParserException, IOException, SmackException
    {
        SetChatNotificationsEnabledIqRequest_jp_co_prirevia_xmpp_chat_IQ iq = new SetChatNotificationsEnabledIqRequest_jp_co_prirevia_xmpp_chat_IQ();
        iq.parseElement(parser);

        return iq;
    }

   

}
