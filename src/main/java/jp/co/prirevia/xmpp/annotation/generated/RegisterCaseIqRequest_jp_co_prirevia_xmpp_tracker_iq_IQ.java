/*
 * A set-type IQ whose register_case child, in namespace xmpp:join:tracker, holds twelve child
 * elements mapped to inherited fields. parseElement passes over attributes, then stepThrough sends
 * each child start tag to parseTag, which stores the trimmed text. The sex, onset, emgtype and
 * patienttype values are parsed as long numbers. getIQChildElementBuilder writes each non-null
 * field back under the same element name that parseTag accepts, so parsing its output restores the
 * same fields. equals and hashCode cover all twelve fields, and toXmlString returns the string
 * from toXML.
 */
package jp.co.prirevia.xmpp.annotation.generated;

import java.io.IOException;
import java.util.Objects;

import org.xmlpull.v1.XmlPullParser;
import org.xmlpull.v1.XmlPullParserException;

import app.client.core.xmpp.tracker.iq.RegisterCaseIqRequest;

import common.xml.parser.util.XmlParserUtil;
import common.content.xml.serial.ContentSerialiser;

public final class RegisterCaseIqRequest_jp_co_prirevia_xmpp_tracker_iq_IQ extends RegisterCaseIqRequest {

	public static final String ELEMENT_NAME = "register_case";
	public static final String NAMESPACE = "xmpp:join:tracker";



    public RegisterCaseIqRequest_jp_co_prirevia_xmpp_tracker_iq_IQ() {
    	// Passes the child element name and namespace to the parent IQ, and marks every instance
    	// as type set.
    	super(ELEMENT_NAME, NAMESPACE);
        setType(Type.set);
    }

    /**
     * Returns the trimmed text of the current element, nested text included. For <weight> 60
     * </weight> it returns "60". The loop ends at the END_TAG at or above the starting depth.
     */
    private String getText(XmlPullParser parser) throws XmlPullParserException, IOException {
    	StringBuilder sb = new StringBuilder();
    	final int initialDepth = parser.getDepth();
    	while (true)
    	{
    		int type = parser.next();
    		if (type == XmlPullParser.END_DOCUMENT || type == XmlPullParser.END_TAG) {
    			if (initialDepth >= parser.getDepth()) {
    				break;
    			}
    		}
    		switch (parser.getEventType()) {
    			case XmlPullParser.TEXT:
    				sb.append(parser.getText());
    				break;
    		}
    	}
    	return sb.toString().trim();
    }

    /**
     * A child is accepted only when getNamespace yields an empty string. Text fields are stored as
     * trimmed strings, which may be empty.
     */
    private void parseTag(XmlPullParser parser) throws XmlPullParserException, IOException {
    	final String namespace = getNamespace(parser);
    	String name = parser.getName();
    	if("weight".equals(name) && "".equals(namespace)) {
    		mWeight = getText(parser);
    	} else if("sex".equals(name) && "".equals(namespace)) {
    		String text = getText(parser);
    		try {
    			// <sex>1</sex> sets mSex to 1. An empty or non-numeric value throws
    			// NumberFormatException; it is logged, and mSex keeps its previous value.
    			mSex = Long.parseLong(text);
    		} catch (NumberFormatException ex) {
    			ContentSerialiser.logUnexpected();
    		}
    	} else if("nihss".equals(name) && "".equals(namespace)) {
    		mNihss = getText(parser);
    	} else if("contact".equals(name) && "".equals(namespace)) {
    		mContact = getText(parser);
    	} else if("groupid".equals(name) && "".equals(namespace)) {
    		mGroupId = getText(parser);
    	} else if("tenantname".equals(name) && "".equals(namespace)) {
    		mTenantName = getText(parser);
    	} else if("onset".equals(name) && "".equals(namespace)) {
    		String text = getText(parser);
    		try {
    			// Same handling as sex: <onset>12</onset> gives 12, and text that does not parse
    			// is logged and leaves mOnSet unchanged.
    			mOnSet = Long.parseLong(text);
    		} catch (NumberFormatException ex) {
    			ContentSerialiser.logUnexpected();
    		}
    	} else if("emgtype".equals(name) && "".equals(namespace)) {
    		String text = getText(parser);
    		try {
    			// A value outside the long range, or one with a decimal point such as "1.5", also
    			// fails parseLong and is only logged.
    			mEmCaseType = Long.parseLong(text);
    		} catch (NumberFormatException ex) {
    			ContentSerialiser.logUnexpected();
    		}
    	} else if("tenantid".equals(name) && "".equals(namespace)) {
    		mTenantId = getText(parser);
    	} else if("patientid".equals(name) && "".equals(namespace)) {
    		mPatientId = getText(parser);
    	} else if("age".equals(name) && "".equals(namespace)) {
    		mAge = getText(parser);
    	} else if("patienttype".equals(name) && "".equals(namespace)) {
    		String text = getText(parser);
    		try {
    			mPatientType = Long.parseLong(text);
    		} catch (NumberFormatException ex) {
    			ContentSerialiser.logUnexpected();
    		}
    	} else {
    		// Reached for unknown names and for known names in another namespace. The child's
    		// content is not consumed here, so its nested start tags also come through
    		// stepThrough.
    		ContentSerialiser.logUnexpected();
    	}
    }

