/*
 * Lets Smack turn a groups element into a get-type request object. parse builds a new request IQ
 * and lets its parseElement consume the element up to its end tag. The initialDepth argument is
 * ignored. The constants equal the response provider's: groups in xmpp:join:group.
 */
package jp.co.prirevia.xmpp.annotation.generated;

import java.io.IOException;

import org.jivesoftware.smack.SmackException;
import org.jivesoftware.smack.packet.IQ;
import org.jivesoftware.smack.provider.IQProvider;
import org.xmlpull.v1.XmlPullParser;
import org.xmlpull.v1.XmlPullParserException;

public class GetGroupsIqRequest_jp_co_prirevia_xmpp_group_iq_IqProvider extends
        IQProvider {
    public static final String ELEMENT_NAME = "groups";

    public static final String NAMESPACE = "xmpp:join:group";

    @Override
    public IQ parse(XmlPullParser parser,
            int initialDepth) throws XmlPullParserException, IOException, SmackException {
        GetGroupsIqRequest_jp_co_prirevia_xmpp_group_iq_IQ iq = new GetGroupsIqRequest_jp_co_prirevia_xmpp_group_iq_IQ();
        iq.parseElement(parser);
        return iq;
    }
}
