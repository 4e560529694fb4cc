/*
 * Smack IQ provider, registered by the static block of the response class, that parses a
 * monitor_date_list result into a new
 * GetBiomonitorDatesIqResponse_jp_co_prirevia_xmpp_biomonitor_IQ.
 */
package jp.co.prirevia.xmpp.annotation.generated;

import java.io.IOException;

import org.jivesoftware.smack.SmackException;
import org.jivesoftware.smack.packet.IQ;
import org.jivesoftware.smack.provider.IQProvider;
import org.xmlpull.v1.XmlPullParser;
import org.xmlpull.v1.XmlPullParserException;

/**
 * Provider for GetBiomonitorDatesIqResponse
 */
public class GetBiomonitorDatesIqResponse_jp_co_prirevia_xmpp_biomonitor_IqProvider extends IQProvider {

    public static final String NAMESPACE = "xmpp:join:mfer";
    public static final String ELEMENT_NAME = "monitor_date_list";

    @Override
    public IQ parse(final XmlPullParser parser, final int initialDepth) throws XmlPullParserException, IOException, SmackException {
        final GetBiomonitorDatesIqResponse_jp_co_prirevia_xmpp_biomonitor_IQ tangoReceipt = new GetBiomonitorDatesIqResponse_jp_co_prirevia_xmpp_biomonitor_IQ();
        tangoReceipt.parseElement(parser);
        return tangoReceipt;
    }

}
