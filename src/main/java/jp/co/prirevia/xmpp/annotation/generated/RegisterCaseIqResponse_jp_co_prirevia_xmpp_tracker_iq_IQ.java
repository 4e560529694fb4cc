/*
 * A result-type IQ for register_case in xmpp:join:tracker that carries a single emgcaseid child,
 * mapped to mEmgCaseId. Loading the class registers the response provider with Smack's
 * ProviderManager, so incoming IQs with that child are built as this type. The class must
 * therefore be initialised before such a response arrives. parseElement reads the emgcaseid text,
 * getIQChildElementBuilder writes it back, and equals and hashCode use only that field.
 */
package jp.co.prirevia.xmpp.annotation.generated;

import java.io.IOException;
import java.util.Objects;

import org.jivesoftware.smack.provider.ProviderManager;
import org.xmlpull.v1.XmlPullParser;
import org.xmlpull.v1.XmlPullParserException;

import app.client.core.xmpp.tracker.iq.RegisterCaseIqResponse;

import common.xml.parser.util.XmlParserUtil;
import common.content.xml.serial.ContentSerialiser;

public final class RegisterCaseIqResponse_jp_co_prirevia_xmpp_tracker_iq_IQ extends RegisterCaseIqResponse {

	public static final String ELEMENT_NAME = "register_case";
	public static final String NAMESPACE = "xmpp:join:tracker";

	static {
		// Runs once, on class initialisation. ProviderManager keys providers by element name and
		// namespace, so this replaces any provider added earlier for the same pair.
		ProviderManager.addIQProvider(ELEMENT_NAME, NAMESPACE, new RegisterCaseIqResponse_jp_co_prirevia_xmpp_tracker_iq_IqProvider());
	}

    public RegisterCaseIqResponse_jp_co_prirevia_xmpp_tracker_iq_IQ() {
    	super(ELEMENT_NAME, NAMESPACE);
        // Marks every instance as type result.
        setType(Type.result);
    }

    /**
     * Returns the trimmed text of the current element, including nested text. It stops at the
     * first END_TAG at or above the starting depth.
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

    private void parseTag(XmlPullParser parser) throws XmlPullParserException, IOException {
    	final String namespace = getNamespace(parser);
    	// <emgcaseid> 17 </emgcaseid> stores "17". The value is kept as a string, so no number
    	// parsing can fail here.
    	if("emgcaseid".equals(parser.getName()) && "".equals(namespace)) {
    		mEmgCaseId = getText(parser);
    	} else {
    		// Other children are only logged. Their content is not consumed, so any nested start
    		// tags also reach parseTag.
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
     * Runs until the end tag that closes register_case. A START_DOCUMENT event falls through to
     * parseTag, like START_TAG.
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


        // The runtime class must match exactly, so a parent RegisterCaseIqResponse instance never
        // equals this one.
        if (!RegisterCaseIqResponse_jp_co_prirevia_xmpp_tracker_iq_IQ.class.equals(obj.getClass())) {
        	return false;
        }


        final RegisterCaseIqResponse_jp_co_prirevia_xmpp_tracker_iq_IQ instance = (RegisterCaseIqResponse_jp_co_prirevia_xmpp_tracker_iq_IQ)obj;
        boolean match = true;
        if(!Objects.equals(mEmgCaseId, instance.mEmgCaseId))  {
        	match = false;
        }

        return match;
    }

    @Override
    public IQChildElementXmlStringBuilder getIQChildElementBuilder(
    	IQChildElementXmlStringBuilder xml) {
		// Ends the start tag with ">" so that emgcaseid is written as a child. A null mEmgCaseId
		// leaves the element with no children.
		xml.rightAngleBracket();
        if (mEmgCaseId != null) {
        	xml.element("emgcaseid", mEmgCaseId.toString());
        }
    	return xml;
    }


    public String getNamespace(XmlPullParser parser) throws XmlPullParserException, IOException {
    	return parser.getNamespaceCount(parser.getDepth()) != XmlParserUtil.defaultNamespaceIndex(parser, -1) ? parser.getNamespace() : "";
    }

    @Override
    public int hashCode() {
        // Equals mEmgCaseId.hashCode(), or 1 when the field is null.
        int result = 1;
        if (mEmgCaseId != null) {
        	result *= mEmgCaseId.hashCode();
        }
        return result;
    }

    @Override
    public final void parseElement(XmlPullParser parser) throws XmlPullParserException, IOException {
        // Attributes are handled first, because stepThrough moves the parser off the start tag.
        // Exceptions are logged and swallowed, so the IQ is kept with mEmgCaseId possibly unset.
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
