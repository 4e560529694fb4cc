/*
 * Builds the monitor_url request object for an incoming stanza: parse creates a new instance and
 * lets it read the date, time, tenantid and lifescopeid children.
 */
package jp.co.prirevia.xmpp.annotation.generated;

import java.io.IOException;

import org.jivesoftware.smack.SmackException;
import org.jivesoftware.smack.packet.IQ;
import org.jivesoftware.smack.provider.IQProvider;
import org.xmlpull.v1.XmlPullParser;
import org.xmlpull.v1.XmlPullParserException;

public class GetBiomonitorUrlIqRequest_jp_co_prirevia_xmpp_biomonitor_IqProvider extends IQProvider {
	public static final String ELEMENT_NAME = GetBiomonitorUrlIqRequest_jp_co_prirevia_xmpp_biomonitor_IQ.ELEMENT_NAME;
	public static final String NAMESPACE = GetBiomonitorUrlIqRequest_jp_co_prirevia_xmpp_biomonitor_IQ.NAMESPACE;

	@Override
	public IQ parse(XmlPullParser parser, int initialDepth) throws XmlPullParserException, IOException, SmackException {
		final GetBiomonitorUrlIqRequest_jp_co_prirevia_xmpp_biomonitor_IQ iq = new GetBiomonitorUrlIqRequest_jp_co_prirevia_xmpp_biomonitor_IQ();

		// Exceptions raised while reading are caught inside parseElement, so an instance is
		// returned even if only some of its fields were filled.
		iq.parseElement(parser);

		return iq;
	}
}
