/*
 * Parses an incoming pdq_supplier_list result: parse builds a fresh response object, lets its
 * parseElement read from the parser's current position, and returns it even if parsing stopped
 * early. The response class registers this provider when it loads.
 */
package jp.co.prirevia.xmpp.annotation.generated;

import java.io.IOException;

import org.jivesoftware.smack.SmackException;
import org.jivesoftware.smack.packet.IQ;
import org.jivesoftware.smack.provider.IQProvider;
import org.xmlpull.v1.XmlPullParser;
import org.xmlpull.v1.XmlPullParserException;

public class SearchPatientsIqResponse_jp_co_prirevia_xmpp_exam_iq_IqProvider  extends IQProvider{

    public static final String ELEMENT_NAME = "pdq_supplier_list";
    public static final String NAMESPACE = "xmpp:join:exam";
	/**
	 * Refer to IQProvider
	 */
	@Override
	public IQ parse(XmlPullParser parser, int initialDepth) throws XmlPullParserException, IOException, SmackException {
		SearchPatientsIqResponse_jp_co_prirevia_xmpp_exam_iq_IQ value = new SearchPatientsIqResponse_jp_co_prirevia_xmpp_exam_iq_IQ();
        value.parseElement(parser);
		return value;
	}

}
