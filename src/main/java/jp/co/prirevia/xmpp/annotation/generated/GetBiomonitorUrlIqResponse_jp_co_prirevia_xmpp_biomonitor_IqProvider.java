/*
 * Builds the monitor_url response object for an incoming stanza: parse creates a fresh instance
 * and lets it read the url child from the parser.
 */
package jp.co.prirevia.xmpp.annotation.generated;

import java.io.IOException;

import org.jivesoftware.smack.SmackException;
import org.jivesoftware.smack.packet.IQ;
import org.jivesoftware.smack.provider.IQProvider;
import org.xmlpull.v1.XmlPullParser;
import org.xmlpull.v1.XmlPullParserException;

public class GetBiomonitorUrlIqResponse_jp_co_prirevia_xmpp_biomonitor_IqProvider extends IQProvider {
	public static final String ELEMENT_NAME = GetBiomonitorUrlIqResponse_jp_co_prirevia_xmpp_biomonitor_IQ.ELEMENT_NAME;
	public static final String NAMESPACE = GetBiomonitorUrlIqResponse_jp_co_prirevia_xmpp_biomonitor_IQ.NAMESPACE;

	@Override
	public IQ parse(XmlPullParser parser, int initialDepth) throws XmlPullParserException, IOException, SmackException {
		final GetBiomonitorUrlIqResponse_jp_co_prirevia_xmpp_biomonitor_IQ iq = new GetBiomonitorUrlIqResponse_jp_co_prirevia_xmpp_biomonitor_IQ();

		// Because parseElement swallows and logs exceptions, parse always returns this instance
		// unless an Error escapes, with mUrl null if no url child was read.
		iq.parseElement(parser);

		return iq;
	}
}
