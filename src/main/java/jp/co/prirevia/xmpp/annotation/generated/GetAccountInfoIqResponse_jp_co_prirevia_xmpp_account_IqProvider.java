/*
 * Smack IQ provider for account-info results in the xmpp:join:account namespace. Each call builds
 * a new response object, lets its parseElement read the element from the parser, and returns it.
 * The response class's static block registers an instance of this provider under the same element
 * name and namespace.
 */
package jp.co.prirevia.xmpp.annotation.generated;

public class GetAccountInfoIqResponse_jp_co_prirevia_xmpp_account_IqProvider extends org.jivesoftware.smack.provider.IQProvider {
    public static final String ELEMENT_NAME = "account-info";
    public static final String NAMESPACE = "xmpp:join:account";

    /**
     * Parses an element, updates IQ object, returns it
     */
    @Override
    public org.jivesoftware.smack.packet.IQ parse(org.xmlpull.v1.XmlPullParser p, int initial) throws org.xmlpull.v1.XmlPullParserException, java.io.IOException, org.jivesoftware.smack.SmackException {
        final jp.co.prirevia.xmpp.annotation.generated.GetAccountInfoIqResponse_jp_co_prirevia_xmpp_account_IQ iq = new jp.co.prirevia.xmpp.annotation.generated.GetAccountInfoIqResponse_jp_co_prirevia_xmpp_account_IQ();
        iq.parseElement(p);
        return iq;
    }
}
