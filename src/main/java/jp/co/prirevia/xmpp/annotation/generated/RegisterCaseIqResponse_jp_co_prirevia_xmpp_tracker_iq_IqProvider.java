/*
 * A Smack IQ provider that ProviderManager uses for register_case in xmpp:join:tracker once the
 * response class has registered it. It creates a new response IQ and lets its parseElement consume
 * the child. Parse errors are logged there, so a partly filled IQ is still returned.
 */
package jp.co.prirevia.xmpp.annotation.generated;

import java.io.IOException;

import org.jivesoftware.smack.SmackException;
import org.jivesoftware.smack.packet.IQ;
import org.jivesoftware.smack.provider.IQProvider;
import org.xmlpull.v1.XmlPullParser;
import org.xmlpull.v1.XmlPullParserException;

public class RegisterCaseIqResponse_jp_co_prirevia_xmpp_tracker_iq_IqProvider extends IQProvider {

	public static final String ELEMENT_NAME = "register_case";
	public static final String NAMESPACE = "xmpp:join:tracker";


    @Override
    public IQ parse(XmlPullParser parser, int initialDepth) throws XmlPullParserException, IOException, SmackException{
    	RegisterCaseIqResponse_jp_co_prirevia_xmpp_tracker_iq_IQ obj = new RegisterCaseIqResponse_jp_co_prirevia_xmpp_tracker_iq_IQ();
    	obj.parseElement(parser);
        return obj;
    }
}
