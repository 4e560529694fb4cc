/*
 * Smack IQ of type set whose child element emergency_event, in namespace xmpp:join:tracker,
 * carries an action attribute and the children emgcaseid, code, groupid, category and timestamp.
 * On receipt the provider calls parseElement. setAttributes stores action, then stepThrough hands
 * each child start tag to parseTag, which reads the text with getText and converts code and
 * category to Integer and timestamp to Long. On sending, getIQChildElementBuilder writes the
 * attribute and then the children from the same fields, and equals and hashCode compare all six
 * fields.
 */
package jp.co.prirevia.xmpp.annotation.generated;

import common.content.xml.serial.ContentSerialiser;

import java.io.IOException;
import java.util.Objects;

import org.xmlpull.v1.XmlPullParser;
import org.xmlpull.v1.XmlPullParserException;

import xml.XmlNamespaces;

import xmpp.element.CaseActionElement;

public final class RegisterCaseProtocolEventIqRequest_jp_co_prirevia_xmpp_tracker_iq_IQ extends CaseActionElement {

    public RegisterCaseProtocolEventIqRequest_jp_co_prirevia_xmpp_tracker_iq_IQ() {
        // The constants are compile-time values, so using them before their declarations is fine.
        // Every instance, parsed or built locally, gets type set.
        super(ELEMENT_NAME, NAMESPACE);
        setType(Type.set);
    }

    public static final String ELEMENT_NAME = "emergency_event";

    public static final String NAMESPACE = "xmpp:join:tracker";

    /**
     * Returns the trimmed text of the current child, including text in nested tags, and stops on
     * that child's end tag.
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
        // A child name counts only when its resolved namespace is empty; otherwise it falls
        // through to the unknown branch.
        if ("emgcaseid".equals(name) && "".equals(namespace)) {
            mCaseId = getText(parser);
        } else if ("code".equals(name) && "".equals(namespace)) {
            String text = getText(parser);
            try {
                // "12" becomes 12, while "1.5", "" or a value beyond the int range throws
                // NumberFormatException, which is reported and leaves mCode unchanged.
                mCode = Integer.parseInt(text);
            } catch (NumberFormatException e) {
                ContentSerialiser.reportUnknown();
            }
        } else if ("groupid".equals(name) && "".equals(namespace)) {
            mGroupId = getText(parser);
        } else if ("category".equals(name) && "".equals(namespace)) {
            String text = getText(parser);
            try {
                // Same rule as code: a non-integer category is reported and the previous mCategory
                // is kept.
                mCategory = Integer.parseInt(text);
            } catch (NumberFormatException e) {
                ContentSerialiser.reportUnknown();
            }
        } else if ("timestamp".equals(name) && "".equals(namespace)) {
            String text = getText(parser);
            try {
                // Parsed as a long, so a value past Long.MAX_VALUE, such as 9223372036854775808,
                // is reported and leaves mTimeStamp unchanged.
                mTimeStamp = Long.parseLong(text);
            } catch (NumberFormatException e) {
                ContentSerialiser.reportUnknown();
            }
        } else {
            // Unknown children are not consumed; stepThrough walks into them and passes their
            // start tags back here.
            ContentSerialiser.reportUnknown();
        }
    }

    private void setAttributes(XmlPullParser parser) {
        // Must run while the parser is on the emergency_event start tag. Only action is stored,
        // and any other attribute name is reported.
        for (int index = 0; index < parser.getAttributeCount(); index++) {
            String name = parser.getAttributeName(index);
            String value = parser.getAttributeValue(index);
            if ("action".equals(name)) {
                mAttr = value;
            } else {
                ContentSerialiser.reportUnknown();
            }
        }
    }

    /**
     * Returns at emergency_event's own end tag. Known children have already been consumed by
     * getText, and the end tags of unknown children lie deeper, so neither stops the loop early.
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
        // Only exactly this class can be equal; the boxed and String fields are compared by value,
        // with two nulls counting as a match.
        if (object != null && RegisterCaseProtocolEventIqRequest_jp_co_prirevia_xmpp_tracker_iq_IQ.class.equals(object.getClass())) {
            CaseActionElement 
object2 = (RegisterCaseProtocolEventIqRequest_jp_co_prirevia_xmpp_tracker_iq_IQ) object;
            result = Objects.equals(mAttr, object2.mAttr) &&
                    Objects.equals(mCaseId, object2.mCaseId) &&
                    Objects.equals(mCode, object2.mCode) &&
                    Objects.equals(mGroupId, object2.mGroupId) &&
                    Objects.equals(mCategory, object2.mCategory) &&
                    Objects.equals(mTimeStamp, object2.mTimeStamp);
        }
        return result;
    }

    @Override
    public IQChildElementXmlStringBuilder getIQChildElementBuilder(IQChildElementXmlStringBuilder buf) {
        // The attribute has to be added before rightAngleBracket closes the opening tag. Written
        // afterwards, it would land in the element's content instead.
        String attribute = mAttr;
        if (attribute != null) {
            buf.attribute("action", attribute.toString());
        }

        buf.rightAngleBracket();

        String caseId = mCaseId;
        if (caseId != null) {
            buf.element("emgcaseid", caseId.toString());
        }

        // Null children are omitted and the rest are written in this order; a code of 7 becomes
        // <code>7</code>.
        Integer code = mCode;
        if (code != null) {
            buf.element("code", code.toString());
        }

        String groupId = mGroupId;
        if (groupId != null) {
            buf.element("groupid", groupId.toString());
        }

        Integer category = mCategory;
        if (category != null) {
            buf.element("category", category.toString());
        }

        Long timeStamp = mTimeStamp;
        if (timeStamp != null) {
            buf.element("timestamp", timeStamp.toString());
        }
        return buf;
    }

    /**
     * Returns the parser's namespace when the count at the current depth differs from
     * XmlNamespaces.namespaceCount(parser, -1), and otherwise the empty string that parseTag
     * expects.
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
        // Product of the non-null fields' hash codes, starting at 1. Example: with code 3,
        // category 2 and every other field null, Integer.hashCode returns the value, giving 1 × 3
        // × 2 = 6.
        int result = 1;
        if (mAttr != null) {
            result *= mAttr.hashCode();
        }
        if (mCaseId != null) {
            result *= mCaseId.hashCode();
        }
        if (mCode != null) {
            result *= mCode.hashCode();
        }
        if (mGroupId != null) {
            result *= mGroupId.hashCode();
        }
        if (mCategory != null) {
            result *= mCategory.hashCode();
        }
        if (mTimeStamp != null) {
            result *= mTimeStamp.hashCode();
        }
        return result;
    }

    @Override
    public final void parseElement(XmlPullParser parser) throws XmlPullParserException, IOException {
        // Attributes are read before stepThrough leaves the start tag. Any exception is reported
        // and not rethrown, so fields parsed before the failure keep their values.
        try {
            setAttributes(parser);
            stepThrough(parser);
        } catch (Exception e) {
            ContentSerialiser.reportUnknown();
        }
    }

    @Override
    public String toXmlString() {
        // IQ class provide toXML(String enclosingNamespace)
        // So use it.
        return toXML("").toString();
    }
}
