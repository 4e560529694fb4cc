/*
 * Turns the kick extension of an incoming group message into a list of kicked JIDs. The
 * constructor copies each member's JID into jids in the order the extension lists them, and
 * getBody joins them with commas.
 */
package message.payload;

import android.text.TextUtils;

import java.io.InputStream;
import java.util.ArrayList;
import java.util.List;

import org.jivesoftware.smack.packet.ExtensionElement;
import org.jivesoftware.smack.packet.Message;

import group.KickedMembersBase;
import app.roster.JidEntity;

public final class KickPayload implements ExtensionPayload {
    public KickedMembersBase kickExtension;
    public final ArrayList<String> jids = new ArrayList<>();


    public KickPayload(Message message){
        // Looked up as element kick in namespace xmpp:join:group, the same namespace the group
        // update payload reads.
        this.kickExtension = (KickedMembersBase) message.getExtension("kick", "xmpp:join:group");
        List<JidEntity> jidEntities = kickExtension.getKickedUserJids();
        for(JidEntity e : jidEntities){
            this.jids.add(e.getJid());
        }
    }
    @Override
    public InputStream openStream() {
        return null;
    }

    @Override
    public String getBody() {
        // For example, jids a@x and b@x give a@x,b@x, and an empty list gives an empty string.
        return TextUtils.join(",",this.jids);
    }

    @Override
    public String getName() {
        return "kick";
    }

    @Override
    public String getType() {
        return "application/group_kick";
    }

    @Override
    public ExtensionElement getExtension() {
        return kickExtension;
    }
}
