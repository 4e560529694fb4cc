/*
 * Models an IQ result whose child element is monitor_time_list in the xmpp:join:mfer namespace,
 * with its entries held as BiomonitorTimeElement objects in the inherited mTimes. Loading the
 * class registers a provider, and that provider hands the parser to parseElement. parseElement
 * walks the element with stepThrough and passes each monitor_time child to its own
 * BiomonitorTimeElement parser before adding it to mTimes. For output, getIQChildElementBuilder
 * writes each stored entry's XML inside the child element.
 */
package jp.co.prirevia.xmpp.annotation.generated;

import app.inject.emgcase.DebugLog;

import java.io.IOException;
import java.util.Objects;

import jp.co.prirevia.xmpp.biomonitor.BiomonitorTimeElement;

import org.jivesoftware.smack.packet.IQ;
import org.jivesoftware.smack.provider.ProviderManager;
import org.xmlpull.v1.XmlPullParser;
import org.xmlpull.v1.XmlPullParserException;

import xml.XmlAttributes;
import xml.XmlNamespaces;

import vu.TimesElement;

public final class GetBiomonitorTimesIqResponse_jp_co_prirevia_xmpp_biomonitor_IQ extends TimesElement {
	public static final String ELEMENT_NAME = "monitor_time_list";
	public static final String NAMESPACE = "xmpp:join:mfer";

	static {
		// Runs once, when the class is initialized, so stanzas keyed by this ELEMENT_NAME and
		// NAMESPACE pair reach the provider only after something has loaded this class.
		ProviderManager.addIQProvider(ELEMENT_NAME, NAMESPACE,
				new GetBiomonitorTimesIqResponse_jp_co_prirevia_xmpp_biomonitor_IqProvider());
	}

	//-- コンストラクタ群 --------------------------------------------------------------------------------------------------------------------

	public GetBiomonitorTimesIqResponse_jp_co_prirevia_xmpp_biomonitor_IQ() {
		// スーパークラス
		super(ELEMENT_NAME, NAMESPACE);

		// Every instance, including those the provider builds, starts as type result.
		this.setType(IQ.Type.result);
	}

	//-- メソッド群 --------------------------------------------------------------------------------------------------------------------
	@Override
	public boolean equals(Object obj) {
		// Needs the exact runtime class rather than instanceof, and then compares only mTimes, so
		// stanza id, type and addresses play no part.
		if ((obj == null) || (!GetBiomonitorTimesIqResponse_jp_co_prirevia_xmpp_biomonitor_IQ.class.equals(obj.getClass()))) {
			return false;
		}
		final GetBiomonitorTimesIqResponse_jp_co_prirevia_xmpp_biomonitor_IQ inst = (GetBiomonitorTimesIqResponse_jp_co_prirevia_xmpp_biomonitor_IQ) obj;

		boolean fResult = true;
		fResult = fResult && Objects.equals(mTimes, inst.mTimes);
		return fResult;
	}

	private String getText(XmlPullParser parser) throws XmlPullParserException, IOException {
		StringBuilder elementText = new StringBuilder();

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
						elementText.append(parser.getText());
						break;
					}
				}
			}
		}

		return elementText.toString().trim();
	}

	private void parseChildElement(XmlPullParser parser) throws XmlPullParserException, IOException {
		if (parser == null) {
			return;
		}

		final String namespace = getNamespace(parser);

		// A monitor_time child matches when getNamespace reports either an empty namespace or this
		// class's NAMESPACE. Any other child is only logged here.
		if ((("monitor_time".equals(parser.getName()) && ("".equals(namespace) || namespace.equals(NAMESPACE))))) {
			// Each match is parsed from the parser's current position and then passed to add, so
			// two identical monitor_time children produce two add calls.
			final BiomonitorTimeElement element = AnnotationParserUtility.getInstanceFor(BiomonitorTimeElement.class);
			element.parseElement(parser);
			mTimes.add(element);
		} else {
			DebugLog.log();
		}
	}

	private void parseTag(XmlPullParser parser) throws XmlPullParserException, IOException {
		//-- 無視する情報 --
		final String namespace = getNamespace(parser);
		final String depthElementName = parser.getName();

		// 通常処理
		{
			parseChildElement(parser);
		}
	}

	private void setAttributes(XmlPullParser parser) {
		// The loop body is empty: the index moves only by the value XmlAttributes.readAttribute
		// returns, and an element with zero attributes makes no call.
		for (int i = 0; i < parser.getAttributeCount(); i = XmlAttributes.readAttribute(parser, i, i, i, 1)) {
		}
	}

	private void stepThrough(XmlPullParser parser) throws XmlPullParserException, IOException {
		// XmlPullParser reports the same depth at an element's END_TAG as at its START_TAG. The
		// loop therefore stops at this element's own closing tag, while END_TAGs of deeper
		// children keep it running.
		final int depth = parser.getDepth();
		findEnd : while (true) {
			{
				final int eventType = parser.next();
				switch (eventType) {
					// END_DOCUMENT has depth 0, which never exceeds the saved depth, so truncated
					// input also ends the walk.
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
						// Reached for every START_TAG below this element, at any depth.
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
		// Closes the opening tag the builder has already begun, so the entries that follow become
		// children of monitor_time_list.
		xml.rightAngleBracket();

		// XML生成
		if (mTimes != null) {
			for (final BiomonitorTimeElement element : mTimes) {
				// Null entries are skipped, and a null mTimes leaves the element empty.
				if (element == null) {
					continue;
				}
				xml.append(element.toXmlString());
			}
		}

		return xml;
	}

	public String getNamespace(XmlPullParser parser) throws XmlPullParserException, IOException {
		// When the namespace count at the current depth equals what XmlNamespaces.namespaceCount
		// gives for -1, the empty string is returned; otherwise the result is the parser's
		// namespace URI.
		final boolean fNoNamespaceDeclared = parser.getNamespaceCount(parser.getDepth()) == XmlNamespaces.namespaceCount(parser, -1);
		return (fNoNamespaceDeclared ? "" : parser.getNamespace());
	}

	@Override
	public final void parseElement(XmlPullParser parser) throws XmlPullParserException, IOException {
		// Any Exception is caught and logged, so the caller keeps whatever entries were added
		// before a failure.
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
		// A null mTimes counts as 1, so the result is either 1 or mTimes.hashCode().
		fResult *= (mTimes == null ? 1 : mTimes.hashCode());
		return fResult;
	}

	@Override
	public String toXmlString() {
		return toXML("").toString();
	}
}
