/*
 * Parses a members element into the inherited mMembers list and writes it back as XML.
 * parseElement reads attributes while the parser still sits on the start tag, then stepThrough
 * walks the children and passes each child start tag to parseTag. parseTag keeps only user
 * children in no namespace and adds their trimmed text through getText. toXmlString rebuilds the
 * element with one user child per non-null member, toString returns the same string, and equals
 * and hashCode look only at mMembers.
 */
package jp.co.prirevia.xmpp.annotation.generated;

import java.io.IOException;
import java.util.Objects;

import org.jivesoftware.smack.util.StringUtils;
import org.xmlpull.v1.XmlPullParser;
import org.xmlpull.v1.XmlPullParserException;

import app.client.core.xmpp.group.element.MemberListElement;

import common.xml.parser.util.XmlParserUtil;
import common.content.xml.serial.ContentSerialiser;

public final class MemberListElement_jp_co_prirevia_xmpp_group_element_Element extends MemberListElement {

	public static final String ELEMENT_NAME = "members";
	public static final String NAMESPACE = "";


    /**
     * Joins all text inside the current element, including text of nested elements, and trims the
     * result. The loop ends at the first END_TAG whose depth is not greater than the depth on
     * entry, so nested end tags do not stop it; for <user> a<b>b</b>c </user> it returns "abc".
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
    	if("user".equals(parser.getName()) && "".equals(namespace)) {
    		// getText never returns null here, so a user child with no text is added as an empty
    		// string.
    		String text = getText(parser);
    		if(text != null) {
    			mMembers.add(text);
    		}
    	} else {
    		// Only logged. The unknown child's content is not consumed here, so stepThrough then
    		// passes its nested start tags to parseTag as well.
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
     * Consumes events up to the end tag that closes the element the parser was on when called.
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


        // The runtime class must match exactly, so an instance of the parent MemberListElement
        // never equals this one.
        if (!MemberListElement_jp_co_prirevia_xmpp_group_element_Element.class.equals(obj.getClass())) {
        	return false;
        }


        final MemberListElement_jp_co_prirevia_xmpp_group_element_Element instance = (MemberListElement_jp_co_prirevia_xmpp_group_element_Element)obj;
        boolean match = true;
        if(!Objects.equals(mMembers, instance.mMembers))  {
        	match = false;
        }

        return match;
    }

    public String getNamespace(XmlPullParser parser) throws XmlPullParserException, IOException {
    	return parser.getNamespaceCount(parser.getDepth()) != XmlParserUtil.defaultNamespaceIndex(parser, -1) ? parser.getNamespace() : "";
    }

    @Override
    public int hashCode() {
        // With a null list the result stays 1; otherwise it is the list's own hash.
        int result = 1;
        if (mMembers != null) {
        	result *= mMembers.hashCode();
        }
        return result;
    }

    @Override
    public final void parseElement(XmlPullParser parser) throws XmlPullParserException, IOException {
        // Attributes must be read first, because stepThrough moves the parser off the start tag.
        // Any exception from either step is logged and swallowed, so the element keeps whatever
        // members were added before the failure.
        try {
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
        StringBuilder element = XmlParserUtil.openElement("<members ", ">");
        // Null members are skipped. Every other member is converted with toString and escaped for
        // XML, so a member a&b is written as <user>a&amp;b</user>.
        for(Object obj : mMembers) {
        	if(obj != null) {
        		element.append("<user>").append(StringUtils.escapeForXml(obj.toString()))
        						  .append("</user>");
        	}
        }
        element.append("</members>");
        return element.toString();
    }
}
