package client.xmpp.core.model.tenant;

import base.BaseGroup;

/** Model of an IQ of the app's own XMPP services; GetTenantsIqRequest_jp_co_prirevia_xmpp_tenant_IQ parses and writes it. */
public abstract class TenantsRequestIq extends BaseGroup {


    public TenantsRequestIq(String childElementName, String childElementNamespace) {
        super(childElementName, childElementNamespace);
    }
}
