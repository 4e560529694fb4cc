package jp.co.app.xmpp.avatar;

import base.BaseGroup;

/** Model of an IQ of the app's own XMPP services; UploadAvatarIqResponse_jp_co_prirevia_xmpp_avatar_IQ parses and writes it. */
public abstract class UploadAvatarIqResponse extends BaseGroup {
    public String mMime;
    public String mObjectId;
    public String mS3;

    public UploadAvatarIqResponse(String childElementName, String childElementNamespace) {
        super(childElementName, childElementNamespace);
    }
}
