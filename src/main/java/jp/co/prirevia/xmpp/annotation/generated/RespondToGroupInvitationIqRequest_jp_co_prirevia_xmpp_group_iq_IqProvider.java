/*
 * Turns an incoming invitation_reply element in the xmpp:join:group namespace into a new
 * RespondToGroupInvitationIqRequest_jp_co_prirevia_xmpp_group_iq_IQ, whose parseElement reads from
 * the start tag where Smack positions the parser.
 */
package jp.co.prirevia.xmpp.annotation.generated;

import java.io.IOException;

import org.jivesoftware.smack.SmackException;
import org.jivesoftware.smack.packet.IQ;
import org.jivesoftware.smack.provider.IQProvider;
import org.xmlpull.v1.XmlPullParser;
import org.xmlpull.v1.XmlPullParserException;

/**
 * Auto generated smack IQ provider.
 */
public class RespondToGroupInvitationIqRequest_jp_co_prirevia_xmpp_group_iq_IqProvider extends IQProvider {

    public static final String ELEMENT_NAME = "invitation_reply";
    public static final String NAMESPACE = "xmpp:join:group";

    @Override
    public IQ parse(XmlPullParser parser, int initialDepth) throws XmlPullParserException, IOException, SmackException
    {
        RespondToGroupInvitationIqRequest_jp_co_prirevia_xmpp_group_iq_IQ iq = new RespondToGroupInvitationIqRequest_jp_co_prirevia_xmpp_group_iq_IQ();
        // parseElement catches its own exceptions, so a malformed element still yields an IQ,
        // possibly with mAccept unset.
        iq.parseElement(parser);

        return iq;
    }
}
