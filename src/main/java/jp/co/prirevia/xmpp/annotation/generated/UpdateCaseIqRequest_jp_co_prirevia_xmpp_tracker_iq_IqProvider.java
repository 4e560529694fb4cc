/*
 * Registers update_case parsing with Smack: parse creates an empty request and lets the request's
 * parseElement consume the element from the parser.
 */
package jp.co.prirevia.xmpp.annotation.generated;

import java.io.IOException;

import org.jivesoftware.smack.SmackException;
import org.jivesoftware.smack.packet.IQ;
import org.jivesoftware.smack.provider.IQProvider;
import org.xmlpull.v1.XmlPullParser;
import org.xmlpull.v1.XmlPullParserException;

public class UpdateCaseIqRequest_jp_co_prirevia_xmpp_tracker_iq_IqProvider 
        extends IQProvider {
    public static final String ELEMENT_NAME = "update_case";
    public static final String NAMESPACE = "xmpp:join:tracker";

    @Override
    public IQ parse(
            final XmlPullParser parser, final int depth)
            throws XmlPullParserException,
                   IOException,
                   SmackException {
        final UpdateCaseIqRequest_jp_co_prirevia_xmpp_tracker_iq_IQ iq =
                new UpdateCaseIqRequest_jp_co_prirevia_xmpp_tracker_iq_IQ();

        // The depth argument is not used. parseElement catches its own exceptions, so an IQ object
        // is returned even when parsing fails part way, possibly with null fields.
        iq.parseElement(parser);

        return iq;
    }
}
