/*
 * Base entity holding one address string, with a plain getter and setter.
 */
package app.roster;

import entity.BaseEntity;

public abstract class JidEntity extends BaseEntity {
    
    public String mJid;

    public String getJid() { 
        return mJid;
    }

    public void setJid(String jid) { 
        mJid = jid;
    }
}
