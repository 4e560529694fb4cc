package app.messaging.xmpp.model.user;

import base.BaseGroup;

/** Model of an IQ of the app's own XMPP services; TakeContactActionIqRequest_jp_co_prirevia_xmpp_user_IQ parses and writes it. */
public abstract class IqRequestBase extends BaseGroup {
    public String mAction;
    public String mJid;

    public IqRequestBase(String childElementName, String childElementNamespace) {
        super(childElementName, childElementNamespace);
    }
}
