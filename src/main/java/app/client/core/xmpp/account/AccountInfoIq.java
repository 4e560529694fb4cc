package app.client.core.xmpp.account;

import base.BaseGroup;

/** Model of an IQ of the app's own XMPP services; GetAccountInfoIqResponse_jp_co_prirevia_xmpp_account_IQ parses and writes it. */
public abstract class AccountInfoIq extends BaseGroup {
    public String mEmail;
    public String mName;
    public String mPhone;

    public AccountInfoIq(String childElementName, String childElementNamespace) {
        super(childElementName, childElementNamespace);
    }
}
