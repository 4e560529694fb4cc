/*
 * Turns an incoming server-event element into a ServerEventElement: parse builds a fresh extension
 * object, lets its parseElement read the attributes and skip to the end tag from the parser's
 * current position, and returns it. The extension class registers this provider when it loads.
 */
package jp.co.prirevia.xmpp.annotation.generated;

import extension.ServerEventElement;

import java.io.IOException;

import org.jivesoftware.smack.SmackException;
import org.jivesoftware.smack.provider.ExtensionElementProvider;
import org.xmlpull.v1.XmlPullParser;
import org.xmlpull.v1.XmlPullParserException;

public class ServerEventExtension_jp_co_prirevia_xmpp_server_ExtensionProvider  extends ExtensionElementProvider<ServerEventElement>{

    public static final String ELEMENT_NAME = "server-event";
    public static final String NAMESPACE = "xmpp:join:notification";
	/**
	 * Refer to ExtensionElementProvider
	 */
	@Override
	public ServerEventElement parse(XmlPullParser parser, int initialDepth) throws XmlPullParserException, IOException, SmackException {
		ServerEventExtension_jp_co_prirevia_xmpp_server_Extension value = new ServerEventExtension_jp_co_prirevia_xmpp_server_Extension();
        value.parseElement(parser);
		return value;
	}

}
