/*
 * Abstract base group that holds a target date, a life-scope id and a tenant id as strings, each
 * with a setter and getter, plus attribute-name constants for them. It extends BaseGroup directly
 * rather than through ScopedElement, so it repeats that class's two ids alongside the extra target
 * date.
 */
package vu;

import base.BaseGroup;

public abstract class TargetDateScopedElement extends BaseGroup {

    public static final String ATTRIBUTE_TARGET_DATE = "targetdate";
    public static final String ATTRIBUTE_LIFESCOPE_ID = "lifescopeid";
    public static final String ATTRIBUTE_TENANT_ID = "tenantid";

    public String mTargetDate;
    public String mLifeScopeId;
    public String mTenantId;

    public TargetDateScopedElement(final String parentElement, final String namespace) {
        super(parentElement, namespace);
    }

    public void setLifeScopeId(final String lifeScopeId) {
        mLifeScopeId = lifeScopeId;
    }

    public void setTargetDate(final String targetDate) {
        mTargetDate = targetDate;
    }

    public void setTenantId(final String tenantId) {
        mTenantId = tenantId;
    }

    public String getTenantId() {
        return mTenantId;
    }

    public String getLifeScopeId() {
        return mLifeScopeId;
    }

    public String getTargetDate() {
        return mTargetDate;
    }
}
