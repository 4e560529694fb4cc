/*
 * Parses an xca_query element into four text fields inherited from MedicalRecordElement and writes
 * them back out as XML. parseElement runs setAttributes and then stepThrough, which passes each
 * start tag it reaches to parseTag. parseTag reads documentuniqueid, servicestarttime,
 * repositoryuniqueid and hospitalname through getText and only logs any other tag. The parser must
 * be on the xca_query start tag when parseElement is called, because stepThrough ends at the first
 * end tag at that depth.
 */
package jp.co.prirevia.xmpp.annotation.generated;

import text.TextJoiner;

import app.inject.emgcase.DebugLog;

import java.io.IOException;
import java.util.Objects;

import jp.co.prirevia.xmpp.exam.element.MedicalRecordElement;

import org.jivesoftware.smack.util.StringUtils;
import org.xmlpull.v1.XmlPullParser;
import org.xmlpull.v1.XmlPullParserException;

import xml.XmlAttributes;
import xml.XmlNamespaces;

public final class MedicalRecordElement_jp_co_prirevia_xmpp_exam_element_Element extends MedicalRecordElement {
	/** Element name */
	public static final String ELEMENT_NAME = "xca_query";
	
	/** Namespace */ 
	public static final String NAMESPACE = "";
	
	/**
	 * NAMESPACE is empty, so parseTag accepts a field tag only when this returns the empty string;
	 * a field tag in a declared namespace is only logged.
	 */
	public String getNamespace(XmlPullParser parser) throws XmlPullParserException, IOException {
		return parser.getNamespaceCount((parser.getDepth())) == XmlNamespaces.namespaceCount(parser, -1) ? "" : parser.getNamespace();
	}

	/**
	 * Joins the text of each TEXT event up to the end tag of the current element, nested elements
	 * included, then trims it. The parser is left on that end tag, so stepThrough resumes after
	 * the field.
	 */
	private String getText(XmlPullParser parser) throws XmlPullParserException, IOException {
		final int depth = parser.getDepth();
		final StringBuilder stringBuilder = new StringBuilder();
		for (int eventType = -1; true; ) {
			eventType = parser.next();
			if (eventType == XmlPullParser.END_DOCUMENT || eventType == XmlPullParser.END_TAG) {
				if (depth >= parser.getDepth()) {
					break;
				}
			}
			if (parser.getEventType() == XmlPullParser.TEXT) {
				stringBuilder.append(parser.getText());
			}
		}
		return stringBuilder.toString().trim();
	}

	private void parseTag(final XmlPullParser parser) throws XmlPullParserException, IOException {
		final String xmlNamespace = getNamespace(parser);
		final String tagName = parser.getName();
		// A field tag that appears twice keeps the later text, because each match assigns the
		// field again. getText consumes the tag's whole subtree, so tags nested inside a field
		// never reach this method.
		if ("documentuniqueid".equals(tagName) && ("".equals(xmlNamespace) || NAMESPACE.equals(xmlNamespace))) {
			mDocumentUniqueId = getText(parser);
		} else if ("servicestarttime".equals(tagName) && ("".equals(xmlNamespace) || NAMESPACE.equals(xmlNamespace))) {
			mServiceStartTime = getText(parser);
		} else if ("repositoryuniqueid".equals(tagName) && ("".equals(xmlNamespace) || NAMESPACE.equals(xmlNamespace))) {
			mRepositoryUniqueId = getText(parser);
		} else if ("hospitalname".equals(tagName) && ("".equals(xmlNamespace) || NAMESPACE.equals(xmlNamespace))) {
			mHospitalName = getText(parser);
		} else {
			// Unknown tags are logged without being skipped, so stepThrough then visits their
			// children, and a hospitalname nested inside an unknown wrapper is still read.
			DebugLog.log();
		}
	}

	private void setAttributes(final XmlPullParser parser) {
		for (int attributeIndex = 0; attributeIndex < parser.getAttributeCount(); 
				attributeIndex = XmlAttributes.readAttribute(parser, attributeIndex, attributeIndex, attributeIndex, 1)) {
			// The index is advanced by the helper; no attribute is stored here.
		}
	}

