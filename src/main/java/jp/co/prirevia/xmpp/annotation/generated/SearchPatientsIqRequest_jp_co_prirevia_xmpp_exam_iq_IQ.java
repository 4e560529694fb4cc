/*
 * Represents a get-type IQ whose child element is pdq_supplier_list in xmpp:join:exam, carrying
 * four text values: family name, tenant id, patient id and given name. Serialization writes each
 * non-null value as a child element. Parsing goes parseElement, then setAttributes, then
 * stepThrough, which hands every start tag to parseTag, which fills the matching field through
 * getText. equals and hashCode use the same four fields, so equal objects share a hash.
 */
package jp.co.prirevia.xmpp.annotation.generated;

import app.chat.action.IqRequestBase;

import java.io.IOException;
import java.util.Objects;

import app.inject.emgcase.DebugLog;

import org.jivesoftware.smack.packet.IQ;
import org.xmlpull.v1.XmlPullParser;
import org.xmlpull.v1.XmlPullParserException;

import xml.XmlAttributes;
import xml.XmlNamespaces;

public final class SearchPatientsIqRequest_jp_co_prirevia_xmpp_exam_iq_IQ extends IqRequestBase  {

	public static final String ELEMENT_NAME = "pdq_supplier_list";
	public static final String NAMESPACE = "xmpp:join:exam";

	
	/**
	 * Marks the IQ as a get, so a new instance is ready to be sent as a query.
	 */
	public SearchPatientsIqRequest_jp_co_prirevia_xmpp_exam_iq_IQ() {
		super(ELEMENT_NAME, NAMESPACE);
		setType(Type.get);
	}

    /**
     * Must start on a START_TAG. Concatenates every TEXT event, including text of nested elements,
     * up to the END_TAG whose depth is not above the start depth, then trims. Example:
     * <familyname> ab <x>c</x> </familyname> gives " ab ", "c" and " ", so " ab c " becomes "ab
     * c".
     */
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
	 * A tag matches only when getNamespace returns the empty string. A matched tag is read to its
	 * end by getText, so a repeated tag overwrites the earlier value. An unmatched tag is only
	 * logged, and stepThrough still visits the start tags nested inside it.
	 */
	private void parseTag(XmlPullParser parser)
			throws XmlPullParserException, IOException {
		String namespace = getNamespace(parser);
		String tagname = parser.getName();
		// familyname
		if ("familyname".equals(tagname) && "".equals(namespace)) {
			mFamilyName = getText(parser);
		}
		// tenantid
		else if ("tenantid".equals(tagname) &&  "".equals(namespace)) {
			mTenantId = getText(parser);
		}
		// patientid
		else if ("patientid".equals(tagname) &&  "".equals(namespace)) {
			mPatientId = getText(parser);
		}
		// givenname
		else if ("givenname".equals(tagname) &&  "".equals(namespace)) {
			mGivenName = getText(parser);
		} else {
			DebugLog.log();
		}
	}
	
	/**
	 * readAttribute's return value becomes the next index, and the loop ends once it reaches
	 * getAttributeCount; no field is set here.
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
	 * Sends every start tag below this element, at any depth, to parseTag until the end tag at the
	 * starting depth.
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
			int type = parser.getEventType();
            if (type == XmlPullParser.START_DOCUMENT
                    || type == XmlPullParser.START_TAG) {
				// Parse the tag
				parseTag(parser);
			}
		}
	}

	/**
	 * Requires exactly this class and all four fields pairwise equal, where two nulls count as a
	 * match.
	 */
	@Override
	public boolean equals(Object obj) {
		
		if (obj == null) {
			return false;
		}
		final boolean isClass = SearchPatientsIqRequest_jp_co_prirevia_xmpp_exam_iq_IQ.class.equals(obj.getClass());
		
		if (!isClass) {
			return false;
		}
        final SearchPatientsIqRequest_jp_co_prirevia_xmpp_exam_iq_IQ objectToCompare = (SearchPatientsIqRequest_jp_co_prirevia_xmpp_exam_iq_IQ) obj;
		return Objects.equals(mFamilyName, objectToCompare.mFamilyName) && Objects.equals(mTenantId, objectToCompare.mTenantId) && Objects.equals(mPatientId, objectToCompare.mPatientId) && Objects.equals(mGivenName, objectToCompare.mGivenName);
	}

	/**
	 * Closes the opening tag with '>' and writes the children in the fixed order familyname,
	 * tenantid, patientid, givenname; a null field writes nothing.
	 */
	@Override
	public IQ.IQChildElementXmlStringBuilder getIQChildElementBuilder(IQ.IQChildElementXmlStringBuilder xml) {
		xml.rightAngleBracket();
		
		if (mFamilyName != null) {
			xml.element("familyname", mFamilyName.toString());
		}
		if (mTenantId != null) {
			xml.element("tenantid", mTenantId.toString());
		}
		if (mPatientId != null) {
			xml.element("patientid", mPatientId.toString());
		}
		if (mGivenName != null) {
			xml.element("givenname", mGivenName.toString());
		}
		return xml;
	}
	
	/**
	 * Gives the empty string when the namespace declarations in scope at this depth number as many
	 * as XmlNamespaces.namespaceCount(parser, -1); otherwise it gives the parser's namespace.
	 */
	public String getNamespace(XmlPullParser parser)
			throws XmlPullParserException, IOException {
		return (parser.getNamespaceCount(parser.getDepth()) == XmlNamespaces.namespaceCount(parser, -1)) ? "" : parser.getNamespace();
	}

	@Override
	public int hashCode() {
		
		// Product of the non-null fields' hashes, starting at 1; with hashes 3 and 5 and two nulls
		// the result is 15.
		int result = 1;
		if (mFamilyName != null) {
			result *= mFamilyName.hashCode();
		}
		if (mTenantId != null) {
			result *= mTenantId.hashCode();
		}
		if (mPatientId != null) {
			result *= mPatientId.hashCode();
		}
		if (mGivenName != null) {
			result *= mGivenName.hashCode();
		}
		return result;
	}
	
	/**
	 * Attributes come first because they belong to the start tag the parser is on, and
	 * stepThrough's first next() moves past that tag. Any exception is logged and swallowed, so
	 * fields set before it stay.
	 */
	@Override
	public final void parseElement(XmlPullParser parser)
			throws XmlPullParserException, IOException {
        try {
            setAttributes(parser);
            stepThrough(parser);
        } catch (Exception ignored) {
            DebugLog.log();
        }
	}
	
	/**
	 * Serializes the whole stanza through the inherited toXML with an empty enclosing namespace.
	 */
	@Override
	public String toXmlString() {
		return toXML("").toString();
	}
	
}
