package app.xmpp.core.model.chat;

import base.BaseGroup;

/** Model of an IQ of the app's own XMPP services; SetChatNotificationsEnabledIqRequest_jp_co_prirevia_xmpp_chat_IQ parses and writes it. */
public abstract class NotificationIqBase extends BaseGroup {
    public String mChatJid;
    public Boolean mIsEnabled;

    public NotificationIqBase(String childElementName, String childElementNamespace) {
        super(childElementName, childElementNamespace);
    }
}
