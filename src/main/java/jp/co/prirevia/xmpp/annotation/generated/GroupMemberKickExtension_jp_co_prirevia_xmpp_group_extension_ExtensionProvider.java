/*
 * Smack provider for kick elements: it builds a new kick extension, lets it read the user children
 * through parseElement, and returns it.
 */
package jp.co.prirevia.xmpp.annotation.generated;

import group.KickedMembersBase;

import java.io.IOException;

import org.jivesoftware.smack.SmackException;
import org.jivesoftware.smack.provider.ExtensionElementProvider;
import org.xmlpull.v1.XmlPullParser;
import org.xmlpull.v1.XmlPullParserException;

public class GroupMemberKickExtension_jp_co_prirevia_xmpp_group_extension_ExtensionProvider extends ExtensionElementProvider<KickedMembersBase> {

    // <editor-fold defaultstate="collapsed" desc="Static Final Variables">

    public static final String ELEMENT_NAME = "kick";
    public static final String NAMESPACE = "xmpp:join:group";

    // </editor-fold>


    @Override
    public KickedMembersBase parse(XmlPullParser xpp, int i) throws XmlPullParserException, IOException, SmackException {
        // <editor-fold defaultstate="collapsed" desc="Code">

        GroupMemberKickExtension_jp_co_prirevia_xmpp_group_extension_Extension extension = new GroupMemberKickExtension_jp_co_prirevia_xmpp_group_extension_Extension();
            // Errors stay inside parseElement, which logs them, so this returns normally and the
            // list may hold only the users read before the failure.
            extension.parseElement(xpp);
        return extension;

        // </editor-fold>
    }
}