    private void setAttributes(XmlPullParser parser) {
    	// No attributes are mapped; step over each one.
    	for (int i = 0; i < parser.getAttributeCount(); i = XmlParserUtil.nextAttribute(parser, i, i, i, 1))
    	{
    	}
    }

    /**
     * Walks events until the end tag that closes register_case. A START_DOCUMENT event falls
     * through to the same parseTag call as START_TAG.
     */
    private void stepThrough(XmlPullParser parser) throws XmlPullParserException, IOException {
    	final int initialDepth = parser.getDepth();
    	while (true)
    	{
    		int type = parser.next();
    		if (type == XmlPullParser.END_DOCUMENT || type == XmlPullParser.END_TAG) {
    			if (initialDepth >= parser.getDepth()) {
    				break;
    			}
    		}
    		switch (parser.getEventType()) {
    			case XmlPullParser.START_DOCUMENT:
    			case XmlPullParser.START_TAG:
    				parseTag(parser);
    		}
    	}
    }

    @Override
	public boolean equals(Object obj) {
        if (obj == null) {
        	return false;
        }
        // The runtime class must match exactly, so instances of the parent request class are never
        // equal to this one.
        if (!RegisterCaseIqRequest_jp_co_prirevia_xmpp_tracker_iq_IQ.class.equals(obj.getClass())) {
        	return false;
        }
        final RegisterCaseIqRequest_jp_co_prirevia_xmpp_tracker_iq_IQ instance = (RegisterCaseIqRequest_jp_co_prirevia_xmpp_tracker_iq_IQ)obj;
        boolean match = true;
        // Each field is compared with Objects.equals, so nulls on both sides match. One differing
        // field is enough to return false.
        if(!Objects.equals(mWeight, instance.mWeight))  {
        	match = false;
        }
        if(!Objects.equals(mSex, instance.mSex))  {
        	match = false;
        }
        if(!Objects.equals(mNihss, instance.mNihss))  {
        	match = false;
        }
        if(!Objects.equals(mContact, instance.mContact))  {
        	match = false;
        }
        if(!Objects.equals(mGroupId, instance.mGroupId))  {
        	match = false;
        }
        if(!Objects.equals(mTenantName, instance.mTenantName))  {
        	match = false;
        }
        if(!Objects.equals(mOnSet, instance.mOnSet))  {
        	match = false;
        }
        if(!Objects.equals(mEmCaseType, instance.mEmCaseType))  {
        	match = false;
        }
        if(!Objects.equals(mTenantId, instance.mTenantId))  {
        	match = false;
        }
        if(!Objects.equals(mPatientId, instance.mPatientId))  {
        	match = false;
        }
        if(!Objects.equals(mAge, instance.mAge))  {
        	match = false;
        }
        if(!Objects.equals(mPatientType, instance.mPatientType))  {
        	match = false;
        }
        return match;
    }

