package client.core.stanza.model.streaming;

import base.BaseGroup;

/** Model of an IQ of the app's own XMPP services; GetVideoStreamThumbnailsIqRequest_jp_co_prirevia_xmpp_videostreaming_IQ parses and writes it. */
public abstract class ThumbnailsIq extends BaseGroup {
    public String mGroupId;

    public ThumbnailsIq(String childElementName, String childElementNamespace) {
        super(childElementName, childElementNamespace);
    }
}
