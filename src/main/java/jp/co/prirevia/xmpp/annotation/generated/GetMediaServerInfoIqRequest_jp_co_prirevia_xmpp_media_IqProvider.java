/*
 * Smack IQ provider for the server-info request. parse creates an empty
 * GetMediaServerInfoIqRequest_jp_co_prirevia_xmpp_media_IQ and lets parseElement consume the
 * element from the parser.
 */
package jp.co.prirevia.xmpp.annotation.generated;

import org.jivesoftware.smack.SmackException;
import org.jivesoftware.smack.packet.IQ;
import org.jivesoftware.smack.provider.IQProvider;
import org.xmlpull.v1.XmlPullParser;
import org.xmlpull.v1.XmlPullParserException;

public class GetMediaServerInfoIqRequest_jp_co_prirevia_xmpp_media_IqProvider extends IQProvider {
  public static final String ELEMENT_NAME = "server-info";

  public static final String NAMESPACE = "xmpp:join:media";
  
  @Override
  public IQ parse(XmlPullParser parser, int initialDepth) throws XmlPullParserException,
      java.io.IOException, SmackException {
    GetMediaServerInfoIqRequest_jp_co_prirevia_xmpp_media_IQ result = new GetMediaServerInfoIqRequest_jp_co_prirevia_xmpp_media_IQ();
    // The packet carries no data, so this call only moves the parser to the element's closing tag.
    result.parseElement(parser);
    return result;
  }
}
