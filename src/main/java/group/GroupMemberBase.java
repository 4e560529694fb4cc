/*
 * Abstract NotificationBase subtype holding a member's mJid, exposed through getJid.
 */
package group;

import notification.NotificationBase;

public abstract class GroupMemberBase extends NotificationBase {

    public String mJid;

    /**
     * Returns member Jid
     */
    public String getJid() {
        return mJid;
    }

}
