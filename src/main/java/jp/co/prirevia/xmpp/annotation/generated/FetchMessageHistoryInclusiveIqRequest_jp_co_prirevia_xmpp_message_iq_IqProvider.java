/*
 * Gives Smack a parser that builds a fresh history-inclusive request for each call and fills it
 * from the current element.
 */
package jp.co.prirevia.xmpp.annotation.generated;

import java.io.IOException;

import org.jivesoftware.smack.SmackException;
import org.jivesoftware.smack.packet.IQ;
import org.jivesoftware.smack.provider.IQProvider;
import org.xmlpull.v1.XmlPullParser;
import org.xmlpull.v1.XmlPullParserException;

public class FetchMessageHistoryInclusiveIqRequest_jp_co_prirevia_xmpp_message_iq_IqProvider extends IQProvider {
   public static final String NAMESPACE = "xmpp:join:history";
   public static final String ELEMENT_NAME = "history-inclusive";

   public FetchMessageHistoryInclusiveIqRequest_jp_co_prirevia_xmpp_message_iq_IqProvider() {
   }

   @Override
   public IQ parse(XmlPullParser parser, int initialDepth) throws XmlPullParserException, IOException, SmackException {
      FetchMessageHistoryInclusiveIqRequest_jp_co_prirevia_xmpp_message_iq_IQ iq = new FetchMessageHistoryInclusiveIqRequest_jp_co_prirevia_xmpp_message_iq_IQ();
      // Reads attributes and children up to the end tag; parse errors are traced in parseElement
      // rather than thrown.
      iq.parseElement(parser);
      return iq;
   }
}
