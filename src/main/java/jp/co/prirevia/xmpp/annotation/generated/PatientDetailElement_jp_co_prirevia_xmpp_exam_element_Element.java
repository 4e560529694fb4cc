/*
 * Parses and serializes a pdq_supplier element with eight optional text children: familyname,
 * familynamekana, givenname, givennamekana, birthtime, hospitalname, patientid and gender.
 * parseElement runs setAttributes and then stepThrough, which hands the start tags it meets below
 * pdq_supplier to parseTag. parseTag matches the tag name with an empty namespace and stores the
 * child's trimmed text, read by getText, in the matching inherited field. Unmatched tags go to
 * DebugLog.log(). toXmlString writes the non-null fields back as children, and equals and hashCode
 * cover all eight fields.
 */
package jp.co.prirevia.xmpp.annotation.generated;

import app.inject.emgcase.DebugLog;

import java.io.IOException;

import jp.co.prirevia.xmpp.exam.element.PatientDetailElement;

import org.jivesoftware.smack.util.StringUtils;
import org.xmlpull.v1.XmlPullParser;
import org.xmlpull.v1.XmlPullParserException;

import xml.XmlAttributes;
import xml.XmlNamespaces;

public final class PatientDetailElement_jp_co_prirevia_xmpp_exam_element_Element extends PatientDetailElement {
    public static final String ELEMENT_NAME = "pdq_supplier";

    /**
     * Because this is empty, toXmlString writes the root without an xmlns attribute.
     */
    public static final String NAMESPACE = "";

    @Override
    public final void parseElement(XmlPullParser parser) throws XmlPullParserException, IOException {
        // An exception from either step is logged through DebugLog.log() and swallowed. Fields
        // assigned before it keep their values, and the rest stay as they were.
        try
        {
            setAttributes(parser);
            stepThrough(parser);
        } catch (Exception e) {
            DebugLog.log();
        }
    }

    private String getText(XmlPullParser p)
            throws XmlPullParserException, IOException {
        String return_string;  // the value to  be returned.
        StringBuilder sb = new StringBuilder();;
        // d is the depth of the child whose start tag the parser is on. Reading stops at that
        // child's END_TAG, so text of deeper tags is merged in: <birthtime>20<x>01</x></birthtime>
        // gives "2001".
        int entry_depth = p.getDepth();

        do {
            int next_token = p.next();
            if (next_token == XmlPullParser.END_DOCUMENT
                    || next_token == XmlPullParser.END_TAG) {
                if (entry_depth >= p.getDepth())
                    break;  // Ends when end tag found at same depth as parser
            }
            // Collects text content, including that of sub tags
            if (p.getEventType() == XmlPullParser.TEXT) {
                sb.append(p.getText());
            }
        } while (true);


        return_string = sb.toString();
        return return_string.trim();
    }

    private void setAttributes(XmlPullParser parser) {
        int j = 0;
        int end = parser.getAttributeCount();

        // The loop ends only if readAttribute returns an index past j. No field of this class is
        // set from attributes.
        while (j < end)  // loop through list of possible attributes
        {
            // reads attribute value and bumps j pointer to next token
            j = XmlAttributes.readAttribute(parser, j, j, j, 1);
        }
    }

 	private void parseTag(XmlPullParser parser) throws XmlPullParserException, IOException {
 		String tagName = parser.getName();
 		// A child reaches a field only when getNamespace returns ""; any other result sends it to
 		// the final else.
 		String tagNS = getNamespace(parser);
 		// A child appearing twice keeps the later text, and an absent child leaves its field
 		// unchanged. An empty child such as <gender/> stores "", not null.
 		if ("familyname".equals(tagName) && "".equals(tagNS)) {
    // begin inject mFamilyName
    mFamilyName = getText(parser);
    // end inject mFamilyName

 		} else if ("familynamekana".equals(tagName) && "".equals(tagNS)) {
    // begin inject mFamilyNameKana
    mFamilyNameKana = getText(parser);
    // end inject mFamilyNameKana

 		} else if ("givennamekana".equals(tagName) && "".equals(tagNS)) {
    // begin inject mGivenNameKana
    mGivenNameKana = getText(parser);
    // end inject mGivenNameKana

 		} else if ("birthtime".equals(tagName) && "".equals(tagNS)) {
    // begin inject mBirthTime
    mBirthTime = getText(parser);
    // end inject mBirthTime

 		} else if ("hospitalname".equals(tagName) && "".equals(tagNS)) {
    // begin inject mHospitalName
    mHospitalName = getText(parser);
    // end inject mHospitalName

 		} else if ("patientid".equals(tagName) && "".equals(tagNS)) {
    // begin inject mPatientId
    mPatientId = getText(parser);
    // end inject mPatientId

 		} else if ("gender".equals(tagName) && "".equals(tagNS)) {
    // begin inject mGender
    mGender = getText(parser);
    // end inject mGender

 		} else if ("givenname".equals(tagName) && "".equals(tagNS)) {
    // begin inject mGivenName
    mGivenName = getText(parser);
    // end inject mGivenName

 		} else {
 			// The unknown tag is left unconsumed, so stepThrough goes on to its children. A nested
 			// child with a known name, such as patientid, is then stored as if it sat directly
 			// under pdq_supplier.
 			DebugLog.log();
 		}
 	}

    private void stepThrough(XmlPullParser parser)
            throws XmlPullParserException, IOException {
        // The parser starts on the pdq_supplier start tag at depth d. Children of known tags are
        // consumed by getText, so this loop sees only the children's start tags and, finally, the
        // root's end tag at depth d.
        int entry_depth = parser.getDepth();

        int eventType;
        do {
            eventType = parser.next();
            if (eventType == XmlPullParser.END_DOCUMENT
                    || eventType == XmlPullParser.END_TAG) {
                if (entry_depth >= parser.getDepth())
                    break;  // Ends when end tag found at same depth as parser
            }
            // Parses each sub tag
            if (eventType == XmlPullParser.START_TAG || eventType == XmlPullParser.START_DOCUMENT) {
                parseTag(parser);
            }
        } while (true);
    }

