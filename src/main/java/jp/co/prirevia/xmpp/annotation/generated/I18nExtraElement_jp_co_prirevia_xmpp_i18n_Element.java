/*
 * Models one extra entry inside the i18n element: the attributes inpush (a Boolean) and key, plus
 * the element's text as the value. parseElement reads the attributes first and then the body text,
 * and toXmlString writes them back in the same form. equals and hashCode both use these three
 * fields.
 */
package jp.co.prirevia.xmpp.annotation.generated;

import app.inject.emgcase.DebugLog;

import xml.XmlNamespaces;

import java.io.IOException;
import java.util.Objects;

import jp.co.prirevia.xmpp.i18n.I18nExtraElement;

import org.jivesoftware.smack.util.StringUtils;
import org.xmlpull.v1.XmlPullParser;
import org.xmlpull.v1.XmlPullParserException;

@SuppressWarnings("unused")
final public class I18nExtraElement_jp_co_prirevia_xmpp_i18n_Element extends I18nExtraElement {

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


    /**
     * Because this is empty, toXmlString writes no xmlns, and an extra written inside i18n
     * therefore falls under i18n's default namespace.
     */
    public static final String NAMESPACE = "";
    public static final String ELEMENT_NAME = "extra";


    @Override
    public String toXmlString() {
        StringBuilder sb = new StringBuilder();

        sb.append("<").append(ELEMENT_NAME).append(" ");

        if (mInPush != null) {
            sb.append("inpush=\"").append(StringUtils.escapeForXml(mInPush.toString())).append("\" ");
        }

        if (mKey != null) {
            sb.append("key=\"").append(StringUtils.escapeForXml(mKey.toString())).append("\" ");
        }

        sb.append(">");
        if (mValue != null) {
            sb.append(StringUtils.escapeForXml(mValue.toString()));
        }


        sb.append("</").append(ELEMENT_NAME).append(">");

        return sb.toString();
    }


    @Override
    public int hashCode() {
        int hash = 1;

        if (mInPush != null) {
            hash *= mInPush.hashCode();
        }

        if (mKey != null) {
            hash *= mKey.hashCode();
        }

        if (mValue != null) {
            hash *= mValue.hashCode();
        }

        return hash;
    }

    @Override
    public boolean equals(Object obj) {
        boolean q = false;

        if (obj == null || !I18nExtraElement_jp_co_prirevia_xmpp_i18n_Element.class.equals(obj.getClass())) {
            return false;
        }

        I18nExtraElement_jp_co_prirevia_xmpp_i18n_Element e = (I18nExtraElement_jp_co_prirevia_xmpp_i18n_Element) obj;

        q = Objects.equals(this.mInPush, e.mInPush);

        q = q && Objects.equals(this.mKey, e.mKey);

        q = q && Objects.equals(this.mValue, e.mValue);

        return q;
    }

    @Override
    public String toString() {
        return toXmlString();
    }

    /**
     * Applies the same namespace test as the i18n extension: "" when the counts match, otherwise
     * the parser's namespace URI.
     */
    public String getNamespace(XmlPullParser parser) throws XmlPullParserException, IOException {
        int count = parser.getNamespaceCount(parser.getDepth());

        if (count == XmlNamespaces.namespaceCount(parser, -1)) {
            return "";
        } else {
            return parser.getNamespace();
        }
    }

    @Override
    public final void parseElement(XmlPullParser pp) throws XmlPullParserException, IOException {
        try {
            setAttributes(pp);
            stepThrough(pp);
        } catch (Exception ex) {
            DebugLog.log();
        }
    }

    private void setAttributes(XmlPullParser xpp) {
        for (int i = 0; i < xpp.getAttributeCount(); i++) {
            String name = xpp.getAttributeName(i);
            String value = xpp.getAttributeValue(i);

            switch (name) {
                case "inpush":
                    // parseBoolean gives true only for "true" in any letter case; "yes" or "1"
                    // give false.
                    mInPush = Boolean.parseBoolean(value);
                    break;

                case "key":
                    mKey = value;
                    break;

                default:
                    DebugLog.log();

            }

        }
    }

    private void stepThrough(XmlPullParser xpp) throws XmlPullParserException, IOException {

        int depth = xpp.getDepth();

        StringBuilder sb = new StringBuilder();

        // Text inside nested elements is included too.
        while (!(xpp.next() == XmlPullParser.END_TAG && depth >= xpp.getDepth()) && xpp.getEventType() != XmlPullParser.END_DOCUMENT) {
            if (xpp.getEventType() == XmlPullParser.TEXT) {
                sb.append(xpp.getText());
            }
        }

        // mValue is always set, to "" for an empty element; " v " written by toXmlString reads
        // back as "v".
        this.mValue = sb.toString().trim();

    }
}
