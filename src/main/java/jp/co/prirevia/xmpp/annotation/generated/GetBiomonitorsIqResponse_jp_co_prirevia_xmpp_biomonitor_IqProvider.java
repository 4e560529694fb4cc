/*
 * Parses an incoming monitor_list IQ by creating an empty result object and letting its
 * parseElement consume the element from the parser's current position. These constants repeat the
 * pair the IQ class uses when it registers this provider.
 */
package jp.co.prirevia.xmpp.annotation.generated;

import java.io.IOException;

import org.jivesoftware.smack.SmackException;
import org.jivesoftware.smack.packet.IQ;
import org.jivesoftware.smack.provider.IQProvider;
import org.xmlpull.v1.XmlPullParser;
import org.xmlpull.v1.XmlPullParserException;

public class GetBiomonitorsIqResponse_jp_co_prirevia_xmpp_biomonitor_IqProvider extends IQProvider {
    
    public static final String NAMESPACE = "xmpp:join:mfer";
    public static final String ELEMENT_NAME = "monitor_list";
    
    /**
     * Builds a new instance on every call, so no parsed state carries over between stanzas.
     */
    @Override public IQ parse(XmlPullParser parser,int depth) throws XmlPullParserException, IOException, SmackException {
        GetBiomonitorsIqResponse_jp_co_prirevia_xmpp_biomonitor_IQ genObj = new GetBiomonitorsIqResponse_jp_co_prirevia_xmpp_biomonitor_IQ();
        genObj.parseElement(parser);
        return genObj;
    }
}
