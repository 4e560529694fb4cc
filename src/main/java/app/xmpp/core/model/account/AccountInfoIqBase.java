package app.xmpp.core.model.account;

import base.BaseGroup;

/** Model of an IQ of the app's own XMPP services; SetAccountInfoIqRequest_jp_co_prirevia_xmpp_account_IQ parses and writes it. */
public abstract class AccountInfoIqBase extends BaseGroup {
    public String mEmail;
    public String mLocale;
    public String mName;
    public String mPassword;

    public AccountInfoIqBase(String childElementName, String childElementNamespace) {
        super(childElementName, childElementNamespace);
    }
}
