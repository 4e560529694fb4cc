/*
 * Wraps the avatar extension of an incoming message as a payload. The constructor keeps the
 * extension and its CloudFront URL. The URL becomes the body, and getExtension returns the
 * extension as it was read.
 */
package message.payload;

import java.io.InputStream;

import org.jivesoftware.smack.packet.ExtensionElement;
import org.jivesoftware.smack.packet.Message;

import avatar.AvatarExtension;

public final class AvatarPayload implements ExtensionPayload {
    public String avatarUrl;
    public AvatarExtension avatarExtension;
    public AvatarPayload(Message message) {
        // The extension is looked up as element avatar in namespace xmpp:join:avatar. A message
        // without it leaves the field null, and the next call then throws NullPointerException.
        avatarExtension = (AvatarExtension)message.getExtension("avatar", "xmpp:join:avatar");
        this.avatarUrl = avatarExtension.getCloudFrontUrl();
        avatarExtension.getS3Url();
        avatarExtension.getOwnerJid();
    }

    @Override
    public InputStream openStream() {
        return null;
    }

    @Override
    public String getBody() {
        return avatarUrl;
    }

    @Override
    public String getName() {
        return "avatar_update";
    }

    @Override
    public ExtensionElement getExtension() {
        return this.avatarExtension;
    }

    @Override
    public String getType() {
        return "application/group_avatar_update";
    }
}
