/*
 * Reads and writes a monitor_time element with no namespace whose endtime and starttime text
 * children fill two inherited string fields. parseElement walks the children through stepThrough,
 * parseTag routes each known name to its field, and getText supplies its trimmed text. toXmlString
 * writes the non-null fields back, and equals and hashCode compare both.
 */
package jp.co.prirevia.xmpp.annotation.generated;

import app.inject.emgcase.DebugLog;

import java.io.IOException;
import java.util.Objects;

import jp.co.prirevia.xmpp.biomonitor.BiomonitorTimeElement;

import org.jivesoftware.smack.util.StringUtils;
import org.xmlpull.v1.XmlPullParser;
import org.xmlpull.v1.XmlPullParserException;

import xml.XmlAttributes;
import xml.XmlNamespaces;

public final class BiomonitorTimeElement_jp_co_prirevia_xmpp_biomonitor_Element extends BiomonitorTimeElement {

	public static final String ELEMENT_NAME = "monitor_time";
	public static final String NAMESPACE = "";


	/**
	 * Gathers text events, including those in nested children, until the end tag at the starting
	 * depth, then trims; an empty element gives "".
	 */
	private String getText(final XmlPullParser parser) throws XmlPullParserException, IOException{
		final StringBuilder buf = new StringBuilder();
		int startDepth = parser.getDepth();
		int eventType;

		while (true){
			eventType = parser.next();
			if ((eventType == XmlPullParser.END_DOCUMENT || eventType == XmlPullParser.END_TAG) && startDepth>=parser.getDepth()){
				break;
			}
			if (parser.getEventType() == XmlPullParser.TEXT){
				buf.append(parser.getText());
			}
		}
		return buf.toString().trim();
	}
	/**
	 * Either order of the two children is accepted. A repeated child overwrites the earlier value,
	 * and an unknown or namespaced child is logged but not consumed.
	 */
	private void parseTag(XmlPullParser parser) throws XmlPullParserException, IOException{
		final String namespace = getNamespace(parser);
		final String name = parser.getName();

		if ("endtime".equals(name) && "".equals(namespace)){
			mEndTime = getText(parser);
		}else 
		if ("starttime".equals(name) && "".equals(namespace)){
			mStartTime = getText(parser);
		}else{
			DebugLog.logParseError();
		}
	}
	private void setAttributes(final XmlPullParser parser){

		for (int attrPos = 0; attrPos < parser.getAttributeCount(); attrPos = XmlAttributes.readAttribute(parser, attrPos, attrPos, attrPos, 1)){


		}
	}
	/**
	 * Ends on the element's own end tag, found by depth, so following siblings are not read.
	 */
	private void stepThrough(final XmlPullParser parser) throws XmlPullParserException, IOException{
		int startDepth = parser.getDepth();
		int eventType;

		while (true){
			eventType = parser.next();
			if ((eventType == XmlPullParser.END_DOCUMENT || eventType == XmlPullParser.END_TAG) && startDepth>=parser.getDepth()){
				break;
			}

			switch (parser.getEventType()){
				case XmlPullParser.START_TAG:
				case XmlPullParser.START_DOCUMENT:
					parseTag(parser);
					break;
			}
		}
	}

	@Override
	public boolean equals(Object obj){
		if (obj == null || !BiomonitorTimeElement_jp_co_prirevia_xmpp_biomonitor_Element.class.equals(obj.getClass())){
			return false;
		}
		BiomonitorTimeElement_jp_co_prirevia_xmpp_biomonitor_Element other = (BiomonitorTimeElement_jp_co_prirevia_xmpp_biomonitor_Element) obj;
		return(Objects.equals(mEndTime, other.mEndTime) && Objects.equals(mStartTime, other.mStartTime));
	}

	/**
	 * An empty result means the count at this depth matches XmlNamespaces.namespaceCount(parser,
	 * -1); parseTag accepts only that case.
	 */
	public String getNamespace(XmlPullParser parser) throws XmlPullParserException, IOException{
		int nsCountForParser = parser.getNamespaceCount(parser.getDepth());
		int nsCountForParent = XmlNamespaces.namespaceCount(parser, -1);

		return nsCountForParser == nsCountForParent ? "" : parser.getNamespace();
	}

	/**
	 * Starts from 1 and multiplies in the hash of each non-null field; with both fields null the
	 * result is 1.
	 */
	@Override
	public int hashCode(){
		final int prime = 1;
		int result = prime;

		if (mEndTime != null){
			result *= mEndTime.hashCode();
		}
		if (mStartTime != null){
			result *= mStartTime.hashCode();
		}
		return result;
	}

	/**
	 * Errors are logged instead of thrown, leaving whatever fields were read before the failure.
	 */
	@Override
	public final void parseElement(XmlPullParser parser) throws XmlPullParserException, IOException{
		try{
			setAttributes(parser);
			stepThrough(parser);

		}catch (Exception e){
			DebugLog.logParseError();
		}
	}

	@Override
	public String toXmlString(){
		final StringBuilder buf = new StringBuilder();

		// endtime is written before starttime, so a round trip turns
		// <starttime>1</starttime><endtime>2</endtime> into <monitor_time
		// ><endtime>2</endtime><starttime>1</starttime></monitor_time>.
		buf.append('<').append(ELEMENT_NAME).append(' ');
		buf.append('>');
		if (mEndTime != null){
			buf.append("<endtime>").append(StringUtils.escapeForXml(mEndTime)).append("</endtime>");
		}
		if (mStartTime != null){
			buf.append("<starttime>").append(StringUtils.escapeForXml(mStartTime)).append("</starttime>");
		}
		buf.append("</").append(ELEMENT_NAME).append('>');
		return buf.toString();
	}

	@Override
	public String toString(){
		return toXmlString();
	}
}
