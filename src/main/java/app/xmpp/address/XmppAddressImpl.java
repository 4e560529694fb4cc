/*
 * Parses a JID string once into localpart, domain and resource, rejecting a missing domain or any
 * part longer than 1023 characters. The bare and full forms are then rebuilt on demand. Equality
 * and hashing use only the bare form, so addresses that differ only in resource are equal.
 */
package app.xmpp.address;

import android.text.TextUtils;

import jp.co.prirevia.xmpp.XmppException;

import org.jxmpp.util.XmppStringUtils;

public final class XmppAddressImpl implements XmppAddress {

    public final String domain;
    public final String localpart;
    public final String resource;

    public XmppAddressImpl(String jid) throws XmppException {
        String localpart = XmppStringUtils.parseLocalpart(jid);
        String domain = XmppStringUtils.parseDomain(jid);
        String resource = XmppStringUtils.parseResource(jid);
        // A missing domain throws before the length check, which reads domain's length unguarded.
        if (domain == null) {
            throw new  XmppException("no domain is specified?");
        }
        // Localpart and resource may be null and are only measured when present.
        if ((localpart != null && localpart.length() > 1023) || domain.length() > 1023 || (resource != null && resource.length() > 1023)) {
            throw new  XmppException("Each allowable portion of a JID (node identifier, domain identifier, and resource identifier) MUST NOT be more than 1023 bytes in length");
        }
        this.domain = domain;
        this.localpart = localpart;
        this.resource = resource;
    }

    @Override
    public String getFullJid(){
        String resource = this.resource;
        StringBuilder sb = new StringBuilder();
        sb.append(getBareJid());
        sb.append((TextUtils.isEmpty(resource) ? "" : "/" + resource));
        return sb.toString();
    }

    @Override
    public String getBareJid(){
        String localpart = this.localpart;
        StringBuilder sb = new StringBuilder();
        // A null localpart yields just the domain, with no "@".
        sb.append(localpart != null ? localpart + "@" : "");
        sb.append(domain);
        return sb.toString();
    }

    @Override
    public String getLocalpart(){ return localpart; }

    @Override
    public boolean equals(Object other){
        // Matches any XmppAddress implementation by bare JID, ignoring resource; hashCode uses the
        // same bare string, so the two stay consistent.
        return other instanceof XmppAddress && getBareJid().equals(((XmppAddress) other).getBareJid());
    }

    @Override
    public int hashCode() {
        return getBareJid().hashCode();
    }

}
