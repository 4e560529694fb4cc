/*
 * Turns an incoming short_lived element into a ChatMarkerExtension: parse builds a fresh marker
 * object, lets its parseElement skip from the parser's current position to the element's end, and
 * returns it. The extension class registers this provider when it loads.
 */
package jp.co.prirevia.xmpp.annotation.generated;

import extension.ChatMarkerExtension;

import java.io.IOException;

import org.jivesoftware.smack.SmackException;
import org.jivesoftware.smack.provider.ExtensionElementProvider;
import org.xmlpull.v1.XmlPullParser;
import org.xmlpull.v1.XmlPullParserException;

public class ShortLivedExtension_jp_co_prirevia_xmpp_server_ExtensionProvider  extends ExtensionElementProvider<ChatMarkerExtension>{

    public static final String ELEMENT_NAME = "short_lived";
    public static final String NAMESPACE = "xmpp:join:shortlived";
	/**
	 * Refer to ExtensionElementProvider
	 */
	@Override
	public ChatMarkerExtension parse(XmlPullParser parser, int initialDepth) throws XmlPullParserException, IOException, SmackException {
		ShortLivedExtension_jp_co_prirevia_xmpp_server_Extension value = new ShortLivedExtension_jp_co_prirevia_xmpp_server_Extension();
        value.parseElement(parser);
		return value;
	}

}
