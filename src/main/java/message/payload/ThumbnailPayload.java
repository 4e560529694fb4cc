/*
 * Reads a media extension carrying a required media id and an optional Base64 thumbnail. The
 * constructor keeps the type, the media id, the decoded image bytes and the text of every other
 * child element. openStream serves the decoded bytes, and the media id doubles as both body and
 * name.
 */
package message.payload;

import java.io.ByteArrayInputStream;
import java.io.InputStream;
import java.util.HashMap;

import jp.co.prirevia.xmpp.XmppException;

import org.jivesoftware.smack.packet.ExtensionElement;
import org.jivesoftware.smack.packet.Message;
import org.jivesoftware.smack.util.stringencoder.Base64;
import org.w3c.dom.Element;
import org.w3c.dom.Node;
import org.w3c.dom.NodeList;

import media.MediaExtension;

public final class ThumbnailPayload implements ExtensionPayload {
    public final String mediaId;
    public final byte[] thumbnail;

    public final MediaExtension mediaExtension;
    public final String type;
    /**
     * Child texts keyed by node name. The thumbnail element is left out because its decoded bytes
     * are held in thumbnail instead.
     */
    public final HashMap<String, String> elements = new HashMap<>();

    public ThumbnailPayload(Message message) throws XmppException {
        mediaExtension = (MediaExtension) message.getExtension("media", "xmpp:join:media");
        if (mediaExtension == null)
            throw new XmppException("media extension does not exist.");
        Element mediaElement = mediaExtension.element;

        type = mediaElement.getElementsByTagName("type").item(0).getTextContent();
        Node mediaId = mediaElement.getElementsByTagName("media-id").item(0);
        Node thumbnail = mediaElement.getElementsByTagName("thumbnail").item(0);

        NodeList nodes = mediaElement.getChildNodes();
        for (int i = 0; i < nodes.getLength(); i++) {
            Node item = nodes.item(i);
            String key = item.getNodeName();
            if (!"thumbnail".equals(key)) {
                elements.put(key, item.getTextContent());
            }
        }

        // This check runs after the child loop. A missing media-id aborts construction with
        // XmppException.
        if (mediaId == null)
            throw new XmppException("I expect a media-id element!");

        this.mediaId = mediaId.getTextContent();

        // An absent thumbnail element leaves thumbnail null rather than failing.
        String thString = thumbnail == null ? null : thumbnail.getTextContent();
        this.thumbnail = thString != null ? Base64.decode(thString) : null;
    }


    @Override
    public InputStream openStream() {
        // Each call returns a new stream over the same array, so the image can be read repeatedly.
        // A null thumbnail gives an empty stream.
        return new ByteArrayInputStream(thumbnail != null ? thumbnail : new byte[0]);
    }

    @Override
    public String getBody() {
        return mediaId;
    }

    @Override
    public String getName() {
        return mediaId;
    }

    @Override
    public ExtensionElement getExtension() {
        return mediaExtension;
    }

    @Override
    public String getType() {
        return type;
    }
}
