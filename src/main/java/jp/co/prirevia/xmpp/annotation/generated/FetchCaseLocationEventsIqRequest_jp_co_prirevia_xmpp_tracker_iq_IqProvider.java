/*
 * Smack IQ provider for "events_list" in "xmpp:join:tracker" that creates a new get-type
 * events_list request and lets its parseElement read the element from the parser's current start
 * tag, ignoring initialDepth. Exceptions inside parseElement are traced there, so a partly read
 * request can still be returned.
 */
package jp.co.prirevia.xmpp.annotation.generated;

import java.io.IOException;

import org.jivesoftware.smack.SmackException;
import org.jivesoftware.smack.packet.IQ;
import org.jivesoftware.smack.provider.IQProvider;
import org.xmlpull.v1.XmlPullParser;
import org.xmlpull.v1.XmlPullParserException;

public class FetchCaseLocationEventsIqRequest_jp_co_prirevia_xmpp_tracker_iq_IqProvider extends IQProvider {
    public final static String ELEMENT_NAME = "events_list";
    public final static String NAMESPACE = "xmpp:join:tracker";
    @Override
    public IQ parse(XmlPullParser parser, int initialDepth) throws XmlPullParserException, IOException, SmackException {
        FetchCaseLocationEventsIqRequest_jp_co_prirevia_xmpp_tracker_iq_IQ iq = new FetchCaseLocationEventsIqRequest_jp_co_prirevia_xmpp_tracker_iq_IQ();
        iq.parseElement(parser);
        return iq;
    }
}
