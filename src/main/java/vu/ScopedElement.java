/*
 * Abstract base group that carries a life-scope id and a tenant id as public string fields with
 * setters and getters; the ATTRIBUTE_* constants hold the matching attribute names.
 */
package vu;

import base.BaseGroup;

public abstract class ScopedElement extends BaseGroup {

    public static final String ATTRIBUTE_LIFESCOPE_ID = "lifescopeid";
    public static final String ATTRIBUTE_TENANT_ID = "tenantid";

    /**
     * Both fields stay null until a setter or a direct field write fills them.
     */
    public String mLifeScopeId;
    public String mTenantId;

    public ScopedElement(final String elementName, final String namespace) {
        super(elementName, namespace);
    }

    public void setLifeScopeId(String lifeScopeId) {
        mLifeScopeId = lifeScopeId;
    }

    public void setTenantId(String tenantId) {
        mTenantId = tenantId;
    }

    public String getTenantId() {
        return mTenantId;
    }

    public String getLifeScopeId() {
        return mLifeScopeId;
    }
}
