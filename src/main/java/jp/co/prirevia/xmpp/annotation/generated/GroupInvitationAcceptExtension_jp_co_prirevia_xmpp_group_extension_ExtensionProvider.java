/*
 * Turns an accept element into a user-info object for Smack: a new extension is created and left
 * to parse itself from the parser's current position.
 */
package jp.co.prirevia.xmpp.annotation.generated;

import group.UserInfoBase;

import java.io.IOException;

import org.jivesoftware.smack.SmackException;
import org.jivesoftware.smack.provider.ExtensionElementProvider;
import org.xmlpull.v1.XmlPullParser;
import org.xmlpull.v1.XmlPullParserException;

public class GroupInvitationAcceptExtension_jp_co_prirevia_xmpp_group_extension_ExtensionProvider extends ExtensionElementProvider<UserInfoBase> {

    // <editor-fold defaultstate="collapsed" desc="Static Final Variables">

    public static final String ELEMENT_NAME = "accept";
    public static final String NAMESPACE = "xmpp:join:group";

    // </editor-fold>


    @Override
    public UserInfoBase parse(XmlPullParser xpp, int i) throws XmlPullParserException, IOException, SmackException {
        // <editor-fold defaultstate="collapsed" desc="Code">

        GroupInvitationAcceptExtension_jp_co_prirevia_xmpp_group_extension_Extension extension = new GroupInvitationAcceptExtension_jp_co_prirevia_xmpp_group_extension_Extension();
            // Because parseElement catches and logs exceptions, the caller sees no parse error
            // from here and may receive an object with no user name set.
            extension.parseElement(xpp);
        return extension;

        // </editor-fold>
    }
}
