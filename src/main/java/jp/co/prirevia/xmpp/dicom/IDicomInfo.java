/*
 * Read-only view of DICOM study metadata. It pairs each getter with a name string for its field
 * and fixes the pattern for the study date, the only value returned as a Date.
 */
package jp.co.prirevia.xmpp.dicom;

import java.io.Serializable;
import java.util.Date;

public interface IDicomInfo extends Serializable {
    String ATTRIBUTE_MEDIA_ID       = "media-id";
    String ATTRIBUTE_ACCESSION      = "accession";
    String ATTRIBUTE_MODALITY       = "modality";
    /**
     * The key for the image count is the short form num.
     */
    String ATTRIBUTE_NUMBER_OF_IMAGES = "num";

    String ATTRIBUTE_PATIENT_AGE    = "patientage";
    String ATTRIBUTE_PATIENT_BIRTH  = "patientbirth";
    String ATTRIBUTE_PATIENT_ID     = "patientid";
    String ATTRIBUTE_PATIENT_NAME   = "patientname";
    String ATTRIBUTE_PATIENT_SEX    = "patientsex";
    String ATTRIBUTE_BODY_PART      = "bodypart";
    String ATTRIBUTE_STUDY_DATE     = "studydate";
    String ATTRIBUTE_STUDY_TIME     = "studytime";

    /**
     * No getter in this interface matches this key; DicomInfoElement exposes the create date on
     * its own.
     */
    String ATTRIBUTE_CREATE_DATE    = "createdat";

    String STUDY_DATE_FORMAT        = "yyyyMMdd";

    String getMediaId();
    String getAccession();
    String getModality();
    String getNumberOfImages();

    String getPatientAge();
    String getPatientBirth();
    String getPatientId();
    String getPatientName();
    String getPatientSex();
    String getBodyPart();
    Date getStudyDate();
    String getStudyTime();
}
