/*
 * Builds the request IQ for share_xca_retrieve in xmpp:join:exam from an incoming XML child
 * element, leaving all of the reading to the IQ class's parseElement.
 */
package jp.co.prirevia.xmpp.annotation.generated;

import java.io.IOException;

import org.jivesoftware.smack.SmackException;
import org.jivesoftware.smack.packet.IQ;
import org.jivesoftware.smack.provider.IQProvider;
import org.xmlpull.v1.XmlPullParser;
import org.xmlpull.v1.XmlPullParserException;

public class GetMedicalRecordShareIdentifierIqRequest_jp_co_prirevia_xmpp_exam_iq_IqProvider extends IQProvider {
  public static final String NAMESPACE = "xmpp:join:exam";

  public static final String ELEMENT_NAME = "share_xca_retrieve";

  /**
   * Parse the GetMedicalRecordShareIdentifierIqRequest_jp_co_prirevia_xmpp_exam_iq_IQ.
   *
   * @param parser parser
   * @param initialDepth  initialDepth
   * @return GetMedicalRecordShareIdentifierIqRequest_jp_co_prirevia_xmpp_exam_iq_IQ
   * @exception XmlPullParserException XmlPullParserException
   * @exception IOException IOException
   * @exception SmackException SmackException
   */
  @Override
  public IQ parse(XmlPullParser parser, int initialDepth) throws XmlPullParserException, IOException, SmackException {
    // A new instance is made per stanza, so parsed state is never shared between calls.
    // initialDepth is not used, because the IQ finds its own end by depth.
    GetMedicalRecordShareIdentifierIqRequest_jp_co_prirevia_xmpp_exam_iq_IQ iqGetMedicalRecordShareIdentifierIqRequest_jp_co_prirevia_xmpp_exam_iq_IQ = new GetMedicalRecordShareIdentifierIqRequest_jp_co_prirevia_xmpp_exam_iq_IQ();
    // Failures inside parseElement are logged there rather than thrown, so a partly filled
    // instance is still returned.
    iqGetMedicalRecordShareIdentifierIqRequest_jp_co_prirevia_xmpp_exam_iq_IQ.parseElement(parser);
    return iqGetMedicalRecordShareIdentifierIqRequest_jp_co_prirevia_xmpp_exam_iq_IQ;
  }
}
