/*
 * Models a get IQ with child element monitor_list in the xmpp:join:mfer namespace that carries one
 * text field, the inherited mTenantId. For output, getIQChildElementBuilder writes mTenantId as a
 * tenantid child when it is set. For input, parseElement walks the element with stepThrough,
 * parseTag picks out a tenantid child, and getText stores its trimmed text.
 */
package jp.co.prirevia.xmpp.annotation.generated;

import app.inject.emgcase.DebugLog;

import java.io.IOException;
import java.util.Objects;

import org.jivesoftware.smack.packet.IQ;
import org.xmlpull.v1.XmlPullParser;
import org.xmlpull.v1.XmlPullParserException;

import xml.XmlAttributes;
import xml.XmlNamespaces;

import vu.TenantElement;

public final class GetBiomonitorsIqRequest_jp_co_prirevia_xmpp_biomonitor_IQ extends TenantElement {
	public static final String ELEMENT_NAME = "monitor_list";
	public static final String NAMESPACE = "xmpp:join:mfer";

	//-- コンストラクタ群 --------------------------------------------------------------------------------------------------------------------

	public GetBiomonitorsIqRequest_jp_co_prirevia_xmpp_biomonitor_IQ() {
		// スーパークラス
		super(ELEMENT_NAME, NAMESPACE);

		// Instances built here, the provider's included, start as type get.
		this.setType(IQ.Type.get);
	}


	//-- メソッド群 --------------------------------------------------------------------------------------------------------------------
	@Override
	public boolean equals(Object obj) {
		// Exact class check, then only mTenantId is compared.
		if ((obj == null) || (!GetBiomonitorsIqRequest_jp_co_prirevia_xmpp_biomonitor_IQ.class.equals(obj.getClass()))) {
			return false;
		}
		final GetBiomonitorsIqRequest_jp_co_prirevia_xmpp_biomonitor_IQ inst = (GetBiomonitorsIqRequest_jp_co_prirevia_xmpp_biomonitor_IQ) obj;

		boolean fResult = true;
		fResult = fResult && Objects.equals(mTenantId, inst.mTenantId);
		return fResult;
	}

	private String getText(XmlPullParser parser) throws XmlPullParserException, IOException {
		StringBuilder elementText = new StringBuilder();

		// Saved at the tenantid START_TAG, so the loop ends at that element's matching END_TAG or
		// at END_DOCUMENT, whose depth is 0.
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
						// Nested tags are passed over while their text is kept:
						// <tenantid>a<b>c</b></tenantid> gives ac.
						elementText.append(parser.getText());
						break;
					}
				}
			}
		}

		// After trimming, <tenantid> t1 </tenantid> gives t1, and an empty child gives an empty
		// string.
		return elementText.toString().trim();
	}

	private void parseTag(XmlPullParser parser) throws XmlPullParserException, IOException {
		final String namespace = getNamespace(parser);
		final String depthElementName = parser.getName();

		// 通常処理
		{
			// Only a tenantid child with an empty reported namespace is read. A repeated tenantid
			// overwrites the earlier value.
			if ("tenantid".equals(depthElementName) && "".equals(namespace)) {
				mTenantId = getText(parser);
			} else {
				DebugLog.log();
			}
		}
	}

	private void setAttributes(XmlPullParser parser) {
		// The loop body is empty and the index advances only through XmlAttributes.readAttribute's
		// return value.
		for (int i = 0; i < parser.getAttributeCount(); i = XmlAttributes.readAttribute(parser, i, i, i, 1)) {
		}
	}

	private void stepThrough(XmlPullParser parser) throws XmlPullParserException, IOException {
		// The walk ends at this element's own END_TAG, and each START_TAG inside it, at any depth,
		// goes to parseTag.
		final int depth = parser.getDepth();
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
		// Ends the opening tag the builder started, so the tenantid child is placed inside
		// monitor_list.
		xml.rightAngleBracket();

		// XML生成
		if (mTenantId != null) {
			// Written only when mTenantId is non-null; otherwise the element has no children.
			xml.element("tenantid", mTenantId.toString());
		}

		return xml;
	}

	public String getNamespace(XmlPullParser parser) throws XmlPullParserException, IOException {
		// Empty string when the namespace counts match, otherwise the parser's namespace.
		final boolean fNoNamespaceDeclared = parser.getNamespaceCount(parser.getDepth()) == XmlNamespaces.namespaceCount(parser, -1);
		return (fNoNamespaceDeclared ? "" : parser.getNamespace());
	}

	@Override
	public final void parseElement(XmlPullParser parser) throws XmlPullParserException, IOException {
		// Any Exception is caught and logged, leaving mTenantId as read so far.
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
		// The result is 1 for a null mTenantId, otherwise its hash.
		fResult *= (mTenantId == null ? 1 : mTenantId.hashCode());
		return fResult;
	}

	@Override
	public String toXmlString() {
		return toXML("").toString();
	}
}
