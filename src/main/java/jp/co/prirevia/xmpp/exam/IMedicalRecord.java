/*
 * Read-only, serializable view of a medical record's identifying strings and its service start
 * time, with the lowercase attribute name each value uses in XML.
 */
package jp.co.prirevia.xmpp.exam;

import java.io.Serializable;

public interface IMedicalRecord extends Serializable
{
    static final String ATTRIBUTE_DOCUMENT_UNIQUE_ID = "documentuniqueid";
    static final String ATTRIBUTE_HOSPITAL_NAME = "hospitalname";
    static final String ATTRIBUTE_REPOSITORY_UNIQUE_ID = "repositoryuniqueid";
    static final String ATTRIBUTE_SERVICE_START_TIME = "servicestarttime";

    public String getDocumentUniqueId();

    public String getHospitalName();

    public String getRepositoryUniqueId();

    public String getServiceStartTime();

}
