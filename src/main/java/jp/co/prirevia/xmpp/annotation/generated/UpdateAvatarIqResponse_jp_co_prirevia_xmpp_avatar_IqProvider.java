/*
 * Builds a new update response object for each update element and lets its parseElement consume
 * the children. This is the provider that the response class registers with ProviderManager during
 * its static initialisation.
 */
package jp.co.prirevia.xmpp.annotation.generated;

import java.io.IOException;

import org.jivesoftware.smack.SmackException;
import org.jivesoftware.smack.packet.IQ;
import org.jivesoftware.smack.provider.IQProvider;
import org.xmlpull.v1.XmlPullParser;
import org.xmlpull.v1.XmlPullParserException;

public class UpdateAvatarIqResponse_jp_co_prirevia_xmpp_avatar_IqProvider extends IQProvider {
    
    public static final String ELEMENT_NAME = "update";
    
    public static final String NAMESPACE = "xmpp:join:avatar";

    public UpdateAvatarIqResponse_jp_co_prirevia_xmpp_avatar_IqProvider() {
        super();
    }

    @Override
    public IQ parse(XmlPullParser parser, int initialDepth) throws XmlPullParserException, IOException, SmackException {
        // initialDepth is ignored, and parsing stops on the depth that the new object reads from
        // the parser.
        UpdateAvatarIqResponse_jp_co_prirevia_xmpp_avatar_IQ iq = new UpdateAvatarIqResponse_jp_co_prirevia_xmpp_avatar_IQ();
        iq.parseElement(parser);
        return iq;
    }
}
