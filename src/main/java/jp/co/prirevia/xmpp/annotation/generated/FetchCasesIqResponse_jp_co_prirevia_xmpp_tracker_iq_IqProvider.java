/*
 * Lets Smack turn each case_list result into a new response object, which its own parseElement
 * fills.
 */
package jp.co.prirevia.xmpp.annotation.generated;

import java.io.IOException;

import org.jivesoftware.smack.SmackException;
import org.jivesoftware.smack.packet.IQ;
import org.jivesoftware.smack.provider.IQProvider;
import org.xmlpull.v1.XmlPullParser;
import org.xmlpull.v1.XmlPullParserException;

public class FetchCasesIqResponse_jp_co_prirevia_xmpp_tracker_iq_IqProvider extends IQProvider {
   public static final String NAMESPACE = "xmpp:join:tracker";
   public static final String ELEMENT_NAME = "case_list";

   public FetchCasesIqResponse_jp_co_prirevia_xmpp_tracker_iq_IqProvider() {
   }

   @Override
   public IQ parse(XmlPullParser parser, int initialDepth) throws XmlPullParserException, IOException, SmackException {
      FetchCasesIqResponse_jp_co_prirevia_xmpp_tracker_iq_IQ iq = new FetchCasesIqResponse_jp_co_prirevia_xmpp_tracker_iq_IQ();
      // Failures inside parseElement are traced there rather than thrown, so a partly filled
      // response may come back.
      iq.parseElement(parser);
      return iq;
   }
}
