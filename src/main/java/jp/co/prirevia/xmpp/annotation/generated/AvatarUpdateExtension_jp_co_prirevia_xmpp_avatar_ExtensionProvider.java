/*
 * Smack provider that turns an incoming avatar element into the generated avatar extension; the
 * extension's static block registers it.
 */
package jp.co.prirevia.xmpp.annotation.generated;

import java.io.IOException;

import org.jivesoftware.smack.SmackException;
import org.jivesoftware.smack.provider.ExtensionElementProvider;
import org.xmlpull.v1.XmlPullParser;
import org.xmlpull.v1.XmlPullParserException;

import avatar.AvatarExtension;

public class AvatarUpdateExtension_jp_co_prirevia_xmpp_avatar_ExtensionProvider extends ExtensionElementProvider<AvatarExtension>{

	public static final String ELEMENT_NAME = "avatar";
	public static final String NAMESPACE = "xmpp:join:avatar";


	/**
	 * initialDepth is not used. parseElement reads from the current start tag and catches its own
	 * exceptions, so a possibly partly filled instance is returned.
	 */
	@Override
	public AvatarExtension parse(XmlPullParser parser, int initialDepth) throws XmlPullParserException, IOException, SmackException{
		AvatarExtension instance = new AvatarUpdateExtension_jp_co_prirevia_xmpp_avatar_Extension();
		instance.parseElement(parser);
		return instance;
	}
}
