package app.roster;

import app.model.BaseEntity;

public abstract class AddressedEntity extends BaseEntity {
    public String mJid;

    public void setJid(String jid) { 
        mJid = jid;
    }
}
