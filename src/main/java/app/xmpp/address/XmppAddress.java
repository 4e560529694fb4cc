package app.xmpp.address;

public interface XmppAddress {

    // Bare JID followed by the resource, if any.
    String getFullJid();

    /**
     * Leaves out the resource; the implementation here compares addresses by this value.
     */
    String getBareJid();

    String getLocalpart();

}
