/*
 * Parses and writes a kick element in the xmpp:join:group namespace that lists kicked users as
 * user child elements. parseElement steps over attributes, then stepThrough visits every start tag
 * inside the element and hands it to parseChildElement, which turns each user element into a
 * JidEntity and adds it to the inherited mKickedUserJids list. toXmlString writes the list back
 * out, and equals and hashCode depend on that list alone.
 */
package jp.co.prirevia.xmpp.annotation.generated;

import app.roster.JidEntity;

import group.KickedMembersBase;

import java.io.IOException;
import java.util.List;
import java.util.Objects;

import app.inject.emgcase.DebugLog;

import text.TextJoiner;

import org.jivesoftware.smack.provider.ProviderManager;
import org.xmlpull.v1.XmlPullParser;
import org.xmlpull.v1.XmlPullParserException;

import xml.XmlAttributes;
import xml.XmlNamespaces;

public final class GroupMemberKickExtension_jp_co_prirevia_xmpp_group_extension_Extension extends KickedMembersBase {

    // <editor-fold defaultstate="collapsed" desc="Static Final Variables">

    public static final String ELEMENT_NAME = "kick";
    public static final String NAMESPACE = "xmpp:join:group";

    // </editor-fold>

    // <editor-fold defaultstate="collapsed" desc="Static Initializer">

    static {
        // Registers the kick provider under the same element name and namespace once this class is
        // initialized.
        ProviderManager.addExtensionProvider(ELEMENT_NAME, NAMESPACE, new GroupMemberKickExtension_jp_co_prirevia_xmpp_group_extension_ExtensionProvider());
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

    private void parseChildElement(XmlPullParser xpp) throws XmlPullParserException, IOException {

        if (xpp == null) {
            return;
        }

        String namespace = this.getNamespace(xpp);
        String name = xpp.getName();

        // A user element counts when getNamespace reports no namespace or the kick namespace; any
        // other name or namespace goes to the log branch.
        if ("user".equals(name) && ("".equals(namespace) || namespace.equals(NAMESPACE))) {

            JidEntity util = AnnotationParserUtility.getInstanceFor(JidEntity.class);
            util.parseElement(xpp);
            // The raw List cast lets the JidEntity be added whatever the field's declared element
            // type; a null or non-List field throws here, and parseElement's catch then ends
            // parsing.
            List.class.cast(mKickedUserJids).add(util);
        }
        else {

            // An unrecognized element is not skipped as a unit, so the loop in stepThrough still
            // visits its children and a user element nested inside it is added as well.
            DebugLog.log();
        }
    }

    private void parseTag(XmlPullParser xpp) throws XmlPullParserException, IOException {

        String namespace = this.getNamespace(xpp);
        String name = xpp.getName();

        this.parseChildElement(xpp);
    }

    private void setAttributes(XmlPullParser xpp) {

        // The helper returns the index of the next attribute to read.
        for (int i = 0; i < xpp.getAttributeCount(); i = XmlAttributes.readAttribute(xpp, i, i, i, 1)) {
        }
    }

    private void stepThrough(XmlPullParser xpp) throws XmlPullParserException, IOException {

        final int initialDepth = xpp.getDepth();

        while (true) {

            final int event = xpp.next();

            // Text is ignored here; only start tags matter. The depth test ends the loop on the
            // kick closing tag, since nested END_TAGs are deeper than the starting depth.
            if ((event == XmlPullParser.END_DOCUMENT
                    || event == XmlPullParser.END_TAG) && initialDepth >= xpp.getDepth()) {
                break;
            }

            switch (xpp.getEventType()) {

                case XmlPullParser.START_DOCUMENT:
                case XmlPullParser.START_TAG: {

                    this.parseTag(xpp);
                    break;
                }
            }
        }
    }

    @Override
    public boolean equals(Object obj) {

        return obj != null &&
                GroupMemberKickExtension_jp_co_prirevia_xmpp_group_extension_Extension.class.equals(obj.getClass()) &&
                Objects.equals(mKickedUserJids, GroupMemberKickExtension_jp_co_prirevia_xmpp_group_extension_Extension.class.cast(obj).mKickedUserJids);
    }

    /**
     * An empty string means the count at the current depth matched the XmlNamespaces count; the
     * user check treats it like the kick namespace.
     */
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

            //Read Tags
            this.stepThrough(xpp);
        }
        catch (Exception e) {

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

        StringBuilder stringBuilder = TextJoiner.join("<kick ", "xmlns=\"xmpp:join:group\" ", ">");

        // A null list produces an empty kick element; null entries are skipped, so a list of one
        // entity and one null writes only that entity's XML.
        if (mKickedUserJids != null) {

            for (JidEntity util : mKickedUserJids) {

                if (util == null) {

                    continue;
                }
                stringBuilder.append(util.toXmlString());
            }
        }

        stringBuilder
            .append('<')
            .append('/')
            .append(GroupMemberKickExtension_jp_co_prirevia_xmpp_group_extension_Extension.ELEMENT_NAME)
            .append('>');

        return stringBuilder.toString();
    }

    @Override
    public String getElementName() {

        return GroupMemberKickExtension_jp_co_prirevia_xmpp_group_extension_Extension.ELEMENT_NAME;
    }

    @Override
    public String getNamespace() {

        return GroupMemberKickExtension_jp_co_prirevia_xmpp_group_extension_Extension.NAMESPACE;
    }

    @Override
    public int hashCode() {

        int hash = 1;
        // The hash is the list's own hash, or 1 if it is null; a java.util.List hash also starts
        // at 1, so an empty list hashes to 1 too.
        hash *= this.mKickedUserJids != null ? this.mKickedUserJids.hashCode() : 1;

        return hash;
    }

    @Override
    public String toString() {

        return toXmlString();
    }

    // </editor-fold>
}
