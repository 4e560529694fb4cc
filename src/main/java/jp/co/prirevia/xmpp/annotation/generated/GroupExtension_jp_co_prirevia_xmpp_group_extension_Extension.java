/*
 * Models a group element in the xmpp:join:group namespace whose whole content is its trimmed text,
 * held in the inherited mJid field, and writes it back out as XML. The provider creates an
 * instance and calls parseElement, which first walks the attributes and then gathers text up to
 * the element's closing tag. equals, hashCode and the serialized form all depend on mJid alone.
 */
package jp.co.prirevia.xmpp.annotation.generated;

import group.GroupMemberBase;

import java.io.IOException;
import java.util.Objects;

import app.inject.emgcase.DebugLog;

import text.TextJoiner;

import org.jivesoftware.smack.provider.ProviderManager;
import org.jivesoftware.smack.util.StringUtils;
import org.xmlpull.v1.XmlPullParser;
import org.xmlpull.v1.XmlPullParserException;

import xml.XmlAttributes;
import xml.XmlNamespaces;

public final class GroupExtension_jp_co_prirevia_xmpp_group_extension_Extension extends GroupMemberBase {

    // <editor-fold defaultstate="collapsed" desc="Static Final Variables">

    public static final String ELEMENT_NAME = "group";
    public static final String NAMESPACE = "xmpp:join:group";

    // </editor-fold>

    // <editor-fold defaultstate="collapsed" desc="Static Initializer">

    static {
        // Registration runs when the JVM initializes this class, so until some code touches the
        // class, Smack has no provider from here for this element.
        ProviderManager.addExtensionProvider(ELEMENT_NAME, NAMESPACE, new GroupExtension_jp_co_prirevia_xmpp_group_extension_ExtensionProvider());
    }

    // </editor-fold>

    // <editor-fold defaultstate="collapsed" desc="Normal Functions">

    private String getText(XmlPullParser xpp) throws XmlPullParserException, IOException {

        StringBuilder text = new StringBuilder();

        int initialDepth = xpp.getDepth();

        while (true) {

            int event = xpp.next();

            if ((event == XmlPullParser.END_DOCUMENT
                    || event == XmlPullParser.END_TAG) && initialDepth >= xpp.getDepth())
                break;

            if (xpp.getEventType() == XmlPullParser.TEXT)
                text.append(xpp.getText());
        }

        return text.toString().trim();
    }

    private void setAttributes(XmlPullParser xpp) {

        // The helper returns the index of the next attribute to read.
        for (int i = 0; i < xpp.getAttributeCount(); i = XmlAttributes.readAttribute(xpp, i, i, i, 1)) {
        }
    }

    /**
     * Appends every TEXT event up to the closing tag of the element the parser began on, including
     * text inside nested children, whose tags are ignored. For <group>a<b>c</b>d</group> starting
     * at depth 1, the END_TAG of b sits at depth 2 and does not stop the loop, the group END_TAG
     * at depth 1 does, and the result is "acd".
     */
    private void stepThrough(XmlPullParser xpp) throws XmlPullParserException, IOException {

        StringBuilder text = new StringBuilder();

        final int initialDepth = xpp.getDepth();

        while (true) {

            final int event = xpp.next();

            if ((event == XmlPullParser.END_DOCUMENT
                    || event == XmlPullParser.END_TAG) && initialDepth >= xpp.getDepth()) {
                break;
            }

            if (xpp.getEventType() != XmlPullParser.TEXT) {
                continue;
            }

            text.append(xpp.getText());
        }

        mJid = text.toString().trim();
    }

    @Override
    public boolean equals(Object obj) {

        // Demands the exact same class, so a subclass instance is never equal, and compares only
        // mJid, two nulls counting as equal.
        return obj != null &&
                GroupExtension_jp_co_prirevia_xmpp_group_extension_Extension.class.equals(obj.getClass()) &&
                Objects.equals(mJid, GroupExtension_jp_co_prirevia_xmpp_group_extension_Extension.class.cast(obj).mJid);
    }

    public String getNamespace(XmlPullParser parser) throws XmlPullParserException, IOException {

        final int depth = parser.getDepth();
        final int count1 = parser.getNamespaceCount(depth);
        final int count2 = XmlNamespaces.namespaceCount(parser, -1);

        return count1 == count2
                ? ""
                : parser.getNamespace();
    }

    @Override
    public final void parseElement(XmlPullParser xpp) throws XmlPullParserException, IOException {
        // <editor-fold defaultstate="collapsed" desc="Code">

        try {

            //Read Attributes
            this.setAttributes(xpp);

            //Read Text
            this.stepThrough(xpp);
        }
        catch (Exception e) {

            // Exceptions from either step are logged but not rethrown, so the provider still
            // returns this instance; mJid keeps its prior value, since stepThrough assigns it only
            // after its loop ends.
            DebugLog.log();
        }

        // </editor-fold>
    }

    @Override
    public String toXML(String enclosingNamespace) {

        return toXmlString();
    }

    @Override
    public String toXmlString() {

        StringBuilder stringBuilder = TextJoiner.join("<group ", "xmlns=\"xmpp:join:group\" ", ">");

        // A null mJid gives an element with no text; otherwise XML special characters are escaped,
        // so "a&b" is written as a&amp;b.
        stringBuilder
            .append(StringUtils.escapeForXml(mJid != null ? mJid.toString() : ""));
        stringBuilder
            .append('<')
            .append('/')
            .append(GroupExtension_jp_co_prirevia_xmpp_group_extension_Extension.ELEMENT_NAME)
            .append('>');

        return stringBuilder.toString();
    }

    @Override
    public String getElementName() {

        return GroupExtension_jp_co_prirevia_xmpp_group_extension_Extension.ELEMENT_NAME;
    }

    @Override
    public String getNamespace() {

        return GroupExtension_jp_co_prirevia_xmpp_group_extension_Extension.NAMESPACE;
    }

    @Override
    public int hashCode() {

        int hash = 1;
        // Multiplying 1 by the field's hash just yields that hash, or 1 for null; for "ab" the
        // result is 3105.
        hash *= this.mJid != null ? this.mJid.hashCode() : 1;

        return hash;
    }

    @Override
    public String toString() {

        return toXmlString();
    }

    // </editor-fold>
}
