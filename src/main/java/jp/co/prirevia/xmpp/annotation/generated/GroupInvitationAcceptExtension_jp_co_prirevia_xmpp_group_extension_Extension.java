/*
 * Reads and writes an accept element in the xmpp:join:group namespace carrying one trimmed text
 * value, kept in the inherited mUserName field. Its provider builds an instance and calls
 * parseElement, which steps over attributes and then collects the text until the accept element
 * closes. Equality, hashing and every string form are derived from mUserName only.
 */
package jp.co.prirevia.xmpp.annotation.generated;

import group.UserInfoBase;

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

public final class GroupInvitationAcceptExtension_jp_co_prirevia_xmpp_group_extension_Extension extends UserInfoBase {

    // <editor-fold defaultstate="collapsed" desc="Static Final Variables">

    public static final String ELEMENT_NAME = "accept";
    public static final String NAMESPACE = "xmpp:join:group";

    // </editor-fold>

    // <editor-fold defaultstate="collapsed" desc="Static Initializer">

    static {
        // Hands ProviderManager a new provider keyed by element name and namespace; this runs
        // once, at class initialization, not on each construction.
        ProviderManager.addExtensionProvider(ELEMENT_NAME, NAMESPACE, new GroupInvitationAcceptExtension_jp_co_prirevia_xmpp_group_extension_ExtensionProvider());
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

    /**
     * No attribute is kept on this object; the loop only moves past them until the returned index
     * reaches the attribute count.
     */
    private void setAttributes(XmlPullParser xpp) {

        // The helper returns the index of the next attribute to read.
        for (int i = 0; i < xpp.getAttributeCount(); i = XmlAttributes.readAttribute(xpp, i, i, i, 1)) {
        }
    }

    /**
     * Stops only at an END_TAG or END_DOCUMENT whose depth is at or above the starting depth,
     * which leaves the parser on the accept closing tag. Text of nested children is appended too,
     * so <accept> x<i>y</i> </accept> gives " xy " and, after trimming, "xy".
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

        mUserName = text.toString().trim();
    }

    @Override
    public boolean equals(Object obj) {

        // Exact-class check followed by a null-tolerant comparison of mUserName.
        return obj != null &&
                GroupInvitationAcceptExtension_jp_co_prirevia_xmpp_group_extension_Extension.class.equals(obj.getClass()) &&
                Objects.equals(mUserName, GroupInvitationAcceptExtension_jp_co_prirevia_xmpp_group_extension_Extension.class.cast(obj).mUserName);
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

            // A failure is only logged; the half-read element is still returned by the provider,
            // and mUserName is unchanged because it is assigned after the loop.
            DebugLog.log();
        }

        // </editor-fold>
    }

    @Override
    public String toXML(String enclosingNamespace) {

        // Ignores enclosingNamespace: the element always carries its own xmlns declaration.
        return toXmlString();
    }

    @Override
    public String toXmlString() {

        StringBuilder stringBuilder = TextJoiner.join("<accept ", "xmlns=\"xmpp:join:group\" ", ">");

        // Null becomes empty text, and escapeForXml turns characters such as < into entities
        // before they are appended.
        stringBuilder
            .append(StringUtils.escapeForXml(mUserName != null ? mUserName.toString() : ""));
        stringBuilder
            .append('<')
            .append('/')
            .append(GroupInvitationAcceptExtension_jp_co_prirevia_xmpp_group_extension_Extension.ELEMENT_NAME)
            .append('>');

        return stringBuilder.toString();
    }

    @Override
    public String getElementName() {

        return GroupInvitationAcceptExtension_jp_co_prirevia_xmpp_group_extension_Extension.ELEMENT_NAME;
    }

    @Override
    public String getNamespace() {

        return GroupInvitationAcceptExtension_jp_co_prirevia_xmpp_group_extension_Extension.NAMESPACE;
    }

    @Override
    public int hashCode() {

        int hash = 1;
        // The hash equals mUserName's own hash, or 1 when it is null.
        hash *= this.mUserName != null ? this.mUserName.hashCode() : 1;

        return hash;
    }

    @Override
    public String toString() {

        return toXmlString();
    }

    // </editor-fold>
}
