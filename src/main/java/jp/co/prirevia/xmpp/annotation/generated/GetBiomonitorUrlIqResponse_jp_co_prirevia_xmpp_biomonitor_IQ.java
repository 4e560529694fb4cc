/*
 * Models an IQ result with child element monitor_url in the xmpp:join:mfer namespace that carries
 * one text field, the inherited mUrl. Loading the class registers a provider, and that provider
 * hands the parser to parseElement. stepThrough then walks the element, and parseTag stores the
 * trimmed text of a url child through getText. getIQChildElementBuilder writes mUrl back out as a
 * url child when it is set.
 */
package jp.co.prirevia.xmpp.annotation.generated;

import app.inject.emgcase.DebugLog;

import java.io.IOException;
import java.util.Objects;

import org.jivesoftware.smack.packet.IQ;
import org.jivesoftware.smack.provider.ProviderManager;
import org.xmlpull.v1.XmlPullParser;
import org.xmlpull.v1.XmlPullParserException;

import xml.XmlAttributes;
import xml.XmlNamespaces;

import vu.UrlElement;

public final class GetBiomonitorUrlIqResponse_jp_co_prirevia_xmpp_biomonitor_IQ extends UrlElement {
	public static final String ELEMENT_NAME = "monitor_url";
	public static final String NAMESPACE = "xmpp:join:mfer";

	static {
		// Runs at class initialization. It uses the same element name and namespace as the
		// monitor_url request class, so this registration covers that same key.
		ProviderManager.addIQProvider(ELEMENT_NAME, NAMESPACE,
				new GetBiomonitorUrlIqResponse_jp_co_prirevia_xmpp_biomonitor_IqProvider());
	}

	//-- コンストラクタ群 --------------------------------------------------------------------------------------------------------------------

	public GetBiomonitorUrlIqResponse_jp_co_prirevia_xmpp_biomonitor_IQ() {
		// スーパークラス
		super(ELEMENT_NAME, NAMESPACE);

		// Every instance, including those built by the provider, starts as type result.
		this.setType(IQ.Type.result);
	}

	//-- メソッド群 --------------------------------------------------------------------------------------------------------------------
	@Override
	public boolean equals(Object obj) {
		if ((obj == null) || (!GetBiomonitorUrlIqResponse_jp_co_prirevia_xmpp_biomonitor_IQ.class.equals(obj.getClass()))) {
			return false;
		}
		final GetBiomonitorUrlIqResponse_jp_co_prirevia_xmpp_biomonitor_IQ inst = (GetBiomonitorUrlIqResponse_jp_co_prirevia_xmpp_biomonitor_IQ) obj;

		boolean fResult = true;
		// Only mUrl is compared, after an exact class check.
		fResult = fResult && Objects.equals(mUrl, inst.mUrl);
		return fResult;
	}

	private String getText(XmlPullParser parser) throws XmlPullParserException, IOException {
		StringBuilder elementText = new StringBuilder();

		// Starts at the url START_TAG, and the saved depth stops the loop at that element's own
		// END_TAG or at END_DOCUMENT.
		final int depth = parser.getDepth();
		findEnd : while (true) {
			{
				final int eventType = parser.next();
				switch (eventType) {
					case XmlPullParser.END_DOCUMENT:
					case XmlPullParser.END_TAG: {
						if (depth >= parser.getDepth()) {
							break findEnd;
						}
						break; // switch
					}
				}
			}
			{
				final int eventType = parser.getEventType();
				switch (eventType) {
					case XmlPullParser.TEXT: {
						// Text from nested tags is collected too: <url>a<b>c</b>d</url> gives acd.
						elementText.append(parser.getText());
						break;
					}
				}
			}
		}

		// Trimming turns <url> x </url> into x. An empty url child yields an empty string, not
		// null.
		return elementText.toString().trim();
	}

	private void parseTag(XmlPullParser parser) throws XmlPullParserException, IOException {
		final String namespace = getNamespace(parser);
		final String depthElementName = parser.getName();

		// 通常処理
		{
			// Accepts only a url child whose namespace reports empty. A second url child
			// overwrites the first.
			if ("url".equals(depthElementName) && "".equals(namespace)) {
				mUrl = getText(parser);
			} else {
				DebugLog.log();
			}
		}
	}

	private void setAttributes(XmlPullParser parser) {
		// An empty body; the index moves only by the return value of XmlAttributes.readAttribute.
		for (int i = 0; i < parser.getAttributeCount(); i = XmlAttributes.readAttribute(parser, i, i, i, 1)) {
		}
	}

	private void stepThrough(XmlPullParser parser) throws XmlPullParserException, IOException {
		final int depth = parser.getDepth();
		// Runs until this element's own END_TAG, since deeper END_TAGs report a greater depth, and
		// passes every START_TAG on the way to parseTag.
		findEnd : while (true) {
			{
				final int eventType = parser.next();
				switch (eventType) {
					case XmlPullParser.END_DOCUMENT:
					case XmlPullParser.END_TAG:
					{
						if (depth >= parser.getDepth()) {
							break findEnd;
						}

						break; // switch
					}
				}
			}
			{
				final int eventType = parser.getEventType();
				switch (eventType) {
					case XmlPullParser.START_TAG:
					case XmlPullParser.START_DOCUMENT:
					{
						parseTag(parser);
						break; // switch
					}
				}
			}
		}
	}

	// --------------------------------------------
	// Super
	// --------------------------------------------
	@Override
	public IQ.IQChildElementXmlStringBuilder getIQChildElementBuilder(IQ.IQChildElementXmlStringBuilder xml) {
		// Closes the builder's opening tag before the url child is added.
		xml.rightAngleBracket();

		// XML生成
		if (mUrl != null) {
			// With mUrl null, nothing is written and the element stays empty.
			xml.element("url", mUrl.toString());
		}

		return xml;
	}

	public String getNamespace(XmlPullParser parser) throws XmlPullParserException, IOException {
		// Empty string when the count at the current depth equals
		// XmlNamespaces.namespaceCount(parser, -1); otherwise the parser's namespace.
		final boolean fNoNamespaceDeclared = parser.getNamespaceCount(parser.getDepth()) == XmlNamespaces.namespaceCount(parser, -1);
		return (fNoNamespaceDeclared ? "" : parser.getNamespace());
	}

	@Override
	public final void parseElement(XmlPullParser parser) throws XmlPullParserException, IOException {
		// Failures are caught and logged, so the caller receives no exception and mUrl keeps
		// whatever was read.
		try {
			setAttributes(parser);

			// 解析が必要な項目を、フィールドへ。
			stepThrough(parser);
		} catch (Exception ex) {
			DebugLog.log();
		}
	}

	// --------------------------------------------
	// Object
	// --------------------------------------------
	@Override
	public int hashCode() {
		int fResult = 1;
		// The result is 1 for a null mUrl, otherwise mUrl.hashCode().
		fResult *= (mUrl == null ? 1 : mUrl.hashCode());
		return fResult;
	}

	@Override
	public String toXmlString() {
		return toXML("").toString();
	}
}
