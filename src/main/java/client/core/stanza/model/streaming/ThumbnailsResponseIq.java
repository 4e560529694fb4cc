package client.core.stanza.model.streaming;

import base.BaseGroup;
import java.util.ArrayList;
import java.util.List;
import lib.xmpp.core.element.videostreaming.VideoStreamThumbnailElement;

/** Model of an IQ of the app's own XMPP services; GetVideoStreamThumbnailsIqResponse_jp_co_prirevia_xmpp_videostreaming_IQ parses and writes it. */
public abstract class ThumbnailsResponseIq extends BaseGroup {
    public List<VideoStreamThumbnailElement> mThumbs = new ArrayList<>();

    public ThumbnailsResponseIq(String childElementName, String childElementNamespace) {
        super(childElementName, childElementNamespace);
    }
}
