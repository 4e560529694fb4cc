/*
 * Builds the monitor_time_list response object for an incoming stanza: parse creates a fresh
 * instance and lets it read its own child element from the parser.
 */
package jp.co.prirevia.xmpp.annotation.generated;

import java.io.IOException;

import org.jivesoftware.smack.SmackException;
import org.jivesoftware.smack.packet.IQ;
import org.jivesoftware.smack.provider.IQProvider;
import org.xmlpull.v1.XmlPullParser;
import org.xmlpull.v1.XmlPullParserException;

public class GetBiomonitorTimesIqResponse_jp_co_prirevia_xmpp_biomonitor_IqProvider extends IQProvider {
	public static final String ELEMENT_NAME = GetBiomonitorTimesIqResponse_jp_co_prirevia_xmpp_biomonitor_IQ.ELEMENT_NAME;
	public static final String NAMESPACE = GetBiomonitorTimesIqResponse_jp_co_prirevia_xmpp_biomonitor_IQ.NAMESPACE;

	@Override
	public IQ parse(XmlPullParser parser, int initialDepth) throws XmlPullParserException, IOException, SmackException {
		final GetBiomonitorTimesIqResponse_jp_co_prirevia_xmpp_biomonitor_IQ iq = new GetBiomonitorTimesIqResponse_jp_co_prirevia_xmpp_biomonitor_IQ();

		// parseElement catches and logs its own exceptions, so parse returns the instance even
		// when reading stopped partway, with whatever fields were filled by then.
		iq.parseElement(parser);

		return iq;
	}
}
