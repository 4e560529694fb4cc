/*
 * Provides the Smack IQ provider for emergency_event in xmpp:join:tracker. The IQ class's static
 * initializer registers it under these two constants.
 */
package jp.co.prirevia.xmpp.annotation.generated;

/**
 * IQProvider that creates a {@link RegisterCaseProtocolEventIqResponse_jp_co_prirevia_xmpp_tracker_iq_IQ}
 * instance and fills it by calling its parseElement method.
 */
public class RegisterCaseProtocolEventIqResponse_jp_co_prirevia_xmpp_tracker_iq_IqProvider extends org.jivesoftware.smack.provider.IQProvider {
    public static final String ELEMENT_NAME = "emergency_event";
    public static final String NAMESPACE = "xmpp:join:tracker";
        
    @Override
    public org.jivesoftware.smack.packet.IQ parse(org.xmlpull.v1.XmlPullParser parser,
                                                      int initialDepth) throws org.xmlpull.v1.XmlPullParserException,
                                                                               java.io.IOException,
                                                                               org.jivesoftware.smack.SmackException {
        // initialDepth is not used. parseElement catches its own exceptions, so a malformed
        // element still produces an object.
        RegisterCaseProtocolEventIqResponse_jp_co_prirevia_xmpp_tracker_iq_IQ obj = new RegisterCaseProtocolEventIqResponse_jp_co_prirevia_xmpp_tracker_iq_IQ();
        obj.parseElement(parser);
        return obj;
    }
}
