package client.core.stanza.model.tenant;

import base.BaseGroup;
import java.util.ArrayList;
import java.util.List;
import jp.co.prirevia.xmpp.tenant.TenantElement;

/** Model of an IQ of the app's own XMPP services; GetTenantsIqResponse_jp_co_prirevia_xmpp_tenant_IQ parses and writes it. */
public abstract class TenantListIq extends BaseGroup {
    public List<TenantElement> mTenants = new ArrayList<>();

    public TenantListIq(String childElementName, String childElementNamespace) {
        super(childElementName, childElementNamespace);
    }
}
