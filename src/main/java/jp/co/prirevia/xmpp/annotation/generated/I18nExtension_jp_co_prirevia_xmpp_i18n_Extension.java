/*
 * Builds and parses an i18n element that carries a notification attribute, ordered templateArg
 * strings, one templateName and a list of extra children. Loading the class registers a provider
 * with Smack's ProviderManager, and that provider calls parseElement on a new instance.
 * parseElement reads the start tag's attributes, then stepThrough walks the child events and gives
 * each start tag to parseTag, which either reads the text itself or passes the element to
 * parseChildElement. toXmlString writes the same fields back out, and hashCode and equals use all
 * four fields.
 */
package jp.co.prirevia.xmpp.annotation.generated;

import app.inject.emgcase.DebugLog;

import app.xmpp.notification.TemplatedNotification;

import xml.XmlNamespaces;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Objects;

import jp.co.prirevia.xmpp.i18n.I18nExtraElement;

import org.jivesoftware.smack.provider.ProviderManager;
import org.jivesoftware.smack.util.StringUtils;
import org.xmlpull.v1.XmlPullParser;
import org.xmlpull.v1.XmlPullParserException;

@SuppressWarnings("unused")
public final class I18nExtension_jp_co_prirevia_xmpp_i18n_Extension extends TemplatedNotification {

    /**
     * Returns "" when the parser's namespace count at the current depth equals what
     * XmlNamespaces.namespaceCount gives for -1, and the element's namespace URI otherwise;
     * parseTag and parseChildElement branch on that empty string.
     */
    public String getNamespace(XmlPullParser parser) throws XmlPullParserException, IOException {
        int count = parser.getNamespaceCount(parser.getDepth());

        if (count == XmlNamespaces.namespaceCount(parser, -1)) {
            return "";
        } else {
            return parser.getNamespace();
        }
    }

    /**
     * Appends every TEXT event, including text inside nested elements, until the END_TAG that
     * closes the starting element or END_DOCUMENT, then trims; <templateName> welcome
     * </templateName> gives "welcome" and leaves the parser on that end tag, so the caller's loop
     * goes on to the next sibling.
     */
    private String getText(XmlPullParser parser) throws XmlPullParserException, IOException {
        StringBuilder sb = new StringBuilder();

        int depth = parser.getDepth();

        while (!(parser.next() == XmlPullParser.END_TAG && depth >= parser.getDepth()) && parser.getEventType() != XmlPullParser.END_DOCUMENT) {
            if (parser.getEventType() == XmlPullParser.TEXT) {
                sb.append(parser.getText());
            }
        }

        return sb.toString().trim();
    }

    public static final String NAMESPACE = "xmpp:join:i18n";
    public static final String ELEMENT_NAME = "i18n";

    static {
        // Runs once, when the class is initialised, so Smack only knows the provider after
        // something loads this class.
        ProviderManager.addExtensionProvider(I18nExtension_jp_co_prirevia_xmpp_i18n_Extension.ELEMENT_NAME, I18nExtension_jp_co_prirevia_xmpp_i18n_Extension.NAMESPACE, new I18nExtension_jp_co_prirevia_xmpp_i18n_ExtensionProvider());
    }

    /**
     * Writes attributes, then each non-null arg in list order, then templateName, then each extra;
     * notification "n", args ["a"] and name "t" give <i18n xmlns="xmpp:join:i18n" notification="n"
     * ><templateArg>a</templateArg><templateName>t</templateName></i18n>.
     */
    @Override
    public String toXmlString() {
        StringBuilder sb = new StringBuilder();

        sb.append("<").append(ELEMENT_NAME).append(" ");

        sb.append("xmlns=\"").append(NAMESPACE).append("\" ");

        if (mNotification != null) {
            sb.append("notification=\"").append(StringUtils.escapeForXml(mNotification.toString())).append("\" ");
        }

        sb.append(">");


        for (Object obj : mArgs) {
            if (obj != null) {
                sb.append("<templateArg").append(">")
                        .append(StringUtils.escapeForXml(obj.toString()))
                        .append("</templateArg>");
            }
        }

        if (mTemplateName != null) {
            sb.append("<templateName>").append(StringUtils.escapeForXml(mTemplateName.toString())).append("</templateName>");
        }


        if (mExtras != null) {
            for (I18nExtraElement element : mExtras) {
                if (element != null) {
                    sb.append(element.toXmlString());
                }
            }
        }

        sb.append("</").append(ELEMENT_NAME).append(">");

        return sb.toString();
    }


