package messenger.xmpp.packet.model.group.iq;

import java.util.ArrayList;
import java.util.List;

import app.roster.RosterUser;
import entity.BaseEntity;

/** Child elements of the group IQs. */
public final class GroupElements {

    private GroupElements() {
    }

    /** The invited users of a new group; InvitedUsersElement_..._Element parses and writes it. */
    public abstract static class ElementBase extends BaseEntity {
        public List<RosterUser> mUserJids = new ArrayList<>();
    }
}
