/*
 * Smack IQ provider for "case" in "xmpp:join:tracker" that creates a new get-type case request and
 * lets its parseElement read the element from the parser's current start tag; the initialDepth
 * argument is not used.
 */
package jp.co.prirevia.xmpp.annotation.generated;

import java.io.IOException;

import org.jivesoftware.smack.SmackException;
import org.jivesoftware.smack.packet.IQ;
import org.jivesoftware.smack.provider.IQProvider;
import org.xmlpull.v1.XmlPullParser;
import org.xmlpull.v1.XmlPullParserException;

public class FetchCaseIqRequest_jp_co_prirevia_xmpp_tracker_iq_IqProvider extends IQProvider {
    public final static String ELEMENT_NAME = "case";
    public final static String NAMESPACE = "xmpp:join:tracker";
    @Override
    public IQ parse(XmlPullParser parser, int initialDepth) throws XmlPullParserException, IOException, SmackException {
        FetchCaseIqRequest_jp_co_prirevia_xmpp_tracker_iq_IQ iq = new FetchCaseIqRequest_jp_co_prirevia_xmpp_tracker_iq_IQ();
        iq.parseElement(parser);
        return iq;
    }
}
