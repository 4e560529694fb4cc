/*
 * Parses an incoming xca_retrieve_oml element in the exam namespace into a new request object
 * through its parseElement. The shown request class never registers this provider, and these
 * constants repeat that class's element and namespace.
 */
package jp.co.prirevia.xmpp.annotation.generated;

import java.io.IOException;

import org.jivesoftware.smack.SmackException;
import org.jivesoftware.smack.packet.IQ;
import org.jivesoftware.smack.provider.IQProvider;
import org.xmlpull.v1.XmlPullParser;
import org.xmlpull.v1.XmlPullParserException;

public class GetLabTestsIqRequest_jp_co_prirevia_xmpp_exam_iq_IqProvider extends IQProvider {
    
    public static final String NAMESPACE = "xmpp:join:exam";
    public static final String ELEMENT_NAME = "xca_retrieve_oml";
    
    @Override public IQ parse(XmlPullParser parser,int depth) throws XmlPullParserException, IOException, SmackException {
        GetLabTestsIqRequest_jp_co_prirevia_xmpp_exam_iq_IQ genObj = new GetLabTestsIqRequest_jp_co_prirevia_xmpp_exam_iq_IQ();
        genObj.parseElement(parser);
        return genObj;
    }
}
