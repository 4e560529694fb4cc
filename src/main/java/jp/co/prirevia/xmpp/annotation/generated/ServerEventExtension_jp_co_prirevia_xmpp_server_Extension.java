/*
 * Models the server-event element in xmpp:join:notification, whose only data are its source and
 * type attributes. Loading the class registers its provider with ProviderManager. parseElement
 * copies the two attributes from the start tag, and stepThrough then skips to the end tag, so any
 * child elements or text are dropped. Serialization writes the attributes back XML-escaped, with
 * an empty body. equals and hashCode use the same two values.
 */
package jp.co.prirevia.xmpp.annotation.generated;

import extension.ServerEventElement;

import java.io.IOException;
import java.util.Objects;

import app.inject.emgcase.DebugLog;

import org.jivesoftware.smack.provider.ProviderManager;
import org.jivesoftware.smack.util.StringUtils;
import org.xmlpull.v1.XmlPullParser;
import org.xmlpull.v1.XmlPullParserException;

import xml.XmlNamespaces;

public final class ServerEventExtension_jp_co_prirevia_xmpp_server_Extension
	extends ServerEventElement {

	public static final String ELEMENT_NAME = "server-event";
	public static final String NAMESPACE = "xmpp:join:notification";

	static {
		// Register an extension provider for this Element/Namespace to Smack
		ProviderManager.addExtensionProvider(
			ELEMENT_NAME,
			NAMESPACE,
			new ServerEventExtension_jp_co_prirevia_xmpp_server_ExtensionProvider());
	}

	
	public ServerEventExtension_jp_co_prirevia_xmpp_server_Extension() {
	}

    private String getText(XmlPullParser parser)
            throws XmlPullParserException, IOException {
        StringBuilder result = new StringBuilder();
        int firstDepth = parser.getDepth();

        while (true) {
            int eventType = parser.next();
            if ((eventType == XmlPullParser.END_DOCUMENT ||
                    eventType == XmlPullParser.END_TAG) && firstDepth >= parser.getDepth()) {
                break;
            }
            if (parser.getEventType() == XmlPullParser.TEXT) {
                result.append(parser.getText());
            }
        }
        return result.toString().trim();
    }
	
	/**
	 * Copies source into mSource and type into mType; any other attribute is only logged.
	 */
	private void setAttributes(XmlPullParser parser) {
        String value;
        int attributeCount = parser.getAttributeCount();
		for (int i = 0; i < attributeCount; i++) {
			String name = parser.getAttributeName(i);
			value = parser.getAttributeValue(i);
			
			if ("source".equals(name)) {
				mSource = value;
			}
			else if ("type".equals(name)) {
				mType = value;
			} else {
				DebugLog.log();
			}
		}
	}
	

	/**
	 * Moves the parser to this element's end tag without reading anything, so all content is
	 * ignored.
	 */
	private void stepThrough(XmlPullParser parser)
			throws XmlPullParserException, IOException {
		int startDepth = parser.getDepth();
		while (true) {
			int eventType = parser.next();
			if ((eventType == XmlPullParser.END_DOCUMENT
					|| eventType == XmlPullParser.END_TAG)
					&& startDepth >= parser.getDepth()) {
				break;
			}
			int newEventType = parser.getEventType();
		}
	}

	
	/**
	 * Requires exactly this class, with source and type both equal, where nulls match nulls.
	 */
	@Override
	public boolean equals(Object obj) {
		
		if (obj == null) {
			return false;
		}
		final boolean isClass = ServerEventExtension_jp_co_prirevia_xmpp_server_Extension.class.equals(obj.getClass());
		
		if (!isClass) {
			return false;
		}
        final ServerEventExtension_jp_co_prirevia_xmpp_server_Extension objectToCompare = (ServerEventExtension_jp_co_prirevia_xmpp_server_Extension) obj;
		return Objects.equals(mSource, objectToCompare.mSource) && Objects.equals(mType, objectToCompare.mType);
	}

	public String getNamespace(XmlPullParser parser)
			throws XmlPullParserException, IOException {

		// Gives the empty string when the in-scope namespace count at this depth equals
		// XmlNamespaces.namespaceCount(parser, -1); otherwise it gives the parser's namespace.
		return (parser.getNamespaceCount(parser.getDepth()) == XmlNamespaces.namespaceCount(parser, -1)) ? "" : parser.getNamespace();
	}

	@Override
	public int hashCode() {
		
		// Product of the non-null attribute hashes, starting at 1; with both null the result is 1.
		int result = 1;
		if (mSource != null) {
			result *= mSource.hashCode();
		}
		if (mType != null) {
			result *= mType.hashCode();
		}
		return result;
	}
	
	@Override
	public final void parseElement(XmlPullParser parser)
			throws XmlPullParserException, IOException {
        // Any exception is logged and swallowed, so an attribute copied before it stays set.
        try {
            setAttributes(parser);

            stepThrough(parser);
        } catch (Exception ignored) {
            DebugLog.log();
        }
	}
	
	@Override
	public String toXmlString() {
		// The namespace is always written, each non-null attribute is escaped, and the body is
		// empty. Example: source a&b and a null type give <server-event
		// xmlns="xmpp:join:notification" source="a&amp;b" ></server-event>.
		final StringBuilder xmlString = new StringBuilder();
		xmlString.append("<server-event ").append("xmlns=\"xmpp:join:notification\" ");

		if (mSource != null) {
			xmlString.append("source=\"").append(StringUtils.escapeForXml(mSource)).append("\" ");
		}
		if (mType != null) {
			xmlString.append("type=\"").append(StringUtils.escapeForXml(mType)).append("\" ");
		}
		
		return xmlString.append(">").append("</server-event>").toString();
	}

	/**
	 * Ignores enclosingNamespace; the xmlns attribute is written every time.
	 */
	@Override
	public String toXML(String enclosingNamespace) {
		return this.toXmlString();
	}

	@Override
	public String getElementName() {
		return ELEMENT_NAME;
	}

	@Override
	public String getNamespace() {
		return NAMESPACE;
	}
	
	/**
	 * Gives the XML form, so logging an instance shows its markup.
	 */
	@Override
	public String toString() {
		return toXmlString();
	}
	
}
