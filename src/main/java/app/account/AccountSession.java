/*
 * Presents one Android account as an XmppAccount, reading each setting from AccountManager user
 * data stored under string keys for the wrapped Account. Nothing is cached: getters re-read the
 * store on every call, and several of them write defaults back into it. The XMPP address is built
 * from the account name and the stored domain, and equals, hashCode and toString all derive from
 * that address. create() checks that the name, domain and resource exist before wrapping, and the
 * login name and password are built from stored REST session data.
 */
package app.account;

import android.accounts.Account;
import android.accounts.AccountManager;
import android.text.TextUtils;

import app.xmpp.account.XmppAccount;
import app.xmpp.address.XmppAddress;
import app.xmpp.address.XmppAddressImpl;

import app.xmpp.config.ConnectionConfig;

import jp.co.prirevia.xmpp.XmppException;

import org.apache.commons.codec.binary.Hex;
import org.apache.commons.codec.digest.HmacAlgorithms;
import org.apache.commons.codec.digest.HmacUtils;

/**
 * An {@link app.xmpp.account.XmppAccount} using Android's {@link Account} class to store
 * user details.
 */
public final class AccountSession implements XmppAccount {
    /**
     * Android account whose name and user data back the values returned here.
     */
    public final Account account;
    /**
     * Store used for every read and write of this account's user data.
     */
    public final AccountManager accountManager;

    /**
     * Wraps the pair without checks; create() verifies name, domain and resource first.
     */
    public AccountSession(final Account account,
                          final AccountManager accountManager) {

        this.account = account;
        this.accountManager = accountManager;
    }



    public static AccountSession create(final Account account,
                                        final AccountManager accountManager) {

        // Each missing value fails at once with IllegalStateException, since getServerSettings and
        // getPassword read these values later.
        if (account.name == null) {
            throw new IllegalStateException("Username is null! Should not happen!");
        }

        if (accountManager.getUserData(account, "domain") == null) {
            throw new IllegalStateException("Domain is null! This should not happen!");
        }

        if (accountManager.getUserData(account, "resource") == null) {
            throw new IllegalStateException("Resource is null! This should not happen!");
        }

        return new AccountSession(account, accountManager);
    }

    /**
     * Returns sessionId:seconds:hex, where the hex is an HMAC-SHA256 of the stored REST session
     * token, keyed by the decimal seconds string.
     */
    @Override
    public String getUsername() {
        // The time is read once so the key and the embedded value match; for example 1234567 ms
        // gives now 1234 and key "1234", so the result reads id:1234:<64 hex chars>.
        long now = System.currentTimeMillis() / 1000L;

        // HMAC of the session token, keyed by the current time in seconds
        HmacUtils hmac = new HmacUtils(HmacAlgorithms.HMAC_SHA_256, String.valueOf(now));
        byte[] hmacResult = hmac.hmac(accountManager.getUserData(account, "rest_rest_api_session_token"));

        return getSessionId()  + ":" +
                now + ":" +
                String.valueOf(Hex.encodeHex(hmacResult));
    }

    /**
     * Builds a fresh address from name@domain on every call and rethrows XmppException unchecked,
     * so equals and hashCode need no handling.
     */
    @Override
    public XmppAddress getServerSettings() {
        try {
            return new XmppAddressImpl(account.name +
                    "@" + accountManager.getUserData(account, "domain"));
        } catch (XmppException e) {
            throw new IllegalArgumentException("This should not happen!!", e);
        }
    }

    /**
     * Prefers the stored session identifier, and falls back to the resource value, which create()
     * requires, only when the identifier is null.
     */
    @Override
    public String getPassword() {
        final String sessionId = getSessionId();

        if (sessionId == null) {
            return accountManager.getUserData(account, "resource");
        }

        return sessionId;
    }

