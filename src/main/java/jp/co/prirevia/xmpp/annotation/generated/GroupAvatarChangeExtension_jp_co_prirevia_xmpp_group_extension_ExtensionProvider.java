/*
 * Turns an incoming update_avatar element into a new avatar extension instance by calling its
 * parseElement; it returns that instance as GroupItemBase, ignores initialDepth, and is registered
 * by the extension class's static block.
 */
package jp.co.prirevia.xmpp.annotation.generated;

import group.GroupItemBase;

import java.io.IOException;

import org.jivesoftware.smack.SmackException;
import org.jivesoftware.smack.provider.ExtensionElementProvider;
import org.xmlpull.v1.XmlPullParser;
import org.xmlpull.v1.XmlPullParserException;

public class GroupAvatarChangeExtension_jp_co_prirevia_xmpp_group_extension_ExtensionProvider extends ExtensionElementProvider<GroupItemBase> {
  
  public static final String ELEMENT_NAME = "update_avatar";
  public static final String NAMESPACE = "xmpp:join:group";

  @Override
  public GroupItemBase parse(XmlPullParser parser, int initialDepth) throws XmlPullParserException,
      IOException, SmackException {
    final GroupAvatarChangeExtension_jp_co_prirevia_xmpp_group_extension_Extension extension = new GroupAvatarChangeExtension_jp_co_prirevia_xmpp_group_extension_Extension();
    // parseElement only skips to the element's end tag and swallows errors, so the result carries
    // no parsed data.
    extension.parseElement(parser);
    return extension;
  }
}
