/*
 * Group base that keeps a list of member entities, which setUserJids replaces as a whole.
 */
package app.roster;

import java.util.ArrayList;
import java.util.List;

import base.BaseGroup;

public abstract class ChatGroup extends BaseGroup {
    public List<AddressedEntity> mUserJids = new ArrayList();

    public ChatGroup(String guid, String name) { 
        super(guid, name);
    }

    public void setUserJids(List<AddressedEntity> userJids) { 

        // Clearing first makes the call a replacement rather than an append, and it keeps the same
        // list object.
        this.mUserJids.clear();
        this.mUserJids.addAll(userJids);
    }
}
