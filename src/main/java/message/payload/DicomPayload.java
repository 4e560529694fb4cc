/*
 * Builds on I18nPayload from the message's i18n extension and, for the DICOM message template,
 * extracts a Base64 thumbnail from the media extension so openStream can return it as bytes. For
 * any other template, or when a tenant_id_v4 extra is present, thumbnailBytes stays null and
 * openStream returns null.
 */
package message.payload;

import app.xmpp.notification.TemplatedNotification;

import java.io.ByteArrayInputStream;
import java.io.InputStream;
import java.util.Iterator;

import jp.co.prirevia.xmpp.i18n.I18nExtraElement;
import jp.co.prirevia.xmpp.i18n.I18nTemplate;

import media.MediaExtension;

import org.jivesoftware.smack.packet.Message;
import org.jivesoftware.smack.util.stringencoder.Base64;
import org.w3c.dom.Node;

public final class DicomPayload extends I18nPayload {
    public byte[] thumbnailBytes;

    public DicomPayload(Message message) {
        super((TemplatedNotification) message.getExtension("i18n", "xmpp:join:i18n"));
        if (templateName.equals(I18nTemplate.DICOM_MESSAGE.getTemplate())) {
            // The thumbnail is decoded only when no tenant_id_v4 extra is present.
            Iterator<I18nExtraElement> iterator = extras.iterator();
            boolean hasTenantIdV4;
            do {
                if (!iterator.hasNext()) {
                    // This is reached only after every extra has been checked. The media extension
                    // must be present here, and the text of the first thumbnail element is used;
                    // with no such element the bytes stay null.
                    Node item = ((MediaExtension) message.getExtension("media", "xmpp:join:media")).document.getElementsByTagName("thumbnail").item(0);
                    String thumbnailString = item == null ? null : item.getTextContent();
                    thumbnailBytes = thumbnailString != null ? Base64.decode(thumbnailString) : null;
                    return;
                }

                hasTenantIdV4 = (iterator.next()).getKey().equals("tenant_id_v4");
            } while (!hasTenantIdV4);
        }
    }

    @Override
    public final InputStream openStream() {
        // Each call returns a new stream over the same array.
        return thumbnailBytes != null ? new ByteArrayInputStream(thumbnailBytes) : (null);
    }
}
