/*
 * Turns an incoming kick IQ into a KickUserFromGroupIqRequest_jp_co_prirevia_xmpp_group_iq_IQ.
 * parse creates the packet, which starts as type set, and lets its parseElement read the <user>
 * children into its user collection.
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
 * KickUserFromGroupIqRequest packet.
 */
public class KickUserFromGroupIqRequest_jp_co_prirevia_xmpp_group_iq_IqProvider extends IQProvider
{
    /**
     * These match the constants the packet passes to its IqBase constructor.
     */
    public static final String ELEMENT_NAME = "kick";
    public static final String NAMESPACE = "xmpp:join:group";

    /**
     * The depth argument is ignored. The packet's parseElement catches its own parse errors, so a
     * malformed body still yields a packet holding the users read before the failure.
     */
    @Override
    public IQ parse(XmlPullParser parser, int depth)
        throws XmlPullParserException, IOException, SmackException
    {
        KickUserFromGroupIqRequest_jp_co_prirevia_xmpp_group_iq_IQ packet = new KickUserFromGroupIqRequest_jp_co_prirevia_xmpp_group_iq_IQ();

        packet.parseElement(parser);

        return packet;
    }
}
