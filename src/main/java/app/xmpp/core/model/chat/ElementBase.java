package app.xmpp.core.model.chat;

import entity.BaseEntity;
import jp.co.prirevia.xmpp.avatar.AvatarElement;

/** Model of a child element of the app's XMPP stanzas; ServerChatElement_jp_co_prirevia_xmpp_chat_Element parses and writes it. */
public abstract class ElementBase extends BaseEntity {
    public AvatarElement mAvatar;
    public String mJid;
    public String mMuted;
    public String mName;
    public Long mTotalCount;
    public String mType;
    public Long mUnreadCount;
}