    @Override
    public IQChildElementXmlStringBuilder getIQChildElementBuilder(
    	IQChildElementXmlStringBuilder xml) {
		// Closes the register_case start tag before any children are appended. Without it, the
		// first child would be written inside the start tag.
		xml.rightAngleBracket();
        // Each non-null field becomes one child, in the fixed order below. A null field writes
        // nothing. Numeric fields use their decimal toString, so mSex = 12 becomes <sex>12</sex>.
        if (mWeight != null) {
        	xml.element("weight", mWeight.toString());
        }
        if (mSex != null) {
        	xml.element("sex", mSex.toString());
        }
        if (mNihss != null) {
        	xml.element("nihss", mNihss.toString());
        }
        if (mContact != null) {
        	xml.element("contact", mContact.toString());
        }
        if (mGroupId != null) {
        	xml.element("groupid", mGroupId.toString());
        }
        if (mTenantName != null) {
        	xml.element("tenantname", mTenantName.toString());
        }
        if (mOnSet != null) {
        	xml.element("onset", mOnSet.toString());
        }
        if (mEmCaseType != null) {
        	xml.element("emgtype", mEmCaseType.toString());
        }
        if (mTenantId != null) {
        	xml.element("tenantid", mTenantId.toString());
        }
        if (mPatientId != null) {
        	xml.element("patientid", mPatientId.toString());
        }
        if (mAge != null) {
        	xml.element("age", mAge.toString());
        }
        if (mPatientType != null) {
        	xml.element("patienttype", mPatientType.toString());
        }
    	return xml;
    }

    public String getNamespace(XmlPullParser parser) throws XmlPullParserException, IOException {
    	return parser.getNamespaceCount(parser.getDepth()) != XmlParserUtil.defaultNamespaceIndex(parser, -1) ? parser.getNamespace() : "";
    }

    @Override
    public int hashCode() {
        // Multiplies the hashes of the non-null fields, starting from 1. Null fields leave the
        // product unchanged, and the int product wraps on overflow.
        int result = 1;
        if (mWeight != null) {
        	result *= mWeight.hashCode();
        }
        if (mSex != null) {
        	result *= mSex.hashCode();
        }
        if (mNihss != null) {
        	result *= mNihss.hashCode();
        }
        if (mContact != null) {
        	result *= mContact.hashCode();
        }
        if (mGroupId != null) {
        	result *= mGroupId.hashCode();
        }
        if (mTenantName != null) {
        	result *= mTenantName.hashCode();
        }
        if (mOnSet != null) {
        	result *= mOnSet.hashCode();
        }
        if (mEmCaseType != null) {
        	result *= mEmCaseType.hashCode();
        }
        if (mTenantId != null) {
        	result *= mTenantId.hashCode();
        }
        if (mPatientId != null) {
        	result *= mPatientId.hashCode();
        }
        if (mAge != null) {
        	result *= mAge.hashCode();
        }
        if (mPatientType != null) {
        	result *= mPatientType.hashCode();
        }
        return result;
    }

    @Override
    public final void parseElement(XmlPullParser parser) throws XmlPullParserException, IOException {
        // Attributes are handled first, because stepThrough moves the parser off the start tag.
        // Any exception is logged and swallowed, leaving the fields parsed so far.
        try {
        	setAttributes(parser);
        	stepThrough(parser);
        } catch (Exception ex) {
        	ContentSerialiser.logUnexpected();
        }
    }

    @Override
	public String toXmlString() {
        // Serialises the whole IQ through toXML, which uses getIQChildElementBuilder for the child
        // content.
        return toXML("").toString();
    }
}
