/*
 * Represents the result-type IQ for pdq_supplier_list in xmpp:join:exam, holding a list of
 * PatientDetailElement entries in mSuppliers. Loading the class registers its provider with
 * ProviderManager, so incoming IQs with this element and namespace are parsed into this type.
 * parseElement reads the attributes, then stepThrough sends each start tag through parseTag to
 * parseChildElement, which turns each pdq_supplier into an entry appended to mSuppliers.
 * Serialization writes the entries back out, in list order, as the element's children.
 */
package jp.co.prirevia.xmpp.annotation.generated;

import app.chat.action.IqResponseBase;

import java.io.IOException;
import java.util.List;
import java.util.Objects;

import jp.co.prirevia.xmpp.exam.element.PatientDetailElement;

import app.inject.emgcase.DebugLog;

import org.jivesoftware.smack.packet.IQ;
import org.jivesoftware.smack.provider.ProviderManager;
import org.xmlpull.v1.XmlPullParser;
import org.xmlpull.v1.XmlPullParserException;

import xml.XmlAttributes;
import xml.XmlNamespaces;

public final class SearchPatientsIqResponse_jp_co_prirevia_xmpp_exam_iq_IQ extends IqResponseBase {

    public static final String ELEMENT_NAME = "pdq_supplier_list";
    public static final String NAMESPACE = "xmpp:join:exam";

    static {
        // Register an IQ provider for this Element/Namespace to Smack
        ProviderManager.addIQProvider(
                ELEMENT_NAME,
                NAMESPACE,
                new SearchPatientsIqResponse_jp_co_prirevia_xmpp_exam_iq_IqProvider());
    }

    /**
     * Marks the IQ as a result.
     */
    public SearchPatientsIqResponse_jp_co_prirevia_xmpp_exam_iq_IQ() {
        super(ELEMENT_NAME, NAMESPACE);
        setType(Type.result);
    }

    /**
     * Concatenates all TEXT events up to the end tag at the starting depth, nested text included,
     * and trims the result.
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
     * Only forwards to parseChildElement, which reads the name and namespace again itself.
     */
    private void parseTag(XmlPullParser parser)
            throws XmlPullParserException, IOException {
        String namespace = getNamespace(parser);
        String tagname = parser.getName();
        parseChildElement(parser);
    }

    /**
     * Accepts pdq_supplier when getNamespace gives the empty string or xmpp:join:exam; any other
     * tag is only logged. The loop body runs at most once: a match returns, anything else breaks.
     */
    private void parseChildElement (final XmlPullParser parser) throws XmlPullParserException, IOException {

        if (parser == null) {
            return;
        }
        final String namespace = getNamespace(parser);
        final String childElementName = parser.getName();

        for (long i = 0; ;i++){
            // ChildElementNamePatientDetailElement
            if ("pdq_supplier".equals(childElementName) && ("".equals(namespace) || namespace.equals("xmpp:join:exam"))) {
                PatientDetailElement childElement = AnnotationParserUtility.<PatientDetailElement>getInstanceFor(PatientDetailElement.class);
                // The child parses from its own start tag; stepThrough then continues from
                // wherever the child leaves the parser.
                childElement.parseElement(parser);
                // mSuppliers must be non-null here. Any exception ends parsing in parseElement's
                // catch, and the entries added so far are kept.
                mSuppliers.add(childElement);
                return;
            } else {
                DebugLog.log();
            }
            break;
        }
    }

    /**
     * readAttribute's return value becomes the next index; nothing is stored in a field.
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
     * Every start tag below this element goes to parseTag, until the end tag at the starting depth
     * is reached.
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
     * Compares mSuppliers as Lists, so the same entries in a different order make the objects
     * unequal.
     */
    @Override
    public boolean equals(Object obj) {

        if (obj == null) {
            return false;
        }
        final boolean isClass = SearchPatientsIqResponse_jp_co_prirevia_xmpp_exam_iq_IQ.class.equals(obj.getClass());

        if (!isClass) {
            return false;
        }
        final SearchPatientsIqResponse_jp_co_prirevia_xmpp_exam_iq_IQ objectToCompare = (SearchPatientsIqResponse_jp_co_prirevia_xmpp_exam_iq_IQ) obj;
        return Objects.equals(mSuppliers, objectToCompare.mSuppliers);
    }

    /**
     * Entries are appended in list order as their own toXmlString output. Null entries are
     * skipped, and a null list gives an element with no children.
     */
    @Override
    public IQ.IQChildElementXmlStringBuilder getIQChildElementBuilder(IQ.IQChildElementXmlStringBuilder xml) {
        xml.rightAngleBracket();

        List<PatientDetailElement> suppliers = mSuppliers;
        if (suppliers != null) {
            for (PatientDetailElement subItem : suppliers) {
                if (subItem == null) {
                    continue;
                }
                xml.append(subItem.toXmlString());
            }
        }
        return xml;
    }

    public String getNamespace(XmlPullParser parser)
            throws XmlPullParserException, IOException {
        // Gives the empty string when the in-scope namespace count at this depth equals
        // XmlNamespaces.namespaceCount(parser, -1); otherwise it gives the parser's namespace.
        return (parser.getNamespaceCount(parser.getDepth()) == XmlNamespaces.namespaceCount(parser, -1)) ? "" : parser.getNamespace();
    }

    @Override
    public int hashCode() {

        // The result is 1 when the list is null; otherwise it is the list's hash, which depends on
        // entry order.
        int result = 1;
        if (mSuppliers != null) {
            result *= mSuppliers.hashCode();
        }
        return result;
    }

    @Override
    public final void parseElement(XmlPullParser parser)
            throws XmlPullParserException, IOException {
        // Any exception is logged and swallowed, so entries parsed before it remain and the
        // provider still returns this object.
        try {
            setAttributes(parser);
            stepThrough(parser);
        } catch (Exception ignored) {
            DebugLog.log();
        }
    }

    @Override
    public String toXmlString() {
        // Serializes the whole stanza through the inherited toXML with an empty enclosing
        // namespace.
        return toXML("").toString();
    }

}
