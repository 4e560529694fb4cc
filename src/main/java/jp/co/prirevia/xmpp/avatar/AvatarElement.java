package jp.co.prirevia.xmpp.avatar;

import entity.BaseEntity;

/**
 * A user's or group's avatar: the image's URL (cf) and its storage key (s3).
 * AvatarElement_jp_co_prirevia_xmpp_avatar_Element parses and writes it.
 */
public abstract class AvatarElement extends BaseEntity {
    public String mCf;
    public String mS3;

    public String getCf() {
        return mCf;
    }

    public String getS3() {
        return mS3;
    }
}
