/*
 * Content that also carries a Smack extension element to attach to a message.
 */
package message.payload;

import org.jivesoftware.smack.packet.ExtensionElement;

public interface ExtensionPayload extends Content {
    public ExtensionElement getExtension();
}
