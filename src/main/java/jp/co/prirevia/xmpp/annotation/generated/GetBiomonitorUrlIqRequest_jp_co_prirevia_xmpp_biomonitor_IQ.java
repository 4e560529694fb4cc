/*
 * Models a get IQ with child element monitor_url in the xmpp:join:mfer namespace that carries four
 * text fields inherited from DateTimeElement: mDate, mTime, mTenantId and mLifeScopeId. For
 * sending, getIQChildElementBuilder writes each non-null field as a child named date, time,
 * tenantid or lifescopeid. For reading, parseElement calls stepThrough to walk the element,
 * parseTag to choose the field by the child's name, and getText to collect that child's text.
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

import vu.DateTimeElement;

public final class GetBiomonitorUrlIqRequest_jp_co_prirevia_xmpp_biomonitor_IQ extends DateTimeElement {
	public static final String ELEMENT_NAME = "monitor_url";
	public static final String NAMESPACE = "xmpp:join:mfer";

	//-- コンストラクタ群 --------------------------------------------------------------------------------------------------------------------

	public GetBiomonitorUrlIqRequest_jp_co_prirevia_xmpp_biomonitor_IQ() {
		// スーパークラス
		super(ELEMENT_NAME, NAMESPACE);

		// Instances built here, including those made by the provider, start as type get.
		this.setType(IQ.Type.get);
	}


	//-- メソッド群 --------------------------------------------------------------------------------------------------------------------
	@Override
	public boolean equals(Object obj) {
		// Needs the exact runtime class, then compares the four text fields pairwise with the
		// null-safe Objects.equals.
		if ((obj == null) || (!GetBiomonitorUrlIqRequest_jp_co_prirevia_xmpp_biomonitor_IQ.class.equals(obj.getClass()))) {
			return false;
		}
		final GetBiomonitorUrlIqRequest_jp_co_prirevia_xmpp_biomonitor_IQ inst = (GetBiomonitorUrlIqRequest_jp_co_prirevia_xmpp_biomonitor_IQ) obj;

		boolean fResult = true;
		fResult = fResult && Objects.equals(mDate, inst.mDate);
		fResult = fResult && Objects.equals(mTime, inst.mTime);
		fResult = fResult && Objects.equals(mTenantId, inst.mTenantId);
		fResult = fResult && Objects.equals(mLifeScopeId, inst.mLifeScopeId);
		return fResult;
	}

	private String getText(XmlPullParser parser) throws XmlPullParserException, IOException {
		StringBuilder elementText = new StringBuilder();

		// getText is entered at a child's START_TAG. Its saved depth makes it stop at that child's
		// matching END_TAG, so stepThrough resumes after the child.
		final int depth = parser.getDepth();
		findEnd : while (true) {
			{
				final int eventType = parser.next();
				switch (eventType) {
					case XmlPullParser.END_DOCUMENT:
					case XmlPullParser.END_TAG: {
						if (depth >= parser.getDepth()) {
							// At END_DOCUMENT the depth is 0, so an unterminated child also ends
							// the loop.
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
						// Only TEXT events are kept. Tags nested inside the child are passed over,
						// but their text is still collected, so <time>a<b>c</b>d</time> yields
						// acd.
						elementText.append(parser.getText());
						break;
					}
				}
			}
		}

		// Whitespace at both ends is trimmed, so <tenantid> t1 </tenantid> gives t1. An empty
		// child gives an empty string, not null.
		return elementText.toString().trim();
	}

	private void parseTag(XmlPullParser parser) throws XmlPullParserException, IOException {
		final String namespace = getNamespace(parser);
		final String depthElementName = parser.getName();

		// 通常処理
		{
			// Matches only children for which getNamespace reports an empty namespace. If a child
			// repeats, the later text overwrites the earlier. Unknown children are logged, and
			// stepThrough still visits their descendants.
			if ("date".equals(depthElementName) && "".equals(namespace)) {
				mDate = getText(parser);
			} else if ("time".equals(depthElementName) && "".equals(namespace)) {
				mTime = getText(parser);
			} else if ("tenantid".equals(depthElementName) && "".equals(namespace)) {
				mTenantId = getText(parser);
			} else if ("lifescopeid".equals(depthElementName) && "".equals(namespace)) {
				mLifeScopeId = getText(parser);
			} else {
				DebugLog.log();
			}
		}
	}

	private void setAttributes(XmlPullParser parser) {
		// The index advances only through what XmlAttributes.readAttribute returns. With no
		// attributes, the body is never reached.
		for (int i = 0; i < parser.getAttributeCount(); i = XmlAttributes.readAttribute(parser, i, i, i, 1)) {
		}
	}

	private void stepThrough(XmlPullParser parser) throws XmlPullParserException, IOException {
		final int depth = parser.getDepth();
		findEnd : while (true) {
			{
				final int eventType = parser.next();
				switch (eventType) {
					case XmlPullParser.END_DOCUMENT:
					case XmlPullParser.END_TAG:
					{
						if (depth >= parser.getDepth()) {
							// Reached only at this element's own END_TAG or at END_DOCUMENT,
							// because END_TAGs of deeper children report a greater depth.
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
		// Ends the opening tag the builder has begun, so the fields that follow become its
		// children.
		xml.rightAngleBracket();

		// XML生成
		if (mDate != null) {
			xml.element("date", mDate.toString());
		}
		if (mTime != null) {
			xml.element("time", mTime.toString());
		}
		if (mTenantId != null) {
			xml.element("tenantid", mTenantId.toString());
		}
		if (mLifeScopeId != null) {
			xml.element("lifescopeid", mLifeScopeId.toString());
		}

		return xml;
	}

	public String getNamespace(XmlPullParser parser) throws XmlPullParserException, IOException {
		// Returns the empty string when the current depth's namespace count equals
		// XmlNamespaces.namespaceCount(parser, -1); otherwise it returns the parser's namespace
		// URI.
		final boolean fNoNamespaceDeclared = parser.getNamespaceCount(parser.getDepth()) == XmlNamespaces.namespaceCount(parser, -1);
		return (fNoNamespaceDeclared ? "" : parser.getNamespace());
	}

	@Override
	public final void parseElement(XmlPullParser parser) throws XmlPullParserException, IOException {
		// Any Exception is caught and logged, so fields read before a failure keep their values
		// and the caller sees no exception.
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
		// Each null field counts as 1, so for field hashes 2, 3, null and 5 the result is 30.
		fResult *= (mDate == null ? 1 : mDate.hashCode());
		fResult *= (mTime == null ? 1 : mTime.hashCode());
		fResult *= (mTenantId == null ? 1 : mTenantId.hashCode());
		fResult *= (mLifeScopeId == null ? 1 : mLifeScopeId.hashCode());
		return fResult;
	}

	@Override
	public String toXmlString() {
		return toXML("").toString();
	}
}
