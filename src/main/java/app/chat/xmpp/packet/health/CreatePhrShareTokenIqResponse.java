package app.chat.xmpp.packet.health;

import base.BaseGroup;

/** Model of an IQ of the app's own XMPP services; CreatePhrShareTokenIqResponse_jp_co_prirevia_xmpp_phr_IQ parses and writes it. */
public abstract class CreatePhrShareTokenIqResponse extends BaseGroup {
    public String mShareToken;

    public CreatePhrShareTokenIqResponse(String childElementName, String childElementNamespace) {
        super(childElementName, childElementNamespace);
    }
}
