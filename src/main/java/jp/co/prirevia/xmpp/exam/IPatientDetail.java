/*
 * Serializable, read-only view of a patient's identity: id, hospital, birth time, gender and a
 * name split into family and given parts. Each getter has a matching lowercase attribute name
 * constant.
 */
package jp.co.prirevia.xmpp.exam;

import java.io.Serializable;

public interface IPatientDetail extends Serializable {
    static final String ATTRIBUTE_PATIENT_ID = "patientid";
    static final String ATTRIBUTE_HOSPITAL_NAME = "hospitalname";
    static final String ATTRIBUTE_BIRTH_TIME = "birthtime";
    static final String ATTRIBUTE_GENDER = "gender";
    static final String ATTRIBUTE_FAMILY_NAME = "familyname";
    /**
     * The kana forms are values separate from the names, each with its own attribute and getter.
     */
    static final String ATTRIBUTE_FAMILY_NAME_KANA = "familynamekana";
    static final String ATTRIBUTE_GIVEN_NAME = "givenname";
    static final String ATTRIBUTE_GIVEN_NAME_KANA = "givennamekana";

    public String getPatientId();

    public String getHospitalName();

    public String getBirthTime();

    public String getGender();

    public String getFamilyName();

    public String getFamilyNameKana();

    public String getGivenName();

    public String getGivenNameKana();
}
