/*
 * Maps the jid, seq-id and message_id attributes of a member element onto the inherited fields
 * mUserJid, mSequenceId and mMessageId, and writes them back as attributes. parseElement reads the
 * attributes while the parser is on the start tag, then stepThrough consumes everything up to the
 * matching end tag without reading any child content. toXmlString and toString give the same
 * string. equals and hashCode use the same three fields.
 */
package jp.co.prirevia.xmpp.annotation.generated;

import java.io.IOException;
import java.util.Objects;

import org.xmlpull.v1.XmlPullParser;
import org.xmlpull.v1.XmlPullParserException;

import app.client.core.xmpp.message.iq.ReadMessageMetadataElement;

import common.xml.parser.util.XmlParserUtil;
import common.content.xml.serial.ContentSerialiser;

public final class ReadMessageMetadataElement_jp_co_prirevia_xmpp_message_iq_Element extends ReadMessageMetadataElement {

	public static final String ELEMENT_NAME = "member";
	public static final String NAMESPACE = "";


    /**
     * Joins the text of the current element and of any nested elements, then trims it. The loop
     * stops at the first END_TAG at or above the starting depth, so for <x> a<y>b</y> </x> it
     * returns "ab".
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
     * Reads each attribute by index. jid and message_id values are stored exactly as given. Any
     * other attribute name is logged and does not stop the loop.
     */
    private void setAttributes(XmlPullParser parser) {
    	for (int i = 0; i < parser.getAttributeCount(); i++)
    	{
    		String aName = parser.getAttributeName(i);
    		String aValue = parser.getAttributeValue(i);

    		if ("jid".equals(aName)) {
    			mUserJid = aValue;
    			continue;
    		}

    		if ("seq-id".equals(aName)) {
    			try {
    				// seq-id="42" sets mSequenceId to 42. A non-numeric value such as "x" makes
    				// parseLong throw; the exception is logged and mSequenceId keeps its previous
    				// value.
    				mSequenceId = Long.parseLong(aValue);
    			} catch (NumberFormatException ex) {
    				ContentSerialiser.logUnexpected();
    			}

    			continue;
    		}

    		if ("message_id".equals(aName)) {
    			mMessageId = aValue;
    			continue;
    		}

    		ContentSerialiser.logUnexpected();
    	}

    }

    /**
     * Only moves the parser to the end tag that closes this element, so the caller resumes after
     * it. Any children and text are passed over and dropped.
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
    			case XmlPullParser.END_TAG:
    				// Elements without subelements
    		}
    	}
    }

    @Override
	public boolean equals(Object obj) {
        if (obj == null) {
        	return false;
        }


        if (!ReadMessageMetadataElement_jp_co_prirevia_xmpp_message_iq_Element.class.equals(obj.getClass())) {
        	return false;
        }


        final ReadMessageMetadataElement_jp_co_prirevia_xmpp_message_iq_Element instance = (ReadMessageMetadataElement_jp_co_prirevia_xmpp_message_iq_Element)obj;
        boolean match = true;
        // Objects.equals treats two nulls as equal, so fields missing on both sides still match;
        // all three fields must match for true.
        if(!Objects.equals(mUserJid, instance.mUserJid))  {
        	match = false;
        }
        if(!Objects.equals(mSequenceId, instance.mSequenceId))  {
        	match = false;
        }
        if(!Objects.equals(mMessageId, instance.mMessageId))  {
        	match = false;
        }

        return match;
    }

    public String getNamespace(XmlPullParser parser) throws XmlPullParserException, IOException {
    	return parser.getNamespaceCount(parser.getDepth()) != XmlParserUtil.defaultNamespaceIndex(parser, -1) ? parser.getNamespace() : "";
    }

    @Override
    public int hashCode() {
        // Product of the hashes of the non-null fields, starting from 1. With only seq-id 5 set
        // the result is Long.hashCode(5) = 5. The int product wraps on overflow.
        int result = 1;
        if (mUserJid != null) {
        	result *= mUserJid.hashCode();
        }
        if (mSequenceId != null) {
        	result *= mSequenceId.hashCode();
        }
        if (mMessageId != null) {
        	result *= mMessageId.hashCode();
        }
        return result;
    }

    @Override
    public final void parseElement(XmlPullParser parser) throws XmlPullParserException, IOException {
        try {
        	// Must run before stepThrough, because attributes can only be read while the parser is
        	// on the start tag. An exception from either call is logged and swallowed, leaving any
        	// fields already set.
        	setAttributes(parser);
        	stepThrough(parser);
        } catch (Exception ex) {
        	ContentSerialiser.logUnexpected();
        }
    }

    @Override
	public String toString() {
        return toXmlString();
    }

    @Override
    public String toXmlString() {
        // Only non-null fields become attributes, in the order jid, seq-id, message_id. A field
        // that was never parsed is left out of the output instead of being written empty.
        StringBuilder element = XmlParserUtil.startElement("<member ");
        if (mUserJid != null) {
            XmlParserUtil.appendAttribute(element, "jid=\"", mUserJid, "\" ");
        }
        if (mSequenceId != null) {
            XmlParserUtil.appendLongAttribute(element, "seq-id=\"", mSequenceId, "\" ");
        }
        if (mMessageId != null) {
            XmlParserUtil.appendAttribute(element, "message_id=\"", mMessageId, "\" ");
        }
        return XmlParserUtil.finishElement(element, ">", "</member>");
    }
}
