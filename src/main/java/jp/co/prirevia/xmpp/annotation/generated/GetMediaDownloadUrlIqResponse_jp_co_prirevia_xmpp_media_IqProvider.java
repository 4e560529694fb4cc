/*
 * Smack IQ provider registered by the response class. parse creates an empty
 * GetMediaDownloadUrlIqResponse_jp_co_prirevia_xmpp_media_IQ and fills it through parseElement
 * from the parser's current element.
 */
package jp.co.prirevia.xmpp.annotation.generated;

import org.jivesoftware.smack.SmackException;
import org.jivesoftware.smack.packet.IQ;
import org.jivesoftware.smack.provider.IQProvider;
import org.xmlpull.v1.XmlPullParser;
import org.xmlpull.v1.XmlPullParserException;

public class GetMediaDownloadUrlIqResponse_jp_co_prirevia_xmpp_media_IqProvider extends IQProvider {
  public static final String ELEMENT_NAME = "download";

  public static final String NAMESPACE = "xmpp:join:media:s3";
  
  @Override
  public IQ parse(XmlPullParser parser, int initialDepth) throws XmlPullParserException,
      java.io.IOException, SmackException {
    GetMediaDownloadUrlIqResponse_jp_co_prirevia_xmpp_media_IQ result = new GetMediaDownloadUrlIqResponse_jp_co_prirevia_xmpp_media_IQ();
    // The parser ends on the element's closing tag once parseElement returns.
    result.parseElement(parser);
    return result;
  }
}
