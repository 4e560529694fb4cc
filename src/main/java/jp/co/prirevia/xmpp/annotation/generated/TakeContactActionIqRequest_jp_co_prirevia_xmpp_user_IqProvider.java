/*
 * Turns a contact IQ payload in the xmpp:join:account namespace into a request object whose
 * constructor already sets the IQ type to set, then fills its jid and action fields from the
 * parser.
 */
package jp.co.prirevia.xmpp.annotation.generated;

import java.io.IOException;

import org.jivesoftware.smack.SmackException;
import org.jivesoftware.smack.packet.IQ;
import org.jivesoftware.smack.provider.IQProvider;
import org.xmlpull.v1.XmlPullParser;
import org.xmlpull.v1.XmlPullParserException;

public class TakeContactActionIqRequest_jp_co_prirevia_xmpp_user_IqProvider extends IQProvider {
    /**
     * The name of this element
     */
    public static final String ELEMENT_NAME = "contact";

    /**
     * The namespace of this element
     */
    public static final String NAMESPACE = "xmpp:join:account";

    @Override
    public IQ parse(XmlPullParser parser, int initialDepth) throws XmlPullParserException, IOException, SmackException {
        TakeContactActionIqRequest_jp_co_prirevia_xmpp_user_IQ result = new TakeContactActionIqRequest_jp_co_prirevia_xmpp_user_IQ();
        // Parsing failures are passed to the request's error handler rather than thrown, so a
        // request is returned even when parsing stops early.
        result.parseElement(parser);
        return result;
    }
}
