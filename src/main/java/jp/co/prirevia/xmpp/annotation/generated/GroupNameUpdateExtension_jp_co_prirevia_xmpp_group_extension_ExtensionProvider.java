/*
 * Creates the extension for an update element, has it parse the element from the parser, and
 * returns it to Smack as group info.
 */
package jp.co.prirevia.xmpp.annotation.generated;

import group.GroupInfoBase;

import java.io.IOException;

import org.jivesoftware.smack.SmackException;
import org.jivesoftware.smack.provider.ExtensionElementProvider;
import org.xmlpull.v1.XmlPullParser;
import org.xmlpull.v1.XmlPullParserException;

public class GroupNameUpdateExtension_jp_co_prirevia_xmpp_group_extension_ExtensionProvider extends ExtensionElementProvider<GroupInfoBase> {

    // <editor-fold defaultstate="collapsed" desc="Static Final Variables">

    public static final String ELEMENT_NAME = "update";
    public static final String NAMESPACE = "xmpp:join:group";

    // </editor-fold>


    @Override
    public GroupInfoBase parse(XmlPullParser xpp, int i) throws XmlPullParserException, IOException, SmackException {
        // <editor-fold defaultstate="collapsed" desc="Code">

        GroupNameUpdateExtension_jp_co_prirevia_xmpp_group_extension_Extension extension = new GroupNameUpdateExtension_jp_co_prirevia_xmpp_group_extension_Extension();
            // parseElement catches any Exception itself, so a bad element still returns an object
            // here, perhaps with no group name.
            extension.parseElement(xpp);
        return extension;

        // </editor-fold>
    }
}
