/*
 * Smack IQ provider for account-info elements in the xmpp:join:account namespace. Each call builds
 * a new request object, lets its parseElement read the element from the given parser, and returns
 * it. Nothing is kept between calls.
 */
package jp.co.prirevia.xmpp.annotation.generated;

public class GetAccountInfoIqRequest_jp_co_prirevia_xmpp_account_IqProvider extends org.jivesoftware.smack.provider.IQProvider {
    public static final String ELEMENT_NAME = "account-info";
    public static final String NAMESPACE = "xmpp:join:account";

    /**
     * Parses an element, updates IQ object, returns it
     */
    @Override
    public org.jivesoftware.smack.packet.IQ parse(org.xmlpull.v1.XmlPullParser p, int initial) throws org.xmlpull.v1.XmlPullParserException, java.io.IOException, org.jivesoftware.smack.SmackException {
        final jp.co.prirevia.xmpp.annotation.generated.GetAccountInfoIqRequest_jp_co_prirevia_xmpp_account_IQ iq = new jp.co.prirevia.xmpp.annotation.generated.GetAccountInfoIqRequest_jp_co_prirevia_xmpp_account_IQ();
        iq.parseElement(p);
        return iq;
    }
}
