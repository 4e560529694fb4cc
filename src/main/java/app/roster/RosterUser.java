/*
 * Base roster entry whose identity is its address string. equals and hashCode both use mJid, so
 * two entries with the same address match in sets and maps whatever their names or flags.
 */
package app.roster;

import java.util.Objects;

import jp.co.prirevia.xmpp.avatar.AvatarElement;
import entity.BaseEntity;

public abstract class RosterUser extends BaseEntity {
    public AvatarElement mAvatar;

    public Boolean mIsMuted;
    public Boolean mIsStranger;
    public Boolean mIsSupport;
    public String mJid;

    public String mName;

    public RosterUser() {
    }

    public String getJabberId() {
        return mJid;
    }

    public boolean equals(Object other) {
        return other instanceof RosterUser && Objects.equals(mJid, ((RosterUser) other).getJabberId());
    }

    public String getAvatarUrl() {
        return mAvatar != null ? mAvatar.getCf() : null;
    }

    public String getName() {
        return mName;
    }

    public int hashCode() {
        return mJid.hashCode();
    }

    public boolean isContact() {
        // Null flags count as false, so an entry is a contact unless it is marked stranger, and a
        // support entry always counts. Stranger TRUE with support null gives false; stranger TRUE
        // with support TRUE gives true.
        return !Boolean.TRUE.equals(mIsStranger) || Boolean.TRUE.equals(mIsSupport);
    }

    public boolean isMuted() {
        return Boolean.TRUE.equals(mIsMuted);
    }

    public boolean isSupport() {
        return Boolean.TRUE.equals(mIsSupport);
    }

    public String toString() {
        return this.mJid + " -> " + mName;
    }
}
