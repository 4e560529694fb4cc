package app.messaging.xmpp.model.group.element;

import app.messaging.xmpp.model.group.element.LinkElementBase;
import entity.BaseEntity;
import java.util.ArrayList;
import java.util.List;

/** Model of a child element of the app's XMPP stanzas; SiteUrlListElement_jp_co_prirevia_xmpp_group_element_Element parses and writes it. */
public abstract class SiteUrlListElementBase extends BaseEntity {
    public List<LinkElementBase> mSiteUrls = new ArrayList<>();
}
