package messaging.core.xmpp.media.packet;

import base.BaseGroup;

/** Model of an IQ of the app's own XMPP services; GetMediaServerInfoIqResponse_jp_co_prirevia_xmpp_media_IQ parses and writes it. */
public abstract class ServerInfoResponseIq extends BaseGroup {
    public String mSecret;
    public String mUrl;
    public String mUser;

    public ServerInfoResponseIq(String childElementName, String childElementNamespace) {
        super(childElementName, childElementNamespace);
    }
}
