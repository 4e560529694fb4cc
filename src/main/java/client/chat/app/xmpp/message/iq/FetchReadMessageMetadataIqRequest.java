package client.chat.app.xmpp.message.iq;

import base.BaseGroup;

/** Model of an IQ of the app's own XMPP services; FetchReadMessageMetadataIqRequest_jp_co_prirevia_xmpp_message_iq_IQ parses and writes it. */
public abstract class FetchReadMessageMetadataIqRequest extends BaseGroup {
    public String mChatJid;
    public String mChatType;

    public FetchReadMessageMetadataIqRequest(String childElementName, String childElementNamespace) {
        super(childElementName, childElementNamespace);
    }
}
