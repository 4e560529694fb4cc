/*
 * Turns an incoming rename IQ into a SetGroupNameIqRequest object. Each parse call builds a fresh
 * request, lets parseElement read the name child up to the element's end, and returns it;
 * initialDepth is not used.
 */
package jp.co.prirevia.xmpp.annotation.generated;

import java.io.IOException;

import org.jivesoftware.smack.SmackException;
import org.jivesoftware.smack.packet.IQ;
import org.jivesoftware.smack.provider.IQProvider;
import org.xmlpull.v1.XmlPullParser;
import org.xmlpull.v1.XmlPullParserException;

public class SetGroupNameIqRequest_jp_co_prirevia_xmpp_group_iq_IqProvider extends IQProvider
{
     public static final String ELEMENT_NAME = "rename";
    public static final String NAMESPACE = "xmpp:join:group";

    @Override
    public IQ parse(XmlPullParser parser, int initialDepth) throws XmlPullParserException, IOException, SmackException
    {
        SetGroupNameIqRequest_jp_co_prirevia_xmpp_group_iq_IQ iq = new SetGroupNameIqRequest_jp_co_prirevia_xmpp_group_iq_IQ();
        iq.parseElement(parser);

        return iq;
    }

   

}
