/*
 * Parses a group element for Smack by creating a fresh extension object, letting its parseElement
 * consume the element, and returning that object.
 */
package jp.co.prirevia.xmpp.annotation.generated;

import group.GroupMemberBase;

import java.io.IOException;

import org.jivesoftware.smack.SmackException;
import org.jivesoftware.smack.provider.ExtensionElementProvider;
import org.xmlpull.v1.XmlPullParser;
import org.xmlpull.v1.XmlPullParserException;

public class GroupExtension_jp_co_prirevia_xmpp_group_extension_ExtensionProvider extends ExtensionElementProvider<GroupMemberBase> {

    // <editor-fold defaultstate="collapsed" desc="Static Final Variables">

    public static final String ELEMENT_NAME = "group";
    public static final String NAMESPACE = "xmpp:join:group";

    // </editor-fold>


    @Override
    public GroupMemberBase parse(XmlPullParser xpp, int i) throws XmlPullParserException, IOException, SmackException {
        // <editor-fold defaultstate="collapsed" desc="Code">

        GroupExtension_jp_co_prirevia_xmpp_group_extension_Extension extension = new GroupExtension_jp_co_prirevia_xmpp_group_extension_Extension();
            // parseElement handles its own exceptions, so this returns normally even for bad
            // content, possibly with mJid never set; creating the object also initializes the
            // extension class if needed, and its static block registers a provider.
            extension.parseElement(xpp);
        return extension;

        // </editor-fold>
    }
}
