/*
 * Smack IQ provider for the download request. parse builds an empty
 * GetMediaDownloadUrlIqRequest_jp_co_prirevia_xmpp_media_IQ and lets its parseElement read the
 * element at the parser's current position.
 */
package jp.co.prirevia.xmpp.annotation.generated;

import org.jivesoftware.smack.SmackException;
import org.jivesoftware.smack.packet.IQ;
import org.jivesoftware.smack.provider.IQProvider;
import org.xmlpull.v1.XmlPullParser;
import org.xmlpull.v1.XmlPullParserException;

public class GetMediaDownloadUrlIqRequest_jp_co_prirevia_xmpp_media_IqProvider extends IQProvider {
  public static final String ELEMENT_NAME = "download";

  public static final String NAMESPACE = "xmpp:join:media:s3";
  
  @Override
  public IQ parse(XmlPullParser parser, int initialDepth) throws XmlPullParserException,
      java.io.IOException, SmackException {
    GetMediaDownloadUrlIqRequest_jp_co_prirevia_xmpp_media_IQ result = new GetMediaDownloadUrlIqRequest_jp_co_prirevia_xmpp_media_IQ();
    // parseElement consumes input up to the element's closing tag, so the parser is left there
    // when the packet is returned.
    result.parseElement(parser);
    return result;
  }
}
