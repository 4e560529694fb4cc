/*
 * Holds one DICOM study's metadata as public string fields that callers fill and the IDicomInfo
 * getters return unchanged. Only getStudyDate converts a value: it parses mStudyDate with the
 * yyyyMMdd formatter built in the constructor. getStudyTime and mCreateDate stay as raw strings.
 */
package jp.co.prirevia.xmpp.dicom;

import android.text.TextUtils;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;

import entity.BaseEntity;

import common.content.xml.serial.ContentSerialiser;

public abstract class DicomInfoElement extends BaseEntity implements IDicomInfo {
    public String mMediaId;
    public String mAccession;
    public String mModality;
    public String mNumberOfImages;
    public String mPatientAge;
    public String mPatientBirth;
    public String mPatientId;
    public String mPatientName;
    public String mPatientSex;
    public String mBodyPart;
    public String mStudyDate;
    public String mStudyTime;

    public String mCreateDate;
    /**
     * Built once per instance from IDicomInfo.STUDY_DATE_FORMAT and reused by every getStudyDate
     * call.
     */
    public SimpleDateFormat mSimpleDateFormat;


    public DicomInfoElement() {
        mSimpleDateFormat = new SimpleDateFormat(IDicomInfo.STUDY_DATE_FORMAT);
    }

    @Override
    public String getMediaId() {
        return mMediaId;
    }

    @Override
    public String getAccession() {
        return mAccession;
    }

    @Override
    public String getModality() {
        return mModality;
    }

    @Override
    public String getNumberOfImages() {
        return mNumberOfImages;
    }

    @Override
    public String getPatientAge() {
        return mPatientAge;
    }

    @Override
    public String getPatientBirth() {
        return mPatientBirth;
    }

    @Override
    public String getPatientId() {
        return mPatientId;
    }

    @Override
    public String getPatientName() {
        return mPatientName;
    }

    @Override
    public String getPatientSex() {
        return mPatientSex;
    }

    @Override
    public String getBodyPart() {
        return mBodyPart;
    }

    @Override
    public Date getStudyDate() {
        // Returns null both when mStudyDate is null or empty and when it fails to parse; in the
        // failing case skipUnknown is called first.
        try {
            return !TextUtils.isEmpty(mStudyDate)
                    ? mSimpleDateFormat.parse(mStudyDate) : null;
        } catch (ParseException e) {
            ContentSerialiser.skipUnknown();
        }

        return null;
    }

    @Override
    public String getStudyTime() {
        return mStudyTime;
    }

    /**
     * Not declared in IDicomInfo, so it is reachable only through this class type.
     */
    public String getCreateDate() {
        return mCreateDate;
    }
}
