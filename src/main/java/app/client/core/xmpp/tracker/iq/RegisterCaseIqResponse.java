package app.client.core.xmpp.tracker.iq;

import base.BaseGroup;

/** Model of an IQ of the app's own XMPP services; RegisterCaseIqResponse_jp_co_prirevia_xmpp_tracker_iq_IQ parses and writes it. */
public abstract class RegisterCaseIqResponse extends BaseGroup {
    public String mEmgCaseId;

    public RegisterCaseIqResponse(String childElementName, String childElementNamespace) {
        super(childElementName, childElementNamespace);
    }
}
