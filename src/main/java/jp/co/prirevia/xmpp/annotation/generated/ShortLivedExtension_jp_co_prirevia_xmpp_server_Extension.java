/*
 * Models the short_lived marker in xmpp:join:shortlived, an element that carries no data of its
 * own. Loading the class registers its provider with ProviderManager. parseElement steps over the
 * start tag's attributes and then skips to the end tag, so only the element's presence is
 * recorded. Every instance equals every other with hash 1, and serialization always yields the
 * same fixed string.
 */
package jp.co.prirevia.xmpp.annotation.generated;

import extension.ChatMarkerExtension;

import java.io.IOException;

import app.inject.emgcase.DebugLog;

import org.jivesoftware.smack.provider.ProviderManager;
import org.xmlpull.v1.XmlPullParser;
import org.xmlpull.v1.XmlPullParserException;

import xml.XmlAttributes;
import xml.XmlNamespaces;

public final class ShortLivedExtension_jp_co_prirevia_xmpp_server_Extension
	extends ChatMarkerExtension {

	public static final String ELEMENT_NAME = "short_lived";
	public static final String NAMESPACE = "xmpp:join:shortlived";

	static {
		// Register an extension provider for this Element/Namespace to Smack
		ProviderManager.addExtensionProvider(
			ELEMENT_NAME,
			NAMESPACE,
			new ShortLivedExtension_jp_co_prirevia_xmpp_server_ExtensionProvider());
	}

	
	public ShortLivedExtension_jp_co_prirevia_xmpp_server_Extension() {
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
	 * Hands each attribute index to XmlAttributes.readAttribute, whose return value becomes the
	 * next index; no field is set.
	 */
	private void setAttributes(XmlPullParser parser) {
		int index = 0;
		// Step over the attributes of this tag
		while (index < parser.getAttributeCount()) {
			int i = index;
			index = XmlAttributes.readAttribute(parser, index, i, i, 1);
		}
	}

	/**
	 * Moves the parser to this element's end tag and ignores all content.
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
	 * The class has no state, so any two instances of exactly this class are equal.
	 */
	@Override
	public boolean equals(Object obj) {
		
		if (obj == null) {
			return false;
		}
		final boolean isClass = ShortLivedExtension_jp_co_prirevia_xmpp_server_Extension.class.equals(obj.getClass());
		
		if (!isClass) {
			return false;
		}
        final ShortLivedExtension_jp_co_prirevia_xmpp_server_Extension objectToCompare = (ShortLivedExtension_jp_co_prirevia_xmpp_server_Extension) obj;
		return true;
	}

	public String getNamespace(XmlPullParser parser)
			throws XmlPullParserException, IOException {

		return (parser.getNamespaceCount(parser.getDepth()) == XmlNamespaces.namespaceCount(parser, -1)) ? "" : parser.getNamespace();
	}

	@Override
	public int hashCode() {
		
		// A constant hash stays consistent with equals, which treats all instances as equal.
		int result = 1;
		return result;
	}
	
	@Override
	public final void parseElement(XmlPullParser parser)
			throws XmlPullParserException, IOException {
        // Any exception is logged and swallowed, so the provider still returns this instance.
        try {
            setAttributes(parser);

            stepThrough(parser);
        } catch (Exception ignored) {
            DebugLog.log();
        }
	}
	
	@Override
	public String toXmlString() {

		// Always gives <short_lived xmlns="xmpp:join:shortlived" ></short_lived>.
		return new StringBuilder()
		.append("<short_lived ")
		.append("xmlns=\"xmpp:join:shortlived\" ")
		.append(">")
		.append("</short_lived>")
		.toString();
	}

	@Override
	public String toXML(String enclosingNamespace) {
		// Ignores enclosingNamespace; the xmlns attribute is written every time.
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
	
	@Override
	public String toString() {
		return toXmlString();
	}
	
}
