/*
 * Base entity that carries one mutable address string and exposes only a setter for it.
 */
package app.roster;

import entity.BaseEntity;

public abstract class AddressedEntity extends BaseEntity {
    public String mJid;

    public void setJid(String jid) { 
        mJid = jid;
    }
}
