package messaging.core.xmpp.media.packet;

import base.BaseGroup;

/** Model of an IQ of the app's own XMPP services; GetMediaUploadUrlIqRequest_jp_co_prirevia_xmpp_media_IQ parses and writes it. */
public abstract class UploadRequestIq extends BaseGroup {
    public String mType;

    public UploadRequestIq(String childElementName, String childElementNamespace) {
        super(childElementName, childElementNamespace);
    }
}
