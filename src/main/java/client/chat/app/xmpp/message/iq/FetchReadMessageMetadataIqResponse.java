package client.chat.app.xmpp.message.iq;

import app.client.core.xmpp.message.iq.ReadMessageMetadataElement;
import base.BaseGroup;
import java.util.ArrayList;
import java.util.List;

/** Model of an IQ of the app's own XMPP services; FetchReadMessageMetadataIqResponse_jp_co_prirevia_xmpp_message_iq_IQ parses and writes it. */
public abstract class FetchReadMessageMetadataIqResponse extends BaseGroup {
    public List<ReadMessageMetadataElement> mReadMessageMetadata = new ArrayList<>();

    public FetchReadMessageMetadataIqResponse(String childElementName, String childElementNamespace) {
        super(childElementName, childElementNamespace);
    }
}
