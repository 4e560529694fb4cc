package client.xmpp.core.model.media;

import base.BaseGroup;

/** Model of an IQ of the app's own XMPP services; GetMediaUploadUrlIqResponse_jp_co_prirevia_xmpp_media_IQ parses and writes it. */
public abstract class UploadResponseIq extends BaseGroup {
    public String mMediaId;
    public String mUrl;

    public UploadResponseIq(String childElementName, String childElementNamespace) {
        super(childElementName, childElementNamespace);
    }
}
