/*
 * Builds a new upload response object for each upload element and lets its parseElement consume
 * the children. This is the provider that the response class registers during its static
 * initialisation.
 */
package jp.co.prirevia.xmpp.annotation.generated;

import java.io.IOException;

import org.jivesoftware.smack.SmackException;
import org.jivesoftware.smack.packet.IQ;
import org.jivesoftware.smack.provider.IQProvider;
import org.xmlpull.v1.XmlPullParser;
import org.xmlpull.v1.XmlPullParserException;

public class UploadAvatarIqResponse_jp_co_prirevia_xmpp_avatar_IqProvider extends IQProvider {
    
    public static final String ELEMENT_NAME = "upload";
    
    public static final String NAMESPACE = "xmpp:join:avatar";

    public UploadAvatarIqResponse_jp_co_prirevia_xmpp_avatar_IqProvider() {
        super();
    }

    @Override
    public IQ parse(XmlPullParser parser, int initialDepth) throws XmlPullParserException, IOException, SmackException {
        // initialDepth is ignored, and the end of the element is found from the depth that parsing
        // reads off the parser.
        UploadAvatarIqResponse_jp_co_prirevia_xmpp_avatar_IQ iq = new UploadAvatarIqResponse_jp_co_prirevia_xmpp_avatar_IQ();
        iq.parseElement(parser);
        return iq;
    }
}
