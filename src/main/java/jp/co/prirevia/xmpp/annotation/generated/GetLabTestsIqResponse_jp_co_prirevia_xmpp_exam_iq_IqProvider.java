/*
 * Parses an incoming xca_retrieve_oml element in the exam namespace into a new response object
 * through its parseElement. The response class registers this provider when it is initialized, and
 * these constants repeat that class's pair.
 */
package jp.co.prirevia.xmpp.annotation.generated;

import java.io.IOException;

import org.jivesoftware.smack.SmackException;
import org.jivesoftware.smack.packet.IQ;
import org.jivesoftware.smack.provider.IQProvider;
import org.xmlpull.v1.XmlPullParser;
import org.xmlpull.v1.XmlPullParserException;

public class GetLabTestsIqResponse_jp_co_prirevia_xmpp_exam_iq_IqProvider extends IQProvider {
    
    public static final String NAMESPACE = "xmpp:join:exam";
    public static final String ELEMENT_NAME = "xca_retrieve_oml";
    
    /**
     * Creates a fresh instance for every stanza, so parsed fields and groups are never shared
     * between calls.
     */
    @Override public IQ parse(XmlPullParser parser,int depth) throws XmlPullParserException, IOException, SmackException {
        GetLabTestsIqResponse_jp_co_prirevia_xmpp_exam_iq_IQ genObj = new GetLabTestsIqResponse_jp_co_prirevia_xmpp_exam_iq_IQ();
        genObj.parseElement(parser);
        return genObj;
    }
}
