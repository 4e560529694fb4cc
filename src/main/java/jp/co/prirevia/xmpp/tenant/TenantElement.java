/*
 * Stores tenant data in public fields and returns each one unchanged through the ITenant getters,
 * unboxing only the main permission.
 */
package jp.co.prirevia.xmpp.tenant;

import entity.BaseEntity;

public abstract class TenantElement extends BaseEntity implements ITenant  {
    public String  mId;
    public String  mName;
    /**
     * Boxed, so it may be left unset, but getPermission needs it to be non-null.
     */
    public Integer mPermission;
    public Double  mLatitude;
    public Double  mLongitude;
    public Double  mAccuracy;
    public Integer mEmgCasePermission;
    public Integer mMferPermission;
    public Integer mHumanBridgePermission;
    public Integer mSharePermission;


    @Override
    public String getId() {
        return mId;
    }

    @Override
    public String getName() {
        return mName;
    }

    @Override
    public int getPermission() {
        // Unboxes mPermission to int, so mPermission must be set first; a null value here throws
        // NullPointerException.
        return mPermission;
    }

    @Override
    public Double getLatitude() {
        return mLatitude;
    }

    @Override
    public Double getLongitude() {
        return mLongitude;
    }

    @Override
    public Double getAccuracy() {
        return mAccuracy;
    }

    @Override
    public Integer getEmgCasePermission() {
        return mEmgCasePermission;
    }

    @Override
    public Integer getMferPermission() {
        return mMferPermission;
    }

    @Override
    public Integer getHumanBridgePermission() {
        return mHumanBridgePermission;
    }

    @Override
    public Integer getSharePermission() {
        return mSharePermission;
    }
}
