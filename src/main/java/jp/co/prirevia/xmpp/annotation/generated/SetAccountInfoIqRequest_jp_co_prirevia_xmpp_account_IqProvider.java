/*
 * Turns an incoming account-info IQ into a SetAccountInfoIqRequest object. Each parse call creates
 * a fresh request, lets its parseElement read from the parser's current position, and returns it;
 * initialDepth is not used, and where parsing stops is decided by parseElement.
 */
package jp.co.prirevia.xmpp.annotation.generated;

import java.io.IOException;

import org.jivesoftware.smack.SmackException;
import org.jivesoftware.smack.packet.IQ;
import org.jivesoftware.smack.provider.IQProvider;
import org.xmlpull.v1.XmlPullParser;
import org.xmlpull.v1.XmlPullParserException;

public class SetAccountInfoIqRequest_jp_co_prirevia_xmpp_account_IqProvider extends IQProvider
{
     public static final String ELEMENT_NAME = "account-info";
    public static final String NAMESPACE = "xmpp:join:account";

    @Override
    public IQ parse(XmlPullParser parser, int initialDepth) throws XmlPullParserException, IOException, SmackException
    {
        SetAccountInfoIqRequest_jp_co_prirevia_xmpp_account_IQ iq = new SetAccountInfoIqRequest_jp_co_prirevia_xmpp_account_IQ();
        iq.parseElement(parser);

        return iq;
    }

   

}
