package app.core.base.xmpp.account;

import base.BaseGroup;

/** Model of an IQ of the app's own XMPP services; ConfirmEmailIqRequest_jp_co_prirevia_xmpp_account_IQ parses and writes it. */
public abstract class ConfirmEmailIqRequest extends BaseGroup {
    public String mCode;

    public ConfirmEmailIqRequest(String childElementName, String childElementNamespace) {
        super(childElementName, childElementNamespace);
    }
}
