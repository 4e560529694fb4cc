package group;

import java.util.ArrayList;
import java.util.List;

import app.roster.JidEntity;

import notification.NotificationBase;

public abstract class KickedMembersBase extends NotificationBase {

    /**
     * Starts as an empty list. The getter returns this same list, so changes made through it
     * change the field.
     */
    public List<JidEntity> mKickedUserJids = new ArrayList<JidEntity>();

    /**
     * Returns the userJids of kicked group members.
     *
     * @return the userJids of kicked group members
     */
    public List<JidEntity> getKickedUserJids() {
        return mKickedUserJids;
    }

}
