package jp.co.prirevia.xmpp.annotation.generated;

import java.io.IOException;

import org.jivesoftware.smack.SmackException;
import org.jivesoftware.smack.packet.IQ;
import org.jivesoftware.smack.provider.IQProvider;
import org.xmlpull.v1.XmlPullParser;
import org.xmlpull.v1.XmlPullParserException;

/**
 * Provider for GetDicomUrlIqRequest_jp_co_prirevia_xmpp_dicom_IQ.
 */
public class GetDicomUrlIqRequest_jp_co_prirevia_xmpp_dicom_IqProvider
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

    // Builds a fresh IQ for each stanza. parseElement takes its depth from the parser's current
    // position, so the parser must sit on the media start tag, and initialDepth is not used.
    GetDicomUrlIqRequest_jp_co_prirevia_xmpp_dicom_IQ iq =
        new GetDicomUrlIqRequest_jp_co_prirevia_xmpp_dicom_IQ();
    iq.parseElement(parser);
    return iq;
  }
}
