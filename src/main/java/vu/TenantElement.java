/*
 * Abstract base group that holds a single tenant id string with a setter and getter, and keeps its
 * attribute name "tenantid" as a constant.
 */
package vu;

import base.BaseGroup;

public abstract class TenantElement extends BaseGroup {

    public static final String ATTRIBUTE_TENANT_ID = "tenantid";

    public String mTenantId;

    public TenantElement(final String elementName, final String namespace) {
        super(elementName, namespace);
    }

    public void setTenantId(String tenantId) {
        mTenantId = tenantId;
    }

    public String getTenantId() {
        return mTenantId;
    }
}
