/*
 * Smack IQ provider registered by the server-info response class. parse builds an empty
 * GetMediaServerInfoIqResponse_jp_co_prirevia_xmpp_media_IQ and lets parseElement take secret,
 * user and url from the current element.
 */
package jp.co.prirevia.xmpp.annotation.generated;

import org.jivesoftware.smack.SmackException;
import org.jivesoftware.smack.packet.IQ;
import org.jivesoftware.smack.provider.IQProvider;
import org.xmlpull.v1.XmlPullParser;
import org.xmlpull.v1.XmlPullParserException;

public class GetMediaServerInfoIqResponse_jp_co_prirevia_xmpp_media_IqProvider extends IQProvider {
  public static final String ELEMENT_NAME = "server-info";

  public static final String NAMESPACE = "xmpp:join:media";
  
  @Override
  public IQ parse(XmlPullParser parser, int initialDepth) throws XmlPullParserException,
      java.io.IOException, SmackException {
    GetMediaServerInfoIqResponse_jp_co_prirevia_xmpp_media_IQ result = new GetMediaServerInfoIqResponse_jp_co_prirevia_xmpp_media_IQ();
    // The parser must still be on the start tag here for the attributes to be read.
    result.parseElement(parser);
    return result;
  }
}
