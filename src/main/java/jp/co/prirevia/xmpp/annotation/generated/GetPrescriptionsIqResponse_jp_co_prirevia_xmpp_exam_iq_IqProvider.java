/*
 * Turns an incoming xca_retrieve_omp IQ into a new instance of the matching IQ class by letting
 * its parseElement read the parser; initialDepth is ignored, and that IQ class's static block
 * registers this provider.
 */
package jp.co.prirevia.xmpp.annotation.generated;

import java.io.IOException;

import org.jivesoftware.smack.SmackException;
import org.jivesoftware.smack.packet.IQ;
import org.jivesoftware.smack.provider.IQProvider;
import org.xmlpull.v1.XmlPullParser;
import org.xmlpull.v1.XmlPullParserException;

public class GetPrescriptionsIqResponse_jp_co_prirevia_xmpp_exam_iq_IqProvider extends
    IQProvider {
  public static final String ELEMENT_NAME = "xca_retrieve_omp";
  public static final String NAMESPACE = "xmpp:join:exam";

  @Override
  public IQ parse(XmlPullParser parser, int initialDepth) throws XmlPullParserException,
      IOException, SmackException {
    final GetPrescriptionsIqResponse_jp_co_prirevia_xmpp_exam_iq_IQ iq = new GetPrescriptionsIqResponse_jp_co_prirevia_xmpp_exam_iq_IQ();
    // parseElement catches its own errors, so an instance comes back even when the XML was only
    // partly read.
    iq.parseElement(parser);
    return iq;
  }
}
