/*
 * Converts the case_transfer group extension of an incoming Message into an EmgCaseTransfer and
 * exposes it as a payload whose body is that object serialized. The constructor also searches the
 * i18n extension's extras and, if one has the key tenant_name, copies its value into the transfer
 * as the tenant name. The name and type are fixed strings and there is no stream.
 */
package message.payload;

import animation.factory.SerializationUtils;

import app.emergency.EmgCaseTransferBase;
import app.xmpp.notification.TemplatedNotification;

import java.io.InputStream;
import java.util.Iterator;

import jp.co.prirevia.xmpp.asmack.packetextension.EmgCaseTransfer;
import jp.co.prirevia.xmpp.i18n.I18nExtraElement;

import org.jivesoftware.smack.packet.ExtensionElement;
import org.jivesoftware.smack.packet.Message;

public final class CaseTransferPayload implements ExtensionPayload {
    public EmgCaseTransferBase transferExtension;
    public EmgCaseTransfer transferCase;

    public CaseTransferPayload(Message message) {
        this.transferExtension = (EmgCaseTransferBase) message.getExtension("case_transfer", "xmpp:join:group");
        this.transferCase = this.transferExtension.toTransferEmgCase();
        // A message without the i18n extension leaves the tenant name as toTransferEmgCase
        // produced it.
        TemplatedNotification i18n = (TemplatedNotification) message.getExtension("i18n", "xmpp:join:i18n");
        if (i18n != null) {
            Iterator<I18nExtraElement> extras = i18n.getExtras().iterator();
            I18nExtraElement element;
            do {
                if (!extras.hasNext()) {
                    return;
                }

                element = extras.next();
            } while (!element.getKey().equals("tenant_name"));

            // Only the first tenant_name extra is applied, since the loop stops at the first
            // match; with no match the constructor returns early.
            transferCase.setTenantName(element.getValue());
        }
    }

    @Override
    public final InputStream openStream() {
        return null;
    }

    @Override
    public final String getBody() {
        return SerializationUtils.serialize(transferCase);
    }

    @Override
    public final String getName() {
        return "case_transfer";
    }

    @Override
    public final ExtensionElement getExtension() {
        return this.transferExtension;
    }

    @Override
    public final String getType() {
        return "case/transfer";
    }
}
