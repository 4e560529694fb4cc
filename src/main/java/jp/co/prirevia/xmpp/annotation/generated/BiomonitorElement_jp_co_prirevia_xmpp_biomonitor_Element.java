/*
 * Reads and writes a monitor element with no namespace whose six text children (startdate,
 * tenantname, tenantid, lifescopeid, lifescopename, patientid) fill inherited string fields.
 * parseElement walks the children through stepThrough, parseTag routes each known name to its
 * field, and getText reads its trimmed text. toXmlString writes the non-null fields back in that
 * order, and equals and hashCode cover all six fields.
 */
package jp.co.prirevia.xmpp.annotation.generated;

import app.inject.emgcase.DebugLog;

import java.io.IOException;
import java.util.Objects;

import jp.co.prirevia.xmpp.biomonitor.BiomonitorElement;

import org.jivesoftware.smack.util.StringUtils;
import org.xmlpull.v1.XmlPullParser;
import org.xmlpull.v1.XmlPullParserException;

import xml.XmlAttributes;
import xml.XmlNamespaces;

public final class BiomonitorElement_jp_co_prirevia_xmpp_biomonitor_Element extends BiomonitorElement {

	public static final String ELEMENT_NAME = "monitor";
	/**
	 * Empty, and toXmlString writes no xmlns attribute, so the output takes whatever default
	 * namespace encloses it.
	 */
	public static final String NAMESPACE = "";


	/**
	 * Appends all text events, nested children included, until the end tag at the starting depth,
	 * then trims: <tenantid> 42 </tenantid> gives "42".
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
	 * Values are kept exactly as text, with no date or number parsing. Only children with an empty
	 * namespace per getNamespace match. Anything else is logged and left unconsumed, so its nested
	 * start tags still reach this method.
	 */
	private void parseTag(XmlPullParser parser) throws XmlPullParserException, IOException{
		final String namespace = getNamespace(parser);
		final String name = parser.getName();

		if ("startdate".equals(name) && "".equals(namespace)){
			mStartDate = getText(parser);
		}else 
		if ("tenantname".equals(name) && "".equals(namespace)){
			mTenantName = getText(parser);
		}else 
		if ("tenantid".equals(name) && "".equals(namespace)){
			mTenantId = getText(parser);
		}else 
		if ("lifescopeid".equals(name) && "".equals(namespace)){
			mLifeScopeId = getText(parser);
		}else 
		if ("lifescopename".equals(name) && "".equals(namespace)){
			mLifeScopeName = getText(parser);
		}else 
		if ("patientid".equals(name) && "".equals(namespace)){
			mPatientId = getText(parser);
		}else{
			DebugLog.logParseError();
		}
	}
	private void setAttributes(final XmlPullParser parser){

		for (int attrPos = 0; attrPos < parser.getAttributeCount(); attrPos = XmlAttributes.readAttribute(parser, attrPos, attrPos, attrPos, 1)){


		}
	}
	/**
	 * Loops until the end tag at the depth where it started, passing each start tag it reaches to
	 * parseTag. Tags inside recognised children are already consumed by getText and never reach
	 * here.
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
		// Requires exactly the same class, then compares all six fields null-safely.
		if (obj == null || !BiomonitorElement_jp_co_prirevia_xmpp_biomonitor_Element.class.equals(obj.getClass())){
			return false;
		}
		BiomonitorElement_jp_co_prirevia_xmpp_biomonitor_Element other = (BiomonitorElement_jp_co_prirevia_xmpp_biomonitor_Element) obj;
		return(Objects.equals(mStartDate, other.mStartDate) && Objects.equals(mTenantName, other.mTenantName) && Objects.equals(mTenantId, other.mTenantId)
				&& Objects.equals(mLifeScopeId, other.mLifeScopeId) && Objects.equals(mLifeScopeName, other.mLifeScopeName) && Objects.equals(mPatientId, other.mPatientId));
	}

	/**
	 * Returns "" when the parser's namespace count at its current depth equals
	 * XmlNamespaces.namespaceCount(parser, -1), otherwise the element's namespace URI.
	 */
	public String getNamespace(XmlPullParser parser) throws XmlPullParserException, IOException{
		int nsCountForParser = parser.getNamespaceCount(parser.getDepth());
		int nsCountForParent = XmlNamespaces.namespaceCount(parser, -1);

		return nsCountForParser == nsCountForParent ? "" : parser.getNamespace();
	}

	/**
	 * Product of the hashes of the non-null fields, starting from 1; a null field leaves the
	 * product unchanged.
	 */
	@Override
	public int hashCode(){
		final int prime = 1;
		int result = prime;

		if (mStartDate != null){
			result *= mStartDate.hashCode();
		}
		if (mTenantName != null){
			result *= mTenantName.hashCode();
		}
		if (mTenantId != null){
			result *= mTenantId.hashCode();
		}
		if (mLifeScopeId != null){
			result *= mLifeScopeId.hashCode();
		}
		if (mLifeScopeName != null){
			result *= mLifeScopeName.hashCode();
		}
		if (mPatientId != null){
			result *= mPatientId.hashCode();
		}
		return result;
	}

	/**
	 * Any exception is logged and dropped, so callers get a partly filled element with later
	 * fields unchanged rather than an error.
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

		// With every field null this yields "<monitor ></monitor>".
		buf.append('<').append(ELEMENT_NAME).append(' ');
		buf.append('>');
		if (mStartDate != null){
			buf.append("<startdate>").append(StringUtils.escapeForXml(mStartDate)).append("</startdate>");
		}
		if (mTenantName != null){
			buf.append("<tenantname>").append(StringUtils.escapeForXml(mTenantName)).append("</tenantname>");
		}
		if (mTenantId != null){
			buf.append("<tenantid>").append(StringUtils.escapeForXml(mTenantId)).append("</tenantid>");
		}
		if (mLifeScopeId != null){
			buf.append("<lifescopeid>").append(StringUtils.escapeForXml(mLifeScopeId)).append("</lifescopeid>");
		}
		if (mLifeScopeName != null){
			buf.append("<lifescopename>").append(StringUtils.escapeForXml(mLifeScopeName)).append("</lifescopename>");
		}
		if (mPatientId != null){
			buf.append("<patientid>").append(StringUtils.escapeForXml(mPatientId)).append("</patientid>");
		}
		buf.append("</").append(ELEMENT_NAME).append('>');
		return buf.toString();
	}

	@Override
	public String toString(){
		return toXmlString();
	}
}
