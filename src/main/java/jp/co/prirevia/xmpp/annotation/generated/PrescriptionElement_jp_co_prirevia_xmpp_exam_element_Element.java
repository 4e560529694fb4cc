/*
 * Reads and writes an rxe element with four optional text children: dosage, quantity, giveamount
 * and medicine. parseElement first passes over the start tag's attributes, then stepThrough walks
 * the element's events and hands each child start tag to parseTag. parseTag uses getText to
 * consume that child and store its trimmed text in the matching field. toXmlString turns the same
 * four fields back into markup, leaving out any that are null, and equals and hashCode use the
 * same fields.
 */
package jp.co.prirevia.xmpp.annotation.generated;

import common.content.xml.serial.ContentSerialiser;

import text.TextJoiner;

import java.io.IOException;
import java.util.Objects;

import jp.co.prirevia.xmpp.exam.element.PrescriptionElement;

import org.jivesoftware.smack.util.StringUtils;
import org.xmlpull.v1.XmlPullParser;
import org.xmlpull.v1.XmlPullParserException;

import xml.XmlAttributes;

import xml.XmlNamespaces;

public final class PrescriptionElement_jp_co_prirevia_xmpp_exam_element_Element extends PrescriptionElement {

    public static final String ELEMENT_NAME = "rxe";

    public static final String NAMESPACE = "";

    /**
     * Collects the text under the current element and leaves the parser on that element's end tag.
     * The loop stops at the first END_TAG or END_DOCUMENT no deeper than the starting depth, and
     * text inside nested tags is appended as well. Example: <dosage> 5 mg </dosage> yields "5 mg".
     */
    private String getText(XmlPullParser parser) throws XmlPullParserException, IOException {
        final StringBuilder sb = new StringBuilder();
        int initial = parser.getDepth();
        while (true) {
            int eventType = parser.next();
            if (eventType == XmlPullParser.END_DOCUMENT || eventType == XmlPullParser.END_TAG) {
                if (initial >= parser.getDepth()) {
                    return sb.toString().trim();
                }
            } else if (parser.getEventType() == XmlPullParser.TEXT) {
                sb.append(parser.getText());
            }
        }
    }

    private void parseTag(XmlPullParser parser) throws XmlPullParserException, IOException {
        String namespace = getNamespace(parser);
        String name = parser.getName();
        // A child matches only when getNamespace resolves its namespace to the empty string; a
        // child with the right name but another namespace goes to the unknown branch.
        if ("dosage".equals(name) && "".equals(namespace)) {
            mDosage = getText(parser);
        } else if ("quantity".equals(name) && "".equals(namespace)) {
            mQuantity = getText(parser);
        } else if ("giveamount".equals(name) && "".equals(namespace)) {
            mGiveAmount = getText(parser);
        } else if ("medicine".equals(name) && "".equals(namespace)) {
            mMedicine = getText(parser);
        } else {
            // An unknown child is not consumed here, so stepThrough keeps walking into it and
            // passes any start tags inside it back to this method.
            ContentSerialiser.reportUnknown();
        }
    }

    private void setAttributes(XmlPullParser parser) {
        // This element declares no attributes; each one is only stepped over.
        for (int index = 0; index < parser.getAttributeCount(); index = XmlAttributes.nextIndex(parser, index, index, index, 1)) {
        }
    }

    /**
     * Stops at the end tag that brings the depth back to where it began, which is the enclosing
     * rxe end tag, because getText has already consumed each known child up to its own end tag.
     */
    private void stepThrough(XmlPullParser parser) throws XmlPullParserException, IOException {
        int initial = parser.getDepth();
        while (true) {
            int eventType = parser.next();
            if (eventType == XmlPullParser.END_DOCUMENT || eventType == XmlPullParser.END_TAG) {
                if (initial >= parser.getDepth()) {
                    return;
                }
            } else if (eventType == XmlPullParser.START_DOCUMENT || eventType == XmlPullParser.START_TAG) {
                parseTag(parser);
            }
        }
    }

    @Override
    public boolean equals(Object object) {
        boolean result = false;
        // Requires exactly this runtime class, so a subclass instance never compares equal;
        // Objects.equals treats two null fields as a match.
        if (object != null && PrescriptionElement_jp_co_prirevia_xmpp_exam_element_Element.class.equals(object.getClass())) {
            PrescriptionElement 
object2 = (PrescriptionElement_jp_co_prirevia_xmpp_exam_element_Element) object;
            result = Objects.equals(mDosage, object2.mDosage) &&
                    Objects.equals(mQuantity, object2.mQuantity) &&
                    Objects.equals(mGiveAmount, object2.mGiveAmount) &&
                    Objects.equals(mMedicine, object2.mMedicine);
        }
        return result;
    }

    /**
     * Returns the parser's namespace only when the namespace count at the current depth differs
     * from what XmlNamespaces.namespaceCount gives for -1; otherwise the element is treated as
     * having the empty namespace.
     */
    public String getNamespace(XmlPullParser parser) throws XmlPullParserException, IOException {
        int depth = parser.getDepth();
        String namespace = parser.getNamespace();
        if (parser.getNamespaceCount(depth) != XmlNamespaces.namespaceCount(parser, -1)) {
            return namespace;
        } else {
            return "";
        }
    }

    @Override
    public int hashCode() {
        // Product of the hash codes of the non-null fields, starting at 1, so an instance with
        // every field null hashes to 1.
        int result = 1;
        if (mDosage != null) {
            result *= mDosage.hashCode();
        }
        if (mQuantity != null) {
            result *= mQuantity.hashCode();
        }
        if (mGiveAmount != null) {
            result *= mGiveAmount.hashCode();
        }
        if (mMedicine != null) {
            result *= mMedicine.hashCode();
        }
        return result;
    }

    @Override
    public final void parseElement(XmlPullParser parser) throws XmlPullParserException, IOException {
        try {
            // Attributes have to be read while the parser still sits on the start tag, because
            // stepThrough moves it forward. Any exception is caught and reported, so no exception
            // reaches the caller and fields filled before the failure keep their values.
            setAttributes(parser);
            stepThrough(parser);
        } catch (Exception e) {
            ContentSerialiser.reportUnknown();
        }
    }

    @Override
    public String toXmlString() {
        StringBuilder xml = TextJoiner.concat("<rxe ", ">");

        String dosage = mDosage;
        if (dosage != null) {
            // Text goes through StringUtils.escapeForXml, so a dosage of 1<2 is written as
            // <dosage>1&lt;2</dosage>. Children always appear in this order.
            xml.append("<dosage>").append(StringUtils.escapeForXml(dosage)).append("</dosage>");
        }
        String quantity = mQuantity;
        if (quantity != null) {
            xml.append("<quantity>").append(StringUtils.escapeForXml(quantity)).append("</quantity>");
        }
        String giveAmount = mGiveAmount;
        if (giveAmount != null) {
            xml.append("<giveamount>").append(StringUtils.escapeForXml(giveAmount)).append("</giveamount>");
        }
        String medicine = mMedicine;
        if (medicine != null) {
            xml.append("<medicine>").append(StringUtils.escapeForXml(medicine)).append("</medicine>");
        }
        xml.append("</rxe>");
        return xml.toString();
    }
    
    @Override
    public String toString() {
        return toXmlString();
    }
}
