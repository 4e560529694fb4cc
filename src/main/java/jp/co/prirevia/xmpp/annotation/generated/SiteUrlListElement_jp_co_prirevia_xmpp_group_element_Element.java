package jp.co.prirevia.xmpp.annotation.generated;

import java.io.IOException;
import java.util.Objects;

import org.xmlpull.v1.XmlPullParser;
import org.xmlpull.v1.XmlPullParserException;

import app.messaging.xmpp.model.group.element.LinkElementBase;
import app.messaging.xmpp.model.group.element.SiteUrlListElementBase;

import common.xml.parser.util.XmlParserUtil;
import common.content.xml.serial.ContentSerialiser;

/**
 * A class representing the &lt;site_url&gt; top-level XML element
 * <p/>
 * This class parses any XML which conforms to the top-level element
 * &lt;site_url&gt;
 * and plucks the contained &lt;link&gt; elements out of it
 */
public final class SiteUrlListElement_jp_co_prirevia_xmpp_group_element_Element extends SiteUrlListElementBase {
    /**
     * The name of this element
     */
    public static final String ELEMENT_NAME = "site_url";

    /**
     * The namespace of this element
     */
    public static final String NAMESPACE = "";

    private String getText(XmlPullParser parser) throws XmlPullParserException, IOException {
        StringBuilder returnValue = new StringBuilder();

        int initialDepth = parser.getDepth();

        while (true) {
            int event = parser.next();
            if (event == XmlPullParser.END_DOCUMENT || event == XmlPullParser.END_TAG) {
                if (initialDepth >= parser.getDepth()) {
                    break;
                }
            }
            else if (parser.getEventType() == XmlPullParser.TEXT) {
                returnValue.append(parser.getText());
            }
        }

        return returnValue.toString().trim();
    }

    /**
     * A null parser returns with the list unchanged. Each link child is parsed into its own
     * instance and appended in document order, so duplicates are kept. Any other child goes to
     * handleError.
     */
    private void parseChildElement(XmlPullParser parser)
            throws XmlPullParserException, IOException {

        if (parser == null) {
            return;
        }

        String namespaceToUse = getNamespace(parser);
        String name = parser.getName();

        if ("link".equals(name) && ("".equals(namespaceToUse) || namespaceToUse.equals(""))) {
            LinkElementBase clazz = AnnotationParserUtility.getInstanceFor(LinkElementBase.class);
            // The child's parseElement consumes up to its own closing tag, so stepThrough here
            // resumes at the next sibling.
            clazz.parseElement(parser);
            // Added only after parsing, so the list never holds a half-read element. This needs
            // mSiteUrls to be non-null at this point.
            this.mSiteUrls.add(clazz);
        }
        else {
            ContentSerialiser.handleError();
        }
    }

    /**
     * Every child start tag is passed on, and the name check happens in parseChildElement.
     */
    private void parseTag(XmlPullParser parser) throws XmlPullParserException, IOException {
        String namespaceToUse = getNamespace(parser);
        String name = parser.getName();

        parseChildElement(parser);
    }

    private void setAttributes(XmlPullParser parser) {
        int attributes = parser.getAttributeCount();

        // the helper processes attribute i and returns the index of the next one
        for (int i = 0; i < attributes; i = XmlParserUtil.nextAttributeIndex(parser, i, i, i, 1)) {
        }
    }

    /**
     * Stops at this element's own end tag. Child link elements are consumed by their own parsers,
     * so only direct children reach parseTag.
     */
    private void stepThrough(XmlPullParser parser) throws XmlPullParserException, IOException {
        int initialDepth = parser.getDepth();

        while (true) {
            int event = parser.next();
            if (event == XmlPullParser.END_DOCUMENT || event == XmlPullParser.END_TAG) {
                if (initialDepth >= parser.getDepth()) {
                    break;
                }
            }
            else if (event == XmlPullParser.START_TAG || event == XmlPullParser.START_DOCUMENT) {
                parseTag(parser);
            }
        }
    }

    /**
     * Indicates whether some other object is "equal to" this one.
     *
     * @param other The object and this one are equal if other is an instance of this class and all fields are equal
     * @return Whether or not the provided object is equal to this one
     */
    @Override
    public boolean equals(Object other) {
        if (other == null || !SiteUrlListElement_jp_co_prirevia_xmpp_group_element_Element.class.equals(other.getClass())) {
            return false;
        }

        SiteUrlListElement_jp_co_prirevia_xmpp_group_element_Element otherObject = (SiteUrlListElement_jp_co_prirevia_xmpp_group_element_Element) other;
        // List equality, so order and duplicates matter: the same links in another order are not
        // equal.
        return Objects.equals(mSiteUrls, otherObject.mSiteUrls);
    }

    /**
     * get namespace for this element
     *
     * @param parser the parser to read from
     * @return the namespace String for this element
     */
    public String getNamespace(XmlPullParser parser) throws XmlPullParserException, IOException {
        return parser.getNamespaceCount(parser.getDepth()) == XmlParserUtil.resolveNamespaceCount(parser, -1) ? "" : parser.getNamespace();
    }

    /**
     * Compute a hash code for this object.
     *
     * @return A hash code for this object
     */
    @Override
    public int hashCode() {
        // A null list gives 1. Otherwise the value is the list's own hash, which is consistent
        // with the list equality used in equals.
        int hashCode = 1;

        if (mSiteUrls != null) {
            hashCode *= mSiteUrls.hashCode();
        }

        return hashCode;
    }

    /**
     * parses the input stream for this element and fills in its fields
     *
     * @param parser The parser to parse
     */
    @Override
    public final void parseElement(XmlPullParser parser) throws XmlPullParserException, IOException {
        // Any exception goes to handleError instead of propagating. Links parsed before the
        // failure stay in the list.
        try {
            setAttributes(parser);
            stepThrough(parser);
        } catch(Exception e) {
            ContentSerialiser.handleError();
        }
    }

    /**
     * returns the contents of this element as XML.
     *
     * @return A String containing the contents of this element
     */
    @Override
    public String toString() {
        return toXmlString();
    }

    /**
     * A string containing the XML of the object
     *
     * @return A String containing the XML representation of the object
     */
    @Override
    public String toXmlString() {
        // Null entries are skipped, and each link writes its own XML in list order. An empty or
        // null list still yields an open and close pair of site_url tags.
        StringBuilder sb = XmlParserUtil.openTag("<site_url ", ">");

        if (mSiteUrls != null) {
            for (LinkElementBase item : mSiteUrls) {
                if (item == null) {
                    continue;
                }
                sb.append(item.toXmlString());
            }
        }

        sb.append("</site_url>");
        return sb.toString();

    }
}
