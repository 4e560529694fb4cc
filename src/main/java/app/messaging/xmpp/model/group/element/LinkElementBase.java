package app.messaging.xmpp.model.group.element;

import entity.BaseEntity;

/** Model of a child element of the app's XMPP stanzas; SiteUrlElement_jp_co_prirevia_xmpp_group_element_Element parses and writes it. */
public abstract class LinkElementBase extends BaseEntity {
    public String mLinkType;
    public String mMediaId;
    public String mText;
    public String mUrl;
}
