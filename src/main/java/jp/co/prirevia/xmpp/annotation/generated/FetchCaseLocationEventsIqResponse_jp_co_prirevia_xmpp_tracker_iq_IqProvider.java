/*
 * Gives Smack a parser for the events_list IQ: each parse call builds a fresh response object and
 * fills it from the parser.
 */
package jp.co.prirevia.xmpp.annotation.generated;

import java.io.IOException;

import org.jivesoftware.smack.SmackException;
import org.jivesoftware.smack.packet.IQ;
import org.jivesoftware.smack.provider.IQProvider;
import org.xmlpull.v1.XmlPullParser;
import org.xmlpull.v1.XmlPullParserException;

public class FetchCaseLocationEventsIqResponse_jp_co_prirevia_xmpp_tracker_iq_IqProvider extends IQProvider {
   public static final String NAMESPACE = "xmpp:join:tracker";
   public static final String ELEMENT_NAME = "events_list";

   public FetchCaseLocationEventsIqResponse_jp_co_prirevia_xmpp_tracker_iq_IqProvider() {
   }

   @Override
   public IQ parse(XmlPullParser parser, int initialDepth) throws XmlPullParserException, IOException, SmackException {
      FetchCaseLocationEventsIqResponse_jp_co_prirevia_xmpp_tracker_iq_IQ iq = new FetchCaseLocationEventsIqResponse_jp_co_prirevia_xmpp_tracker_iq_IQ();
      // Reading continues up to the events_list end tag, and parse errors are traced inside
      // parseElement rather than thrown.
      iq.parseElement(parser);
      return iq;
   }
}
