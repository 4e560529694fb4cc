/*
 * Connects Smack's provider lookup for group-info in xmpp:join:group to the result class. parse
 * creates a new result IQ, lets its parseElement consume the element from the parser's current
 * position, and returns it. The initialDepth argument is not used, because parseElement records
 * the depth itself.
 */
package jp.co.prirevia.xmpp.annotation.generated;

import java.io.IOException;

import org.jivesoftware.smack.SmackException;
import org.jivesoftware.smack.packet.IQ;
import org.jivesoftware.smack.provider.IQProvider;
import org.xmlpull.v1.XmlPullParser;
import org.xmlpull.v1.XmlPullParserException;

public class GetGroupIqResponse_jp_co_prirevia_xmpp_group_iq_IqProvider extends
        IQProvider {
    public static final String ELEMENT_NAME = "group-info";

    public static final String NAMESPACE = "xmpp:join:group";

    @Override
    public IQ parse(XmlPullParser parser,
            int initialDepth) throws XmlPullParserException, IOException, SmackException {
        GetGroupIqResponse_jp_co_prirevia_xmpp_group_iq_IQ iq = new GetGroupIqResponse_jp_co_prirevia_xmpp_group_iq_IQ();
        iq.parseElement(parser);
        return iq;
    }
}
