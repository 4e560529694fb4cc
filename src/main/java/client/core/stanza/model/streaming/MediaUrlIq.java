package client.core.stanza.model.streaming;

import base.BaseGroup;

/** Model of an IQ of the app's own XMPP services; GetVideoStreamUrlIqRequest_jp_co_prirevia_xmpp_videostreaming_IQ parses and writes it. */
public abstract class MediaUrlIq extends BaseGroup {
    public String mGroupId;
    public String mMediaId;
    public String mType;

    public MediaUrlIq(String childElementName, String childElementNamespace) {
        super(childElementName, childElementNamespace);
    }
}
