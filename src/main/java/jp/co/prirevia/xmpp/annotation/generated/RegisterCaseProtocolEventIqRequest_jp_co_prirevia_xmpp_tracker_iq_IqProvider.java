/*
 * Smack IQ provider for emergency_event in xmpp:join:tracker. Each parse call creates a new
 * request of type set and lets its parseElement read the action attribute and the child values
 * from the current element. initialDepth is not used, because parseElement follows the depth
 * itself.
 */
package jp.co.prirevia.xmpp.annotation.generated;

import java.io.IOException;

import org.jivesoftware.smack.SmackException;
import org.jivesoftware.smack.packet.IQ;
import org.jivesoftware.smack.provider.IQProvider;
import org.xmlpull.v1.XmlPullParser;
import org.xmlpull.v1.XmlPullParserException;

public class RegisterCaseProtocolEventIqRequest_jp_co_prirevia_xmpp_tracker_iq_IqProvider extends IQProvider {

    public static final String ELEMENT_NAME = "emergency_event";

    public static final String NAMESPACE = "xmpp:join:tracker";

    @Override
    public IQ parse(XmlPullParser parser, int initialDepth)
            throws XmlPullParserException, IOException, SmackException {
        RegisterCaseProtocolEventIqRequest_jp_co_prirevia_xmpp_tracker_iq_IQ packet = new RegisterCaseProtocolEventIqRequest_jp_co_prirevia_xmpp_tracker_iq_IQ();
        packet.parseElement(parser);
        return packet;
    }

}
