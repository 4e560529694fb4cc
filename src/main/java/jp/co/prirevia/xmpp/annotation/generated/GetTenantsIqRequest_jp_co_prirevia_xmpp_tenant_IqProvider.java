/*
 * Smack IQ provider for list in xmpp:join:tenant. parse creates a
 * GetTenantsIqRequest_jp_co_prirevia_xmpp_tenant_IQ, lets its parseElement skip to the list end
 * tag, and returns it.
 */
package jp.co.prirevia.xmpp.annotation.generated;

import java.io.IOException;

import org.jivesoftware.smack.SmackException;
import org.jivesoftware.smack.packet.IQ;
import org.jivesoftware.smack.provider.IQProvider;
import org.xmlpull.v1.XmlPullParser;
import org.xmlpull.v1.XmlPullParserException;

public class GetTenantsIqRequest_jp_co_prirevia_xmpp_tenant_IqProvider extends IQProvider {

    public static final String ELEMENT_NAME = "list";

    public static final String NAMESPACE = "xmpp:join:tenant";

    @Override
    public IQ parse(XmlPullParser paramXmlPullParser, int initialDepth) throws XmlPullParserException, IOException, SmackException {
        GetTenantsIqRequest_jp_co_prirevia_xmpp_tenant_IQ iq = new GetTenantsIqRequest_jp_co_prirevia_xmpp_tenant_IQ();
        iq.parseElement(paramXmlPullParser);
        return iq;
    }
}
