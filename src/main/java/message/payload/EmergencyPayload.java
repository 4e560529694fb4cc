/*
 * Wraps the tracker emergency_event extension of an incoming Message as a payload whose body is
 * the serialized EmergencyEvent. The constructor keeps the extension and, when an i18n extension
 * is present, records the value of the first extra keyed tenant_name. getBody later writes that
 * tenant name into the event before serializing it. The name and type are fixed strings and there
 * is no stream.
 */
package message.payload;

import animation.factory.SerializationUtils;

import app.emergency.EmergencyEventRecord;
import app.xmpp.notification.TemplatedNotification;

import java.io.InputStream;
import java.util.Iterator;

import jp.co.prirevia.xmpp.i18n.I18nExtraElement;
import jp.co.prirevia.xmpp.tracker.EmergencyEvent;

import org.jivesoftware.smack.packet.ExtensionElement;
import org.jivesoftware.smack.packet.Message;

public final class EmergencyPayload implements ExtensionPayload {
    public String tenantName = null;
    public EmergencyEventRecord emergencyExtension;

    public EmergencyPayload(Message message) {
        emergencyExtension = (EmergencyEventRecord) message.getExtension("emergency_event", "xmpp:join:tracker");
        TemplatedNotification i18n = (TemplatedNotification) message.getExtension("i18n", "xmpp:join:i18n");
        // Without an i18n extension or a tenant_name extra, tenantName stays null and getBody
        // leaves the event's tenant name unchanged.
        if (i18n != null) {
            Iterator<I18nExtraElement> iterator = i18n.getExtras().iterator();
            I18nExtraElement element;
            do {
                if (!iterator.hasNext()) {
                    return;
                }

                element = iterator.next();
            } while (!element.getKey().equals("tenant_name"));

            tenantName = element.getValue();
        }
    }

    @Override
    public final String getBody() {
        // The tenant name is set on the event obtained here, and that same event is then
        // serialized.
        EmergencyEvent event = emergencyExtension.getEmergencyEvent();
        if (tenantName != null) {
            event.setTenantName(tenantName);
        }

        return SerializationUtils.serialize(event);
    }

    @Override
    public final InputStream openStream() {
        return null;
    }

    @Override
    public final String getName() {
        return "event";
    }

    @Override
    public final ExtensionElement getExtension() {
        return this.emergencyExtension;
    }

    @Override
    public final String getType() {
        return "protocol/*";
    }
}
