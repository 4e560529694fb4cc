package messageiq;

import base.BaseGroup;

/** Model of an IQ of the app's own XMPP services; FetchMessageHistoryInclusiveIqRequest_jp_co_prirevia_xmpp_message_iq_IQ parses and writes it. */
public abstract class HistoryRequestIq extends BaseGroup {
    public String mChatJid;
    public String mChatType;
    public String mLimit;
    public String mStartMessageId;

    public HistoryRequestIq(String childElementName, String childElementNamespace) {
        super(childElementName, childElementNamespace);
    }

    /** The chat (its JID and chat type), where to start and how many messages (negative: older ones). */
    public void setData(String chatJid, String chatType, String start, String limit) {
        mChatJid = chatJid;
        mChatType = chatType;
        mStartMessageId = start;
        mLimit = limit;
    }
}