    /**
     * Host, port, ssl and debug each take a default when missing or empty, and that default is
     * written back so later reads return it. Platform has no default and may be null.
     */
    @Override
    public ConnectionConfig getConnectionConfig() {
        final String domain = accountManager.getUserData(account, "domain");

        String host = accountManager.getUserData(account, "host");
        if (TextUtils.isEmpty(host)) {
            host = "xmpp.service.example";
            accountManager.setUserData(account, "host", host);
        }

        String portStr = accountManager.getUserData(account, "port");
        if (TextUtils.isEmpty(portStr)) {
            portStr = String.valueOf(5222);
            accountManager.setUserData(account, "port", portStr);
        }
        // A stored port that is not a number, such as "abc", leaves port at 5222 and does not
        // correct the stored value.
        int port = 5222;
        try {
            port = Integer.parseInt(portStr);
        } catch (NumberFormatException e) {
            // ok, ignore it
        }

        String sslStr = accountManager.getUserData(account, "ssl");
        if (TextUtils.isEmpty(sslStr)) {
            sslStr = Boolean.toString(true);
            accountManager.setUserData(account, "ssl", sslStr);
        }
        // Any value other than a case-insensitive "true" counts as false.
        boolean ssl = Boolean.parseBoolean(sslStr);

        String debugStr = accountManager.getUserData(account, "debug");
        if (TextUtils.isEmpty(debugStr)) {
            debugStr = Boolean.toString(false);
            accountManager.setUserData(account, "debug", debugStr);
        }
        boolean debug = Boolean.parseBoolean(debugStr);

        String platform = accountManager.getUserData(account, "platform");

        return new ConnectionConfig(host, port, domain, platform, ssl, getRegion(), debug);
    }

    /**
     * Returns null when the region is missing or not an integer; "12" gives 12.
     */
    public Integer getRegion() {
        String region = accountManager.getUserData(account, "region");
        if (region == null) {
            return null;
        }

        try {
            return Integer.valueOf(region);
        } catch (NumberFormatException e) {
            return null;
        }
    }

    /**
     * Defaults to false and persists that default, as the connection flags do.
     */
    public boolean isEnterpriseLogin() {
        String enterpriseLoginString = accountManager.getUserData(account, "enterprise_login");
        if (TextUtils.isEmpty(enterpriseLoginString)) {
            enterpriseLoginString = Boolean.toString(false);
            accountManager.setUserData(account, "enterprise_login", enterpriseLoginString);
        }

        return Boolean.parseBoolean(enterpriseLoginString);
    }

    /**
     * Only the exact string "true" counts, so null or "TRUE" give false, unlike the parseBoolean
     * checks elsewhere.
     */
    public boolean isActive() {
        return "true".equals(accountManager.getUserData(account, "active"));
    }

    public void setActive(boolean active) {
        accountManager.setUserData(account, "active", String.valueOf(active));
    }

    public String getRestUserId() {
        return accountManager.getUserData(account, "join_rest_api_user_id");
    }

    @Override
    public String getDomain() {
        return account.name;
    }

    /**
     * Any XmppAccount whose address built from name@domain is equal counts as equal.
     */
    @Override
    public boolean equals(Object o) {
        if (o instanceof XmppAccount) {
            XmppAccount other = (XmppAccount) o;

            return other.getServerSettings().equals(getServerSettings());
        }
        return false;
    }

    /**
     * Prints the bare address through getUserId.
     */
    @Override
    public String toString() {
        return getUserId();
    }

    /**
     * Must stay in step with equals; both rely on getServerSettings().
     */
    @Override
    public int hashCode() {
        return getServerSettings().hashCode();
    }

    public String getSessionId() {
        return accountManager.getUserData(account, "join_rest_api_session_identifier");
    }

    public String getPasscode() {
        return accountManager.getUserData(account, "passcode");
    }

    public String getPhoneNumber() {
        return accountManager.getUserData(account, "phone_number");
    }

    /** The account's name in the AccountManager, which identifies it (AccountRegistry.findAccount). */
    public String getIdentifier() {
        return account.name;
    }

    public String getEmail() {
        return accountManager.getUserData(account, "email");
    }

    /**
     * The cast holds because getServerSettings here always builds an XmppAddressImpl.
     */
    public String getUserId() {
        return ((XmppAddressImpl) getServerSettings()).getBareJid();
    }

    /**
     * Setters write straight to AccountManager and forward the given value unchanged.
     */
    public void setEmail(String email) {
        accountManager.setUserData(account, "email", email);
    }

    public void setPhoneNumber(String phoneNumber) {
        accountManager.setUserData(account, "phone_number", phoneNumber);
    }
}
