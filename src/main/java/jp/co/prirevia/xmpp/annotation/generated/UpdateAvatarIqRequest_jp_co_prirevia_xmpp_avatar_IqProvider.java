/*
 * Turns an update element in the xmpp:join:avatar namespace into a new request object on each
 * call, so no parsed state is shared between packets. Its constants repeat the element name and
 * namespace of that request class.
 */
package jp.co.prirevia.xmpp.annotation.generated;

import java.io.IOException;

import org.jivesoftware.smack.SmackException;
import org.jivesoftware.smack.packet.IQ;
import org.jivesoftware.smack.provider.IQProvider;
import org.xmlpull.v1.XmlPullParser;
import org.xmlpull.v1.XmlPullParserException;

public class UpdateAvatarIqRequest_jp_co_prirevia_xmpp_avatar_IqProvider extends IQProvider {
    
    public static final String ELEMENT_NAME = "update";
    
    public static final String NAMESPACE = "xmpp:join:avatar";

    public UpdateAvatarIqRequest_jp_co_prirevia_xmpp_avatar_IqProvider() {
        super();
    }

    @Override
    public IQ parse(XmlPullParser parser, int initialDepth) throws XmlPullParserException, IOException, SmackException {
        // initialDepth goes unused, because the object's own parsing finds the element's end from
        // the depth it reads off the parser.
        UpdateAvatarIqRequest_jp_co_prirevia_xmpp_avatar_IQ iq = new UpdateAvatarIqRequest_jp_co_prirevia_xmpp_avatar_IQ();
        iq.parseElement(parser);
        return iq;
    }
}