    /**
     * Multiplies the hashes of the non-null fields, starting from 1; it reads the same four fields
     * as equals, so equal objects hash alike.
     */
    @Override
    public int hashCode() {
        int hash = 1;

        if (mNotification != null) {
            hash *= mNotification.hashCode();
        }

        if (mArgs != null) {
            hash *= mArgs.hashCode();
        }

        if (mTemplateName != null) {
            hash *= mTemplateName.hashCode();
        }

        if (mExtras != null) {
            hash *= mExtras.hashCode();
        }

        return hash;
    }

    @Override
    public boolean equals(Object obj) {
        boolean q = false;

        // Requires exactly this class, so subclasses never compare equal; Objects.equals treats
        // fields that are null on both sides as equal.
        if (obj == null || !I18nExtension_jp_co_prirevia_xmpp_i18n_Extension.class.equals(obj.getClass())) {
            return false;
        }

        I18nExtension_jp_co_prirevia_xmpp_i18n_Extension e = (I18nExtension_jp_co_prirevia_xmpp_i18n_Extension) obj;

        q = Objects.equals(this.mNotification, e.mNotification);

        q = q && Objects.equals(this.mArgs, e.mArgs);

        q = q && Objects.equals(this.mTemplateName, e.mTemplateName);

        q = q && Objects.equals(this.mExtras, e.mExtras);

        return q;
    }

    @Override
    public String toString() {
        return toXmlString();
    }

    @Override
    public String getElementName() {
        return ELEMENT_NAME;
    }

    @Override
    public String toXML(String s) {
        return toXmlString();
    }

    @Override
    public String getNamespace() {
        return NAMESPACE;
    }

    /**
     * Expects the parser on the i18n start tag; any exception from either step is logged and
     * swallowed, so the instance keeps what was read before it and the caller sees no error.
     */
    @Override
    public final void parseElement(XmlPullParser pp) throws XmlPullParserException, IOException {
        try {
            setAttributes(pp);
            stepThrough(pp);
        } catch (Exception ex) {
            DebugLog.log();
        }
    }

    /**
     * Only notification is kept, as the raw string; every other attribute name is logged and
     * ignored.
     */
    private void setAttributes(XmlPullParser xpp) {
        for (int i = 0; i < xpp.getAttributeCount(); i++) {
            String name = xpp.getAttributeName(i);
            String value = xpp.getAttributeValue(i);

            switch (name) {
                case "notification":
                    mNotification = value;
                    break;

                default:
                    DebugLog.log();

            }

        }
    }

    private void stepThrough(XmlPullParser xpp) throws XmlPullParserException, IOException {
        int depth = xpp.getDepth();

        while (!(xpp.next() == XmlPullParser.END_TAG && depth >= xpp.getDepth()) && xpp.getEventType() != XmlPullParser.END_DOCUMENT) {

            switch (xpp.getEventType()) {
                case XmlPullParser.START_DOCUMENT:
                case XmlPullParser.START_TAG:

                    // getText and a child's parseElement each stop on that child's own end tag,
                    // whose depth is greater than this element's, so the loop keeps going; an
                    // element that parseChildElement only logs is not consumed, so the loop steps
                    // into it and treats its start tags like direct children.
                    parseTag(xpp);

            }

        }
    }

    private void parseTag(XmlPullParser xpp) throws XmlPullParserException, IOException {
        String namespaceString = getNamespace(xpp);
        String nodeName = xpp.getName();
        switch (nodeName) {


            // Repeated templateArg elements are appended in document order; one in a different
            // namespace goes to parseChildElement, which only logs it.
            case "templateArg":
                if ("".equals(namespaceString)) {
                    String extraString = getText(xpp);

                    if (extraString != null) {
                        mArgs.add(extraString);
                    }
                } else {
                    parseChildElement(xpp);
                }
                break;

            // A later templateName overwrites an earlier one.
            case "templateName":
                if ("".equals(namespaceString)) {
                    mTemplateName = getText(xpp);
                } else {
                    parseChildElement(xpp);
                }
                break;

            default:
                parseChildElement(xpp);
        }
    }

    private void parseChildElement(XmlPullParser pp) throws XmlPullParserException, IOException {
        if (pp == null) {
            return;
        }

        String namespaceString = getNamespace(pp);

        switch (pp.getName()) {

            case I18nExtraElement_jp_co_prirevia_xmpp_i18n_Element.ELEMENT_NAME:
                // Accepts no namespace of its own or this element's namespace, because an
                // unprefixed extra written inside i18n inherits xmlns="xmpp:join:i18n"; the child
                // reads its own content and is then appended to mExtras.
                if ("".equals(namespaceString) || namespaceString.equals(NAMESPACE)) {
                    I18nExtraElement child = AnnotationParserUtility.getInstanceFor(I18nExtraElement.class);
                    child.parseElement(pp);
                    mExtras.add(child);
                } else {
                    DebugLog.log();
                }
                break;

            default:
                DebugLog.log();
        }
    }


}
