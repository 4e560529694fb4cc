/*
 * Builds the monitor_list request object for an incoming stanza: parse creates a new instance and
 * lets it read the tenantid child.
 */
package jp.co.prirevia.xmpp.annotation.generated;

import java.io.IOException;

import org.jivesoftware.smack.SmackException;
import org.jivesoftware.smack.packet.IQ;
import org.jivesoftware.smack.provider.IQProvider;
import org.xmlpull.v1.XmlPullParser;
import org.xmlpull.v1.XmlPullParserException;

public class GetBiomonitorsIqRequest_jp_co_prirevia_xmpp_biomonitor_IqProvider extends IQProvider {
	public static final String ELEMENT_NAME = GetBiomonitorsIqRequest_jp_co_prirevia_xmpp_biomonitor_IQ.ELEMENT_NAME;
	public static final String NAMESPACE = GetBiomonitorsIqRequest_jp_co_prirevia_xmpp_biomonitor_IQ.NAMESPACE;

	@Override
	public IQ parse(XmlPullParser parser, int initialDepth) throws XmlPullParserException, IOException, SmackException {
		final GetBiomonitorsIqRequest_jp_co_prirevia_xmpp_biomonitor_IQ iq = new GetBiomonitorsIqRequest_jp_co_prirevia_xmpp_biomonitor_IQ();

		// parseElement handles its own exceptions, so the returned instance may have a null
		// mTenantId when reading fails.
		iq.parseElement(parser);

		return iq;
	}
}
