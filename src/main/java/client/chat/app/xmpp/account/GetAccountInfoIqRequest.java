package client.chat.app.xmpp.account;

import base.BaseGroup;

/** Model of an IQ of the app's own XMPP services; GetAccountInfoIqRequest_jp_co_prirevia_xmpp_account_IQ parses and writes it. */
public abstract class GetAccountInfoIqRequest extends BaseGroup {


    public GetAccountInfoIqRequest(String childElementName, String childElementNamespace) {
        super(childElementName, childElementNamespace);
    }
}
