/*
 * Handles an update element in the xmpp:join:group namespace whose trimmed text becomes the
 * inherited mGroupName field, and serializes it back. The provider creates an instance and calls
 * parseElement, which passes over attributes and then reads text until the update element closes.
 * equals and hashCode compare and hash mGroupName only, and toString returns the XML form.
 */
package jp.co.prirevia.xmpp.annotation.generated;

import group.GroupInfoBase;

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

public final class GroupNameUpdateExtension_jp_co_prirevia_xmpp_group_extension_Extension extends GroupInfoBase {

    // <editor-fold defaultstate="collapsed" desc="Static Final Variables">

    public static final String ELEMENT_NAME = "update";
    public static final String NAMESPACE = "xmpp:join:group";

    // </editor-fold>

    // <editor-fold defaultstate="collapsed" desc="Static Initializer">

    static {
        // The provider is added to ProviderManager only when this class is first initialized;
        // before that, update elements in this namespace get no provider from this class.
        ProviderManager.addExtensionProvider(ELEMENT_NAME, NAMESPACE, new GroupNameUpdateExtension_jp_co_prirevia_xmpp_group_extension_ExtensionProvider());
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
     * Attributes are passed over, not saved; the loop ends once the helper's returned index
     * reaches getAttributeCount().
     */
    private void setAttributes(XmlPullParser xpp) {

        // The helper returns the index of the next attribute to read.
        for (int i = 0; i < xpp.getAttributeCount(); i = XmlAttributes.readAttribute(xpp, i, i, i, 1)) {
        }
    }

    /**
     * Gathers text from all TEXT events, nested ones included, and stops on the update END_TAG
     * because nested END_TAGs are deeper than the start depth. <update>  Team <b>A</b> </update>
     * yields "  Team A ", stored as "Team A".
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

        // Assigned only after a complete pass, so if reading throws, mGroupName keeps whatever
        // value it had.
        mGroupName = text.toString().trim();
    }

    @Override
    public boolean equals(Object obj) {

        // A subclass instance never compares equal, because the classes must match exactly; null
        // names on both sides are equal.
        return obj != null &&
                GroupNameUpdateExtension_jp_co_prirevia_xmpp_group_extension_Extension.class.equals(obj.getClass()) &&
                Objects.equals(mGroupName, GroupNameUpdateExtension_jp_co_prirevia_xmpp_group_extension_Extension.class.cast(obj).mGroupName);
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

            // The exception is not passed to the log call and is not rethrown, so the provider
            // returns this instance regardless.
            DebugLog.log();
        }

        // </editor-fold>
    }

    @Override
    public String toXML(String enclosingNamespace) {

        // enclosingNamespace plays no part; the element always declares xmlns itself.
        return toXmlString();
    }

    @Override
    public String toXmlString() {

        StringBuilder stringBuilder = TextJoiner.join("<update ", "xmlns=\"xmpp:join:group\" ", ">");

        // A null name writes no text; a name like "R&D" is written escaped as R&amp;D.
        stringBuilder
            .append(StringUtils.escapeForXml(mGroupName != null ? mGroupName.toString() : ""));
        stringBuilder
            .append('<')
            .append('/')
            .append(GroupNameUpdateExtension_jp_co_prirevia_xmpp_group_extension_Extension.ELEMENT_NAME)
            .append('>');

        return stringBuilder.toString();
    }

    @Override
    public String getElementName() {

        return GroupNameUpdateExtension_jp_co_prirevia_xmpp_group_extension_Extension.ELEMENT_NAME;
    }

    @Override
    public String getNamespace() {

        return GroupNameUpdateExtension_jp_co_prirevia_xmpp_group_extension_Extension.NAMESPACE;
    }

    @Override
    public int hashCode() {

        int hash = 1;
        // Equals the name's hash, or 1 for null; "ab" hashes to 3105.
        hash *= this.mGroupName != null ? this.mGroupName.hashCode() : 1;

        return hash;
    }

    @Override
    public String toString() {

        return toXmlString();
    }

    // </editor-fold>
}
