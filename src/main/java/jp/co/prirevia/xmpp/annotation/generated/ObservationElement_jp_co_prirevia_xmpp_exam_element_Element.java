/*
 * Parses and serializes an obx element with five optional text children: refrange, unit, value,
 * item and abnormalflags. parseElement runs setAttributes and then stepThrough, which passes the
 * start tags it meets below obx to parseTag. parseTag matches a tag's name with an empty
 * namespace, reads that child's text through getText into the matching inherited field, and sends
 * any other tag to DebugLog.log(). toXmlString writes the non-null fields back as child elements,
 * and equals and hashCode use all five fields.
 */
package jp.co.prirevia.xmpp.annotation.generated;

import app.inject.emgcase.DebugLog;

import java.io.IOException;

import jp.co.prirevia.xmpp.exam.element.ObservationElement;

import org.jivesoftware.smack.util.StringUtils;
import org.xmlpull.v1.XmlPullParser;
import org.xmlpull.v1.XmlPullParserException;

import xml.XmlAttributes;
import xml.XmlNamespaces;

public final class ObservationElement_jp_co_prirevia_xmpp_exam_element_Element extends ObservationElement {
    public static final String ELEMENT_NAME = "obx";

    /**
     * Because this is empty, toXmlString writes no xmlns attribute.
     */
    public static final String NAMESPACE = "";

    @Override
    public final void parseElement(XmlPullParser parser) throws XmlPullParserException, IOException {
        // A failure is caught and logged here, not thrown. Fields that parseTag set before the
        // failure keep their new values.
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
        // Entered on a child's start tag at depth d, this reads through that child's end tag, so
        // stepThrough resumes after the child. For example, <value> 5.2 </value> yields "5.2".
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

        while (j < end)  // loop through list of possible attributes
        {
            // reads attribute value and bumps j pointer to next token
            j = XmlAttributes.readAttribute(parser, j, j, j, 1);
        }
    }

 	private void parseTag(XmlPullParser parser) throws XmlPullParserException, IOException {
 		String tagName = parser.getName();
 		// A child matches a branch only when getNamespace returns an empty string; otherwise it
 		// falls to the final else.
 		String tagNS = getNamespace(parser);
 		// A repeated child overwrites the earlier value, and a child that never appears leaves its
 		// field as it was. An empty <unit/> sets mUnit to "" rather than null, which toXmlString
 		// then writes as <unit></unit>.
 		if ("refrange".equals(tagName) && "".equals(tagNS)) {
    // begin inject mRefrange
    mRefrange = getText(parser);
    // end inject mRefrange

 		} else if ("unit".equals(tagName) && "".equals(tagNS)) {
    // begin inject mUnit
    mUnit = getText(parser);
    // end inject mUnit

 		} else if ("value".equals(tagName) && "".equals(tagNS)) {
    // begin inject mValue
    mValue = getText(parser);
    // end inject mValue

 		} else if ("item".equals(tagName) && "".equals(tagNS)) {
    // begin inject mItem
    mItem = getText(parser);
    // end inject mItem

 		} else if ("abnormalflags".equals(tagName) && "".equals(tagNS)) {
    // begin inject mAbnormalFlags
    mAbnormalFlags = getText(parser);
    // end inject mAbnormalFlags

 		} else {
 			// The unknown tag is not consumed here, so stepThrough continues into its children. A
 			// nested child with a known name, such as value, is then read as if it were a direct
 			// child of obx.
 			DebugLog.log();
 		}
 	}

    private void stepThrough(XmlPullParser parser)
            throws XmlPullParserException, IOException {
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
        if (o == null || !ObservationElement_jp_co_prirevia_xmpp_exam_element_Element.class.equals(o.getClass())) {
            return false;
        } else {
            ObservationElement_jp_co_prirevia_xmpp_exam_element_Element other = (ObservationElement_jp_co_prirevia_xmpp_exam_element_Element) o;

	        if (!(java.util.Objects.equals(this.mRefrange, other.mRefrange) &&
 	        java.util.Objects.equals(this.mUnit, other.mUnit) &&
 	        java.util.Objects.equals(this.mValue, other.mValue) &&
 	        java.util.Objects.equals(this.mItem, other.mItem) &&
 	        java.util.Objects.equals(this.mAbnormalFlags, other.mAbnormalFlags))) {
 		        return false;
 	        }

            return true;
        }
    }

    @Override
    public int hashCode() {
        // Multiplies the hashes of the non-null fields, wrapping on int overflow. If all fields
        // are null, the result is 1.
        int hc = 1;

        if (mRefrange != null) {
	        hc *= mRefrange.hashCode();
        }

        if (mUnit != null) {
	        hc *= mUnit.hashCode();
        }

        if (mValue != null) {
	        hc *= mValue.hashCode();
        }

        if (mItem != null) {
	        hc *= mItem.hashCode();
        }

        if (mAbnormalFlags != null) {
	        hc *= mAbnormalFlags.hashCode();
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
	    // Children are written in this fixed order whatever order they arrived in, and null fields
	    // are left out. With only mValue "5 < 6" set, the result is <obx ><value>5 &lt;
	    // 6</value></obx>.
	    if (mRefrange != null) {
 	        //begin inject mRefrange
 	        xmlString.append("<").append("refrange").append(">").append(StringUtils.escapeForXml(mRefrange)).append("</").append("refrange").append(">");
 	        //end inject mRefrange
 	    }
 	    if (mUnit != null) {
 	        //begin inject mUnit
 	        xmlString.append("<").append("unit").append(">").append(StringUtils.escapeForXml(mUnit)).append("</").append("unit").append(">");
 	        //end inject mUnit
 	    }
 	    if (mValue != null) {
 	        //begin inject mValue
 	        xmlString.append("<").append("value").append(">").append(StringUtils.escapeForXml(mValue)).append("</").append("value").append(">");
 	        //end inject mValue
 	    }
 	    if (mItem != null) {
 	        //begin inject mItem
 	        xmlString.append("<").append("item").append(">").append(StringUtils.escapeForXml(mItem)).append("</").append("item").append(">");
 	        //end inject mItem
 	    }
 	    if (mAbnormalFlags != null) {
 	        //begin inject mAbnormalFlags
 	        xmlString.append("<").append("abnormalflags").append(">").append(StringUtils.escapeForXml(mAbnormalFlags)).append("</").append("abnormalflags").append(">");
 	        //end inject mAbnormalFlags
 	    }

        xmlString.append("</").append(ELEMENT_NAME).append(">");

        return xmlString.toString();
    }

    @Override
    public String toString() {
        return toXmlString();
    }
}