    @Override
    public boolean equals(Object o) {
        // Only exactly this runtime class can be equal, and each of the eight fields must match
        // under Objects.equals, where two nulls count as equal.
        if (o == null || !PatientDetailElement_jp_co_prirevia_xmpp_exam_element_Element.class.equals(o.getClass())) {
            return false;
        } else {
            PatientDetailElement_jp_co_prirevia_xmpp_exam_element_Element other = (PatientDetailElement_jp_co_prirevia_xmpp_exam_element_Element) o;

	        if (!(java.util.Objects.equals(this.mFamilyName, other.mFamilyName) &&
 	        java.util.Objects.equals(this.mFamilyNameKana, other.mFamilyNameKana) &&
 	        java.util.Objects.equals(this.mGivenNameKana, other.mGivenNameKana) &&
 	        java.util.Objects.equals(this.mBirthTime, other.mBirthTime) &&
 	        java.util.Objects.equals(this.mHospitalName, other.mHospitalName) &&
 	        java.util.Objects.equals(this.mPatientId, other.mPatientId) &&
 	        java.util.Objects.equals(this.mGender, other.mGender) &&
 	        java.util.Objects.equals(this.mGivenName, other.mGivenName))) {
 		        return false;
 	        }

            return true;
        }
    }

    @Override
    public int hashCode() {
        // The hashes of the non-null fields are multiplied together, wrapping on int overflow.
        // With every field null the result is 1.
        int hc = 1;

        if (mFamilyName != null) {
	        hc *= mFamilyName.hashCode();
        }

        if (mFamilyNameKana != null) {
	        hc *= mFamilyNameKana.hashCode();
        }

        if (mGivenNameKana != null) {
	        hc *= mGivenNameKana.hashCode();
        }

        if (mBirthTime != null) {
	        hc *= mBirthTime.hashCode();
        }

        if (mHospitalName != null) {
	        hc *= mHospitalName.hashCode();
        }

        if (mPatientId != null) {
	        hc *= mPatientId.hashCode();
        }

        if (mGender != null) {
	        hc *= mGender.hashCode();
        }

        if (mGivenName != null) {
	        hc *= mGivenName.hashCode();
        }

        return hc;
    }

    public String getNamespace(XmlPullParser parser)
            throws XmlPullParserException, IOException {
        if (parser.getNamespaceCount(parser.getDepth()) !=
                XmlNamespaces.namespaceCount(parser, -1)) {
            return parser.getNamespace();
        }
        else {
            return "";
        }
    }

    @Override
    public String toXmlString() {
        StringBuilder xmlString = new StringBuilder();

        xmlString.append("<").append(ELEMENT_NAME).append(" ");
        xmlString.append(">");
	    // Children are always written in this fixed order and null fields are skipped. With only
	    // mPatientId "12&34" set, the result is <pdq_supplier
	    // ><patientid>12&amp;34</patientid></pdq_supplier>.
	    if (mFamilyName != null) {
 	        //begin inject mFamilyName
 	        xmlString.append("<").append("familyname").append(">").append(StringUtils.escapeForXml(mFamilyName)).append("</").append("familyname").append(">");
 	        //end inject mFamilyName
 	    }
 	    if (mFamilyNameKana != null) {
 	        //begin inject mFamilyNameKana
 	        xmlString.append("<").append("familynamekana").append(">").append(StringUtils.escapeForXml(mFamilyNameKana)).append("</").append("familynamekana").append(">");
 	        //end inject mFamilyNameKana
 	    }
 	    if (mGivenNameKana != null) {
 	        //begin inject mGivenNameKana
 	        xmlString.append("<").append("givennamekana").append(">").append(StringUtils.escapeForXml(mGivenNameKana)).append("</").append("givennamekana").append(">");
 	        //end inject mGivenNameKana
 	    }
 	    if (mBirthTime != null) {
 	        //begin inject mBirthTime
 	        xmlString.append("<").append("birthtime").append(">").append(StringUtils.escapeForXml(mBirthTime)).append("</").append("birthtime").append(">");
 	        //end inject mBirthTime
 	    }
 	    if (mHospitalName != null) {
 	        //begin inject mHospitalName
 	        xmlString.append("<").append("hospitalname").append(">").append(StringUtils.escapeForXml(mHospitalName)).append("</").append("hospitalname").append(">");
 	        //end inject mHospitalName
 	    }
 	    if (mPatientId != null) {
 	        //begin inject mPatientId
 	        xmlString.append("<").append("patientid").append(">").append(StringUtils.escapeForXml(mPatientId)).append("</").append("patientid").append(">");
 	        //end inject mPatientId
 	    }
 	    if (mGender != null) {
 	        //begin inject mGender
 	        xmlString.append("<").append("gender").append(">").append(StringUtils.escapeForXml(mGender)).append("</").append("gender").append(">");
 	        //end inject mGender
 	    }
 	    if (mGivenName != null) {
 	        //begin inject mGivenName
 	        xmlString.append("<").append("givenname").append(">").append(StringUtils.escapeForXml(mGivenName)).append("</").append("givenname").append(">");
 	        //end inject mGivenName
 	    }

        xmlString.append("</").append(ELEMENT_NAME).append(">");

        return xmlString.toString();
    }

    @Override
    public String toString() {
        // String conversion yields the full XML, so printing an instance shows every non-null
        // field's value.
        return toXmlString();
    }
}
