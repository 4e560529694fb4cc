/*
 * Group base holding a mutable list of roster users. getUsers returns that live list, so a
 * caller's changes alter the group itself.
 */
package app.roster;

import java.util.ArrayList;
import java.util.List;

import base.BaseGroup;

public abstract class ContactGroup extends BaseGroup {
    public List<RosterUser> mUsers = new ArrayList<>();

    public ContactGroup(String id, String title) {
        super(id, title);
    }

    public List<RosterUser> getUsers() {
        return mUsers;
    }
}
