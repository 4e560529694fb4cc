/*
 * Holds one EMG_CASE row as a mutable bean: seventeen nullable fields, each with a plain getter
 * and setter that store or return the value with no checks. EmgCaseDao fills it from a cursor,
 * either through the all-fields constructor or through the setters. It reads the object back
 * through the getters when binding statement values. Every field is a boxed type or String, so a
 * SQL NULL round-trips as Java null. The id field is the key the DAO reports, and the DAO writes
 * it after an insert.
 */
package jp.co.prirevia.joindatabase.model;

import java.io.Serializable;

public class EmgCase implements Serializable{
    /**
     * Fixed at 1, so serialized forms stay compatible across changes to the field set unless this
     * number is changed by hand.
     */
    private static final long serialVersionUID = 1L;
    /**
     * Row key. It is null on an entity built without one, and EmgCaseDao.updateKeyAfterInsert
     * writes the database row id here after an insert.
     */
    private Long id;
    private String emgCaseId;
    private String tenantId;
    private String groupId;
    private String groupName;
    private String tenantName;
    private Long permission;
    private String patientId;
    private Long emgType;
    private Long sex;
    /**
     * weight and age are held as text, so the DAO binds and reads them with string calls; no
     * numeric parsing or range check happens anywhere in this class.
     */
    private String weight;
    private String age;
    private Long patientType;
    private String nihss;
    private Long onSet;
    private String contact;
    private Long timestamp;

    /**
     * Leaves every field null; callers fill fields afterwards with the setters.
     */
    public EmgCase() {
    }

    /**
     * Sets only the key, leaving the other sixteen fields null.
     */
    public EmgCase(Long id) {
        this.id = id;
    }

    /**
     * Argument order must match the ordinals in EmgCaseDao.Properties, because readEntity passes
     * cursor columns offset+0 through offset+16 positionally. Swapping two neighbouring parameters
     * of the same type, such as groupId and groupName, would compile and silently swap data.
     */
    public EmgCase(Long id, String emgCaseId, String tenantId, String groupId, String groupName, String tenantName, Long permission, String patientId, Long emgType, Long sex, String weight, String age, Long patientType, String nihss, Long onSet, String contact, Long timestamp) {
        this.id = id;
        this.emgCaseId = emgCaseId;
        this.tenantId = tenantId;
        this.groupId = groupId;
        this.groupName = groupName;
        this.tenantName = tenantName;
        this.permission = permission;
        this.patientId = patientId;
        this.emgType = emgType;
        this.sex = sex;
        this.weight = weight;
        this.age = age;
        this.patientType = patientType;
        this.nihss = nihss;
        this.onSet = onSet;
        this.contact = contact;
        this.timestamp = timestamp;
    }

    public String getAge() {
        return age;
    }

    public String getContact() {
        return contact;
    }

    public String getEmgCaseId() {
        return emgCaseId;
    }

    public Long getEmgType() {
        return emgType;
    }

    public String getGroupId() {
        return groupId;
    }

    public String getGroupName() {
        return groupName;
    }

    public Long getId() {
        return id;
    }

    public String getNihss() {
        return nihss;
    }

    public Long getOnSet() {
        return onSet;
    }

    public String getPatientId() {
        return patientId;
    }

    public Long getPatientType() {
        return patientType;
    }

    public Long getPermission() {
        return permission;
    }

    public Long getSex() {
        return sex;
    }

    public String getTenantId() {
        return tenantId;
    }

    public String getTenantName() {
        return tenantName;
    }

    public Long getTimestamp() {
        return timestamp;
    }

    public String getWeight() {
        return weight;
    }

    public void setAge(String age) {
        this.age = age;
    }

    public void setContact(String contact) {
        this.contact = contact;
    }

    public void setEmgCaseId(String emgCaseId) {
        this.emgCaseId = emgCaseId;
    }

    public void setEmgType(Long emgType) {
        this.emgType = emgType;
    }

    public void setGroupId(String groupId) {
        this.groupId = groupId;
    }

    public void setGroupName(String groupName) {
        this.groupName = groupName;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public void setNihss(String nihss) {
        this.nihss = nihss;
    }

    public void setOnSet(Long onSet) {
        this.onSet = onSet;
    }

    public void setPatientId(String patientId) {
        this.patientId = patientId;
    }

    public void setPatientType(Long patientType) {
        this.patientType = patientType;
    }

    public void setPermission(Long permission) {
        this.permission = permission;
    }

    public void setSex(Long sex) {
        this.sex = sex;
    }

    public void setTenantId(String tenantId) {
        this.tenantId = tenantId;
    }

    public void setTenantName(String tenantName) {
        this.tenantName = tenantName;
    }

    public void setTimestamp(Long timestamp) {
        this.timestamp = timestamp;
    }

    public void setWeight(String weight) {
        this.weight = weight;
    }

}
