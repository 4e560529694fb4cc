package jp.co.prirevia.xmpp.annotation.generated;

import java.io.IOException;

import org.jivesoftware.smack.SmackException;
import org.jivesoftware.smack.packet.IQ;
import org.jivesoftware.smack.provider.IQProvider;
import org.xmlpull.v1.XmlPullParser;
import org.xmlpull.v1.XmlPullParserException;

/**
 * Provider for GetGroupInvitationsIqResponse_jp_co_prirevia_xmpp_group_iq_IQ.
 */
public class GetGroupInvitationsIqResponse_jp_co_prirevia_xmpp_group_iq_IqProvider
    extends IQProvider {

  public static final String ELEMENT_NAME = "invitations";
  public static final String NAMESPACE = "xmpp:join:group";

  /**
   * Parse method.
   *
   * @param parser xml pull parser
   * @param initialDepth startup depth
   * @return IQ from XML
   * @throws XmlPullParserException on error
   * @throws IOException on I/O error
   * @throws SmackException on smack error
   */
  @Override
  public IQ parse(XmlPullParser parser, int initialDepth)
      throws XmlPullParserException, IOException, SmackException {

    // Instantiating the IQ triggers its static registration of this provider type. parseElement
    // reads from the current depth, so the parser must be on the invitations start tag;
    // initialDepth is not used.
    GetGroupInvitationsIqResponse_jp_co_prirevia_xmpp_group_iq_IQ iq =
        new GetGroupInvitationsIqResponse_jp_co_prirevia_xmpp_group_iq_IQ();
    iq.parseElement(parser);
    return iq;
  }
}