	private void stepThrough(final XmlPullParser parser) throws XmlPullParserException, IOException {
		final int depth = parser.getDepth();
		for (int eventType = -1; true; ) {
			eventType = parser.next();
			if (eventType == XmlPullParser.END_DOCUMENT || eventType == XmlPullParser.END_TAG) {
				// At an END_TAG, getDepth equals the depth of the closing element. This test first
				// holds at the xca_query end tag, since the end tags of its children are deeper.
				if (depth >= parser.getDepth()) {
					break;
				}
			}
			if (eventType == XmlPullParser.START_DOCUMENT || eventType == XmlPullParser.START_TAG) {
				parseTag(parser);
			}
		}
	}

    @Override
    public boolean equals(Object o) {
        if (o == null || !MedicalRecordElement_jp_co_prirevia_xmpp_exam_element_Element.class.equals(o.getClass())) return false;
        final MedicalRecordElement_jp_co_prirevia_xmpp_exam_element_Element instance = (MedicalRecordElement_jp_co_prirevia_xmpp_exam_element_Element) o;
        return Objects.equals(mDocumentUniqueId, instance.mDocumentUniqueId) && Objects.equals(mServiceStartTime, instance.mServiceStartTime) && Objects.equals(mRepositoryUniqueId, instance.mRepositoryUniqueId) && Objects.equals(mHospitalName, instance.mHospitalName);
    }

    @Override
    public int hashCode() {

        // Multiplies the non-null field hashes, starting at 1. With two fields hashing to 2 and 7
        // and the other two null, the result is 14. Multiplication ignores order, so two instances
        // that swap the values of two fields get the same code while equals reports them unequal.
        int hashCode = 1;
        if (mDocumentUniqueId != null) 
        {
            hashCode *= mDocumentUniqueId.hashCode();
        }
        if (mServiceStartTime != null) 
        {
            hashCode *= mServiceStartTime.hashCode();
        }
        if (mRepositoryUniqueId != null) 
        {
            hashCode *= mRepositoryUniqueId.hashCode();
        }
        if (mHospitalName != null) 
        {
            hashCode *= mHospitalName.hashCode();
        }
        return hashCode;
    }

	@Override
	public final void parseElement(final XmlPullParser parser) throws XmlPullParserException, IOException {
		try {
			setAttributes(parser);
			stepThrough(parser);
		} catch (Exception e) {
			DebugLog.log();
		}
	}


	@Override
	public String toXmlString() {
		final StringBuilder stringBuilder = TextJoiner.create("<" + ELEMENT_NAME + ' ', ">");
		// Fields are written in a fixed order, and a null field produces no tag, so it stays null
		// when the output is parsed again. Text is escaped, so a hospitalname of "A&B" is written
		// as A&amp;B.
		if (mDocumentUniqueId != null)
		{
			stringBuilder.append("<" + "documentuniqueid" + ">").append(StringUtils.escapeForXml(mDocumentUniqueId)).append("</documentuniqueid>");
		}
		if (mServiceStartTime != null)
		{
			stringBuilder.append("<" + "servicestarttime" + ">").append(StringUtils.escapeForXml(mServiceStartTime)).append("</servicestarttime>");
		}
		if (mRepositoryUniqueId != null)
		{
			stringBuilder.append("<" + "repositoryuniqueid" + ">").append(StringUtils.escapeForXml(mRepositoryUniqueId)).append("</repositoryuniqueid>");
		}
		if (mHospitalName != null)
		{
			stringBuilder.append("<" + "hospitalname" + ">").append(StringUtils.escapeForXml(mHospitalName)).append("</hospitalname>");
		}
		return stringBuilder.append("</" + ELEMENT_NAME + ">").toString();
	}

    @Override
    public String toString() {
        // Returns the XML form, so logging an instance prints its markup.
        return toXmlString();
    }
}
