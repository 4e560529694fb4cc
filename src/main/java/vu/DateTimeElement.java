/*
 * Abstract base group that holds four string values (date, time, life-scope id and tenant id),
 * each with a plain setter and getter. The ATTRIBUTE_* constants hold the matching attribute name
 * strings. Subclasses supply the element name and namespace through the BaseGroup constructor.
 */
package vu;

import base.BaseGroup;

public abstract class DateTimeElement extends BaseGroup {

    public static final String ATTRIBUTE_DATE = "date";
    public static final String ATTRIBUTE_LIFE_SOCPE_ID = "lifescopeid";
    public static final String ATTRIBUTE_TENANT_ID = "tenantid";
    public static final String ATTRIBUTE_TIME = "time";

    /**
     * The fields are public, so they can be filled directly as well as through the setters, and
     * each starts as null.
     */
    public String mDate;
    public String mLifeScopeId;
    public String mTenantId;
    public String mTime;

    public DateTimeElement(String parentElementName, String namespace) {
        super(parentElementName, namespace);
    }

    public void setDate(String date) {
        mDate = date;
    }

    public void setLifeScopeId(String lifeScopeId) {
        mLifeScopeId = lifeScopeId;
    }

    public void setTenantId(String tenantId) {
        mTenantId = tenantId;
    }

    public void setTime(String time) {
        mTime = time;
    }

    public String getTenantId() {
        return mTenantId;
    }

    public String getLifeScopeId() {
        return mLifeScopeId;
    }

    public String getDate() {
        return mDate;
    }

    public String getTime() {
        return mTime;
    }
}
