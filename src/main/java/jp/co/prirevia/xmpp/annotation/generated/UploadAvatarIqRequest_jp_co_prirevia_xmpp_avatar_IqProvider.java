/*
 * Turns an upload element in the xmpp:join:avatar namespace into a new upload request object on
 * each call. Its constants repeat that class's element name and namespace.
 */
package jp.co.prirevia.xmpp.annotation.generated;

import java.io.IOException;

import org.jivesoftware.smack.SmackException;
import org.jivesoftware.smack.packet.IQ;
import org.jivesoftware.smack.provider.IQProvider;
import org.xmlpull.v1.XmlPullParser;
import org.xmlpull.v1.XmlPullParserException;

public class UploadAvatarIqRequest_jp_co_prirevia_xmpp_avatar_IqProvider extends IQProvider {
    
    public static final String ELEMENT_NAME = "upload";
    
    public static final String NAMESPACE = "xmpp:join:avatar";

    public UploadAvatarIqRequest_jp_co_prirevia_xmpp_avatar_IqProvider() {
        super();
    }

    @Override
    public IQ parse(XmlPullParser parser, int initialDepth) throws XmlPullParserException, IOException, SmackException {
        // initialDepth is not used, because parseElement ends on the depth it reads from the
        // parser itself.
        UploadAvatarIqRequest_jp_co_prirevia_xmpp_avatar_IQ iq = new UploadAvatarIqRequest_jp_co_prirevia_xmpp_avatar_IQ();
        iq.parseElement(parser);
        return iq;
    }
}
