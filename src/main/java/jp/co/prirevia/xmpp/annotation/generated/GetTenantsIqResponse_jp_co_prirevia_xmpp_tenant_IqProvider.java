/*
 * Smack IQ provider that builds a GetTenantsIqResponse_jp_co_prirevia_xmpp_tenant_IQ for a list
 * element in xmpp:join:tenant.
 */
package jp.co.prirevia.xmpp.annotation.generated;

import java.io.IOException;

import org.jivesoftware.smack.SmackException;
import org.jivesoftware.smack.packet.IQ;
import org.jivesoftware.smack.provider.IQProvider;
import org.xmlpull.v1.XmlPullParser;
import org.xmlpull.v1.XmlPullParserException;

public class GetTenantsIqResponse_jp_co_prirevia_xmpp_tenant_IqProvider
        extends IQProvider {
    public static final String NAMESPACE = "xmpp:join:tenant";

    public static final String ELEMENT_NAME = "list";

    public GetTenantsIqResponse_jp_co_prirevia_xmpp_tenant_IqProvider() {
            super();
        }

    @Override
    public IQ parse(XmlPullParser parser, int initialDepth) throws XmlPullParserException,                 IOException, SmackException {
            GetTenantsIqResponse_jp_co_prirevia_xmpp_tenant_IQ packet = new GetTenantsIqResponse_jp_co_prirevia_xmpp_tenant_IQ();
            packet.parseElement(parser);
            return packet;
        }
}
