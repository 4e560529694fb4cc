package group;

import notification.NotificationBase;

/**
 * This class encapsulates basic user info.
 */
public abstract class UserInfoBase extends NotificationBase {

    /**
     * Public and never set here, so it is null until assigned.
     */
    public String mUserName;

    /**
     * Returns the username.
     *
     * @return the username
     */
    public String getUserName() {
        return mUserName;
    }

}
