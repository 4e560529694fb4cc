/*
 * Turns an incoming share_xca_retrieve element in xmpp:join:exam into the response IQ; the
 * response class registers an instance of this provider in its static initializer.
 */
package jp.co.prirevia.xmpp.annotation.generated;

import java.io.IOException;

import org.jivesoftware.smack.SmackException;
import org.jivesoftware.smack.packet.IQ;
import org.jivesoftware.smack.provider.IQProvider;
import org.xmlpull.v1.XmlPullParser;
import org.xmlpull.v1.XmlPullParserException;

public class GetMedicalRecordShareIdentifierIqResponse_jp_co_prirevia_xmpp_exam_iq_IqProvider extends IQProvider {
  public static final String NAMESPACE = "xmpp:join:exam";

  public static final String ELEMENT_NAME = "share_xca_retrieve";

  /**
   * Parse the GetMedicalRecordShareIdentifierIqResponse_jp_co_prirevia_xmpp_exam_iq_IQ.
   *
   * @param parser parser
   * @param initialDepth  initialDepth
   * @return GetMedicalRecordShareIdentifierIqResponse_jp_co_prirevia_xmpp_exam_iq_IQ
   * @exception XmlPullParserException XmlPullParserException
   * @exception IOException IOException
   * @exception SmackException SmackException
   */
  @Override
  public IQ parse(XmlPullParser parser, int initialDepth) throws XmlPullParserException, IOException, SmackException {
    // Each call makes its own instance. initialDepth goes unused because parseElement bounds its
    // reading by the parser's depth.
    GetMedicalRecordShareIdentifierIqResponse_jp_co_prirevia_xmpp_exam_iq_IQ iqGetMedicalRecordShareIdentifierIqResponse_jp_co_prirevia_xmpp_exam_iq_IQ = new GetMedicalRecordShareIdentifierIqResponse_jp_co_prirevia_xmpp_exam_iq_IQ();
    // Parse errors are logged inside parseElement and not thrown, so this returns the instance
    // even when reading stopped early.
    iqGetMedicalRecordShareIdentifierIqResponse_jp_co_prirevia_xmpp_exam_iq_IQ.parseElement(parser);
    return iqGetMedicalRecordShareIdentifierIqResponse_jp_co_prirevia_xmpp_exam_iq_IQ;
  }
}
