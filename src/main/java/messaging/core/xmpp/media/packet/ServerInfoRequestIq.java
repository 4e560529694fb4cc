package messaging.core.xmpp.media.packet;

import base.BaseGroup;

/** Model of an IQ of the app's own XMPP services; GetMediaServerInfoIqRequest_jp_co_prirevia_xmpp_media_IQ parses and writes it. */
public abstract class ServerInfoRequestIq extends BaseGroup {


    public ServerInfoRequestIq(String childElementName, String childElementNamespace) {
        super(childElementName, childElementNamespace);
    }
}
