package app.client.core.xmpp.message.iq;

import entity.BaseEntity;

/** Model of a child element of the app's XMPP stanzas; ReadMessageMetadataElement_jp_co_prirevia_xmpp_message_iq_Element parses and writes it. */
public abstract class ReadMessageMetadataElement extends BaseEntity {
    public String mMessageId;
    public Long mSequenceId;
    public String mUserJid;
}
