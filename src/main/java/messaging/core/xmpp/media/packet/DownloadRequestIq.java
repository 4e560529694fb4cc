package messaging.core.xmpp.media.packet;

import base.BaseGroup;

/** Model of an IQ of the app's own XMPP services; GetMediaDownloadUrlIqRequest_jp_co_prirevia_xmpp_media_IQ parses and writes it. */
public abstract class DownloadRequestIq extends BaseGroup {
    public String mMediaId;

    public DownloadRequestIq(String childElementName, String childElementNamespace) {
        super(childElementName, childElementNamespace);
    }
}
