package group;

import notification.NotificationBase;

/**
 * This is a class that identify a group.
 */
public abstract class GroupInfoBase extends NotificationBase {

    /**
     * Public and never set here, so getGroupName returns null until assigned.
     */
    public String mGroupName;

    /**
     * Returns Group Name
     */
    public String getGroupName() {
        return mGroupName;
    }

}
