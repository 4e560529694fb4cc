/*
 * Stamp payload identified by a bundle id and a media id, both kept as children of a media
 * extension. It is built either by reading those children from an incoming message or by creating
 * a fresh media element with bundle-id, media-id and a type of application/x-stamp. The name
 * concatenates that type with both ids, while the body is a fixed notice.
 */
package message.payload;

import java.io.InputStream;

import javax.xml.parsers.DocumentBuilder;
import javax.xml.parsers.DocumentBuilderFactory;
import javax.xml.parsers.ParserConfigurationException;

import org.jivesoftware.smack.packet.ExtensionElement;
import org.jivesoftware.smack.packet.Message;
import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.Node;

import media.MediaExtension;

public final class StampPayload implements ExtensionPayload {
    /**
     * Shared builder created once at class load. A configuration failure becomes a
     * RuntimeException during class initialisation.
     */
    public static final DocumentBuilder documentBuilder;

    static {
        try {
            documentBuilder = DocumentBuilderFactory.newInstance().newDocumentBuilder();
        } catch (ParserConfigurationException e) {
            throw new RuntimeException(e);
        }
    }

    public final String mediaId;
    public final String bundleId;

    public final MediaExtension mediaExtension;

    public StampPayload(Message message) {
        mediaExtension = (MediaExtension) message.getExtension("media", "xmpp:join:media");
        // Unlike MediaPayload, a missing extension here throws IllegalArgumentException rather
        // than XmppException.
        if (mediaExtension == null)
            throw new IllegalArgumentException("media extension does not exist.");
        Element mediaElement = mediaExtension.element;

        Node bundleId = mediaElement.getElementsByTagName("bundle-id").item(0);
        Node mediaId = mediaElement.getElementsByTagName("media-id").item(0);

        // Both ids are required. Only the first element with each tag is used.
        if (bundleId == null || mediaId == null)
            throw new IllegalArgumentException("I expect a media-id and a bundle-id for stamps");

        this.bundleId = bundleId.getTextContent();
        this.mediaId = mediaId.getTextContent();
    }

    @Override
    public InputStream openStream() {
        return null;
    }

    @Override
    public String getBody() {
        return "Stamp received";
    }

    @Override
    public String getName() {
        // No separator is placed between the parts, so bundle b1 and media m1 give
        // application/x-stampb1m1.
        return new StringBuilder().append("application/x-stamp").append(bundleId).append(mediaId).toString();
    }

    public StampPayload(String bundleId, String mediaId) {
        // Children are appended as bundle-id, media-id, type. The message constructor finds them
        // by tag name, so their order does not affect reading them back.
        Document doc = documentBuilder.newDocument();
        Element mediaElement = doc.createElementNS("xmpp:join:media", "media");
        Element bundleIdElement = doc.createElement("bundle-id");
        Element mediaIdElement = doc.createElement("media-id");
        Element type = doc.createElement("type");

        bundleIdElement.setTextContent(bundleId);
        mediaElement.appendChild(bundleIdElement);

        mediaIdElement.setTextContent(mediaId);
        mediaElement.appendChild(mediaIdElement);

        type.setTextContent("application/x-stamp");
        mediaElement.appendChild(type);

        this.mediaExtension = new MediaExtension(mediaElement);

        this.mediaId = mediaId;
        this.bundleId = bundleId;
    }

    @Override
    public ExtensionElement getExtension() {
        return mediaExtension;
    }

    @Override
    public String getType() {
        return "application/x-stamp";
    }
}
