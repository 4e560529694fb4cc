/*
 * Read-only view of a biomonitor record's six string values, together with the lowercase attribute
 * names they use in XML; extending Serializable makes every implementing type serializable.
 */
package jp.co.prirevia.xmpp.biomonitor;

import java.io.Serializable;

public interface IBiomonitor extends Serializable
{
    /**
     * Attribute names are lowercase with no separators, so for example the lifescope id is written
     * as lifescopeid.
     */
    static final String ATTRIBUTE_TENANT_ID = "tenantid";
    static final String ATTRIBUTE_PATIENT_ID = "patientid";
    static final String ATTRIBUTE_START_DATE = "startdate";
    static final String ATTRIBUTE_LIFESCOPE_ID = "lifescopeid";
    static final String ATTRIBUTE_TENANT_NAME = "tenantname";
    static final String ATTRIBUTE_LIFESCOPE_NAME = "lifescopename";

    public String getTenantId();

    public String getPatientId();

    public String getStartDate();

    public String getLifeScopeId();

    public String getTenantName();
    
    public String getLifeScopeName();
}
