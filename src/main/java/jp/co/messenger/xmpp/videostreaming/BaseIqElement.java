package jp.co.messenger.xmpp.videostreaming;

import base.BaseGroup;

/** Model of an IQ of the app's own XMPP services; GetVideoStreamUrlIqResponse_jp_co_prirevia_xmpp_videostreaming_IQ parses and writes it. */
public abstract class BaseIqElement extends BaseGroup {
    public String mUrl;

    public BaseIqElement(String childElementName, String childElementNamespace) {
        super(childElementName, childElementNamespace);
    }
}
