package jp.co.prirevia.xmpp.annotation.generated;

import java.io.IOException;

import org.jivesoftware.smack.SmackException;
import org.jivesoftware.smack.packet.IQ;
import org.jivesoftware.smack.provider.IQProvider;
import org.xmlpull.v1.XmlPullParser;
import org.xmlpull.v1.XmlPullParserException;

/**
 * Provider for GetGroupInvitationsIqRequest_jp_co_prirevia_xmpp_group_iq_IQ.
 */
public class GetGroupInvitationsIqRequest_jp_co_prirevia_xmpp_group_iq_IqProvider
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

    // Returns a fresh IQ holding no data. parseElement still reads up to the invitations end tag,
    // so the parser must start on that start tag; initialDepth is not used.
    GetGroupInvitationsIqRequest_jp_co_prirevia_xmpp_group_iq_IQ iq =
        new GetGroupInvitationsIqRequest_jp_co_prirevia_xmpp_group_iq_IQ();
    iq.parseElement(parser);
    return iq;
  }
}
