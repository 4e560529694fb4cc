package jp.co.prirevia.xmpp.annotation.generated;

import java.io.IOException;

import org.jivesoftware.smack.SmackException;
import org.jivesoftware.smack.packet.IQ;
import org.jivesoftware.smack.provider.IQProvider;
import org.xmlpull.v1.XmlPullParser;
import org.xmlpull.v1.XmlPullParserException;

/**
 * Provider for GetDicomUrlIqResponse_jp_co_prirevia_xmpp_dicom_IQ.
 */
public class GetDicomUrlIqResponse_jp_co_prirevia_xmpp_dicom_IqProvider
    extends IQProvider {

  public static final String ELEMENT_NAME = "media";
  public static final String NAMESPACE = "xmpp:join:media:dicom";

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

    // Creating the IQ initializes its class, whose static block registers this provider type.
    // Parsing starts from the parser's current depth, so it must be on the media start tag.
    GetDicomUrlIqResponse_jp_co_prirevia_xmpp_dicom_IQ iq =
        new GetDicomUrlIqResponse_jp_co_prirevia_xmpp_dicom_IQ();
    iq.parseElement(parser);
    return iq;
  }
}
