/*
 * Builds the prescriptions request IQ for xca_retrieve_omp in xmpp:join:exam from an incoming
 * element, leaving all of the reading to the IQ's parseElement.
 */
package jp.co.prirevia.xmpp.annotation.generated;

import java.io.IOException;

import org.jivesoftware.smack.SmackException;
import org.jivesoftware.smack.packet.IQ;
import org.jivesoftware.smack.provider.IQProvider;
import org.xmlpull.v1.XmlPullParser;
import org.xmlpull.v1.XmlPullParserException;

public class GetPrescriptionsIqRequest_jp_co_prirevia_xmpp_exam_iq_IqProvider extends IQProvider {
  public static final String NAMESPACE = "xmpp:join:exam";

  public static final String ELEMENT_NAME = "xca_retrieve_omp";

  /**
   * Parse the GetPrescriptionsIqRequest_jp_co_prirevia_xmpp_exam_iq_IQ.
   *
   * @param parser parser
   * @param initialDepth  initialDepth
   * @return GetPrescriptionsIqRequest_jp_co_prirevia_xmpp_exam_iq_IQ
   * @exception XmlPullParserException XmlPullParserException
   * @exception IOException IOException
   * @exception SmackException SmackException
   */
  @Override
  public IQ parse(XmlPullParser parser, int initialDepth) throws XmlPullParserException, IOException, SmackException {
    // One fresh instance is made per parsed stanza. initialDepth is ignored because the IQ stops
    // by comparing parser depths itself.
    GetPrescriptionsIqRequest_jp_co_prirevia_xmpp_exam_iq_IQ iqGetPrescriptionsIqRequest_jp_co_prirevia_xmpp_exam_iq_IQ = new GetPrescriptionsIqRequest_jp_co_prirevia_xmpp_exam_iq_IQ();
    // parseElement logs errors rather than throwing them, so the returned object may hold only
    // some fields.
    iqGetPrescriptionsIqRequest_jp_co_prirevia_xmpp_exam_iq_IQ.parseElement(parser);
    return iqGetPrescriptionsIqRequest_jp_co_prirevia_xmpp_exam_iq_IQ;
  }
}
