/*
 * Turns an incoming invite IQ into a packet object. parse creates a fresh
 * InviteUserToJoinGroupIqRequest_jp_co_prirevia_xmpp_group_iq_IQ and lets that packet read its own
 * content from the parser, so every parsing rule lives in the packet class.
 */
package jp.co.prirevia.xmpp.annotation.generated;

import java.io.IOException;

import org.jivesoftware.smack.SmackException;
import org.jivesoftware.smack.packet.IQ;
import org.jivesoftware.smack.provider.IQProvider;
import org.xmlpull.v1.XmlPullParser;
import org.xmlpull.v1.XmlPullParserException;

/**
 * Implementation of {@link org.jivesoftware.smack.provider.IQProvider} for the
 * InviteUserToJoinGroupIqRequest packet.
 */
public class InviteUserToJoinGroupIqRequest_jp_co_prirevia_xmpp_group_iq_IqProvider extends IQProvider
{
    /**
     * Same pair as the invited-users element, "invite" in "xmpp:join:group".
     */
    public static final String ELEMENT_NAME = "invite";
    public static final String NAMESPACE = "xmpp:join:group";

    /**
     * The depth argument is not consulted. The packet's parseElement alone decides how far the
     * parser advances before the packet is returned.
     */
    @Override
    public IQ parse(XmlPullParser parser, int depth)
        throws XmlPullParserException, IOException, SmackException
    {
        InviteUserToJoinGroupIqRequest_jp_co_prirevia_xmpp_group_iq_IQ packet = new InviteUserToJoinGroupIqRequest_jp_co_prirevia_xmpp_group_iq_IQ();

        packet.parseElement(parser);

        return packet;
    }
}
