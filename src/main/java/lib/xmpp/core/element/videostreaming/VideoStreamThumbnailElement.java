package lib.xmpp.core.element.videostreaming;

import entity.BaseEntity;

/** Model of a child element of the app's XMPP stanzas; VideoStreamThumbnailElement_jp_co_prirevia_xmpp_videostreaming_Element parses and writes it. */
public abstract class VideoStreamThumbnailElement extends BaseEntity {
    public String mMediaId;
    public String mUrl;
}
