/*
 * Parses strings into jxmpp JIDs and turns the library's stringprep failure into the app's
 * XmppException.
 */
package app.xmpp.address;

import jp.co.prirevia.xmpp.XmppException;

import org.jxmpp.jid.BareJid;
import org.jxmpp.jid.Jid;
import org.jxmpp.jid.impl.JidCreate;
import org.jxmpp.stringprep.XmppStringprepException;

public final class JidFactory {

    public static BareJid toBareJid(String value) throws XmppException {
        try {
            return JidCreate.bareFrom(value);
        } catch (XmppStringprepException e) {
            // The caught exception is not attached as a cause, so callers see only this message.
            throw new XmppException("Invalid JID.");
        }
    }

    public static Jid toJid(String value) throws XmppException {
        try {
            // Unlike toBareJid, this keeps any resource part, so the result is full or bare
            // according to the input.
            return JidCreate.from(value);
        } catch (XmppStringprepException e) {
            throw new XmppException("Invalid JID.");
        }
    }

}
