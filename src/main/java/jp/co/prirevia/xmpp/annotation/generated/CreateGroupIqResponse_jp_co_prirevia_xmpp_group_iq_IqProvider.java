/*
 * Smack IQ provider for the success element in xmpp:join:group. The response class registers it in
 * a static block, and each parse builds a fresh response object and delegates to that object's
 * parseElement.
 */
package jp.co.prirevia.xmpp.annotation.generated;

import java.io.IOException;

import org.jivesoftware.smack.SmackException;
import org.jivesoftware.smack.packet.IQ;
import org.jivesoftware.smack.provider.IQProvider;
import org.xmlpull.v1.XmlPullParser;
import org.xmlpull.v1.XmlPullParserException;

public class CreateGroupIqResponse_jp_co_prirevia_xmpp_group_iq_IqProvider extends IQProvider {
    public static final String ELEMENT_NAME = "success";

    public static final String NAMESPACE = "xmpp:join:group";

    @Override
    public IQ parse(final XmlPullParser parser, final int initialDepth) throws XmlPullParserException, IOException, SmackException {
        final CreateGroupIqResponse_jp_co_prirevia_xmpp_group_iq_IQ object = new CreateGroupIqResponse_jp_co_prirevia_xmpp_group_iq_IQ();
        object.parseElement(parser);
        return object;
    }
}
