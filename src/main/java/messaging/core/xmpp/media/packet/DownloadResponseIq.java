package messaging.core.xmpp.media.packet;

import base.BaseGroup;

/** Model of an IQ of the app's own XMPP services; GetMediaDownloadUrlIqResponse_jp_co_prirevia_xmpp_media_IQ parses and writes it. */
public abstract class DownloadResponseIq extends BaseGroup {
    public String mUrl;

    public DownloadResponseIq(String childElementName, String childElementNamespace) {
        super(childElementName, childElementNamespace);
    }
}
