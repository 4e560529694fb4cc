package jp.co.app.xmpp.avatar;

import base.BaseGroup;

/** Model of an IQ of the app's own XMPP services; UpdateAvatarIqRequest_jp_co_prirevia_xmpp_avatar_IQ parses and writes it. */
public abstract class UpdateAvatarIqRequest extends BaseGroup {
    public String mJid;
    public String mMime;
    public String mObjectId;

    public UpdateAvatarIqRequest(String childElementName, String childElementNamespace) {
        super(childElementName, childElementNamespace);
    }
}
