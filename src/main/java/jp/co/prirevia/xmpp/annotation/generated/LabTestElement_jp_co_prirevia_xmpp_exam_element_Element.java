/*
 * Parses a group element into the fields inherited from LabTestElement and writes those fields
 * back out as XML. The laboratorygroup text fills one field, and each obx child becomes an
 * ObservationElement in mObx. parseElement runs setAttributes and then stepThrough, which passes
 * each start tag it reaches to parseTag. parseTag reads the laboratorygroup text itself and hands
 * other tags to parseChildElement. The parser must be on the group start tag when parseElement is
 * called, because stepThrough stops at the first end tag at that depth.
 */
package jp.co.prirevia.xmpp.annotation.generated;

import text.TextJoiner;

import app.inject.emgcase.DebugLog;

import java.io.IOException;
import java.util.Objects;

import jp.co.prirevia.xmpp.exam.element.LabTestElement;
import jp.co.prirevia.xmpp.exam.element.ObservationElement;

import org.jivesoftware.smack.util.StringUtils;
import org.xmlpull.v1.XmlPullParser;
import org.xmlpull.v1.XmlPullParserException;

import xml.XmlAttributes;
import xml.XmlNamespaces;

public final class LabTestElement_jp_co_prirevia_xmpp_exam_element_Element extends LabTestElement {
	/** Element name */
	public static final String ELEMENT_NAME = "group";
	
	/** Namespace */ 
	public static final String NAMESPACE = "";
	
	/**
	 * NAMESPACE is empty, so the checks in parseTag and parseChildElement accept a child only when
	 * this returns the empty string; a tag in a declared namespace falls to the else branch.
	 */
	public String getNamespace(XmlPullParser parser) throws XmlPullParserException, IOException {
		return parser.getNamespaceCount((parser.getDepth())) == XmlNamespaces.namespaceCount(parser, -1) ? "" : parser.getNamespace();
	}

	/**
	 * Collects the text of each TEXT event up to the end tag of the current element, nested
	 * elements included, then trims it. For example, <laboratorygroup> A <b>x</b>
	 * </laboratorygroup> gives "A x". The parser is left on that end tag, so stepThrough carries
	 * on after it.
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
		if ("laboratorygroup".equals(parser.getName()) && ("".equals(xmlNamespace) || NAMESPACE.equals(xmlNamespace))) {
			mLaboratoryGroup = getText(parser);
		} else {
			parseChildElement(parser);
		}
	}

	private void parseChildElement(final XmlPullParser parser) throws XmlPullParserException, IOException {
		if (parser == null) {
			return;
		}
		final String xmlNamespace = getNamespace(parser);
		if ("obx".equals(parser.getName()) && ("".equals(xmlNamespace) || xmlNamespace.equals(NAMESPACE))) {
			final ObservationElement extension = AnnotationParserUtility.getInstanceFor(ObservationElement.class);
			extension.parseElement(parser);
			mObx.add(extension);
		} else {
			// An unknown tag is only logged and its children are not skipped, so stepThrough still
			// visits them, and a laboratorygroup or obx nested inside it is still read.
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
				// At an END_TAG, getDepth is the depth of the element being closed. This test
				// therefore first holds at the end tag of the element parseElement started on,
				// since deeper end tags have a larger depth.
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
        if (o == null || !LabTestElement_jp_co_prirevia_xmpp_exam_element_Element.class.equals(o.getClass())) return false;
        final LabTestElement_jp_co_prirevia_xmpp_exam_element_Element instance = (LabTestElement_jp_co_prirevia_xmpp_exam_element_Element) o;
        return Objects.equals(mLaboratoryGroup, instance.mLaboratoryGroup) && Objects.equals(mObx, instance.mObx);
    }

    @Override
    public int hashCode() {

        int hashCode = 1;
        // Multiplies the hashes of the non-null fields, starting from 1, so a null field counts as
        // a factor of 1. Hashes 3 and 5 give 15, and equal objects give equal codes.
        if (mLaboratoryGroup != null) 
        {
            hashCode *= mLaboratoryGroup.hashCode();
        }
        if (mObx != null) 
        {
            hashCode *= mObx.hashCode();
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
		if (mLaboratoryGroup != null)
		{
			stringBuilder.append("<" + "laboratorygroup" + ">").append(StringUtils.escapeForXml(mLaboratoryGroup)).append("</laboratorygroup>");
		}
		if (mObx != null)
		{
			for (ObservationElement extension : mObx)
			{
				// Null entries in mObx are skipped, and each other child writes its own markup.
				// The laboratorygroup text is escaped with escapeForXml, so "A&B" is written as
				// A&amp;B.
				if (extension == null) continue;
				stringBuilder.append(extension.toXmlString());
			}
		}
		return stringBuilder.append("</" + ELEMENT_NAME + ">").toString();
	}

    @Override
    public String toString() {
        return toXmlString();
    }
}
