/*
 * Maps an <invitation> element, with its from attribute and a nested <group>, to fields inherited
 * from InvitationBase. parseElement reads the attributes first, while the parser still sits on the
 * start tag, and then walks the children. Each child start tag goes through parseTag to
 * parseChildElement, which hands an unqualified <group> to a GroupBase instance that parses its
 * own subtree. toXmlString rebuilds the element from the same two fields, and equals and hashCode
 * use them as well.
 */
package jp.co.prirevia.xmpp.annotation.generated;

import java.io.IOException;
import java.util.Objects;

import org.xmlpull.v1.XmlPullParser;
import org.xmlpull.v1.XmlPullParserException;

import jp.co.messenger.xmpp.group.element.GroupBase;
import jp.co.messenger.xmpp.group.element.InvitationBase;

import common.xml.parser.util.XmlParserUtil;
import common.content.xml.serial.ContentSerialiser;

public final class InvitationElement_jp_co_prirevia_xmpp_group_element_Element extends InvitationBase {

    public static final String ELEMENT_NAME = "invitation";
    public static final String NAMESPACE = "";

    /**
     * Gathers and trims all text up to this element's END_TAG (3) or END_DOCUMENT (1) at the start
     * depth.
     */
    private String getText(XmlPullParser parser)
            throws XmlPullParserException, IOException
    {
        StringBuilder builder = new StringBuilder();
        int depth = parser.getDepth();
        for (;;)
        {
            int next = parser.next();
            if (((next == 1) || (next == 3)) && (depth >= parser.getDepth())) {
                break;
            }
            if (parser.getEventType() == XmlPullParser.TEXT) {
                builder.append(parser.getText());
            }
        }
        return builder.toString().trim();
    }
    private void parseChildElement(XmlPullParser parser) throws XmlPullParserException, IOException {
        if (parser == null) {
            return;
        }
        String namespace = getNamespace(parser);
        // Only an unqualified <group> is parsed. A second <group> replaces the first one in
        // mGroup.
        if (("group".equals(parser.getName())) && (("".equals(namespace)) || (namespace.equals("")))) {
            GroupBase group = AnnotationParserUtility.getInstanceFor(GroupBase.class);
            group.parseElement(parser);
            this.mGroup = group;
        } else {
            ContentSerialiser.handleUnknownElement();
        }
    }

    private void parseTag(XmlPullParser parser)
            throws XmlPullParserException, IOException
    {
        // Every start tag goes on to parseChildElement, which does the name and namespace check
        // itself.
        getNamespace(parser);
        parser.getName();
        parseChildElement(parser);
    }

    /**
     * Must run while the parser is on the <invitation> start tag, because attribute access refers
     * to the current tag. Only "from" is kept, and a repeated "from" keeps the last value.
     */
    private void setAttributes(XmlPullParser parser)
    {
        for (int i = 0; i < parser.getAttributeCount(); i++)
        {
            String attributeName = parser.getAttributeName(i);
            String attributeValue = parser.getAttributeValue(i);
            if ("from".equals(attributeName)) {
                this.mInviterJid = attributeValue;
            } else {
                // Any other attribute is passed to handleUnknownElement, and the loop continues
                // with the next index.
                ContentSerialiser.handleUnknownElement();
            }
        }
    }

    /**
     * Stops at this element's own end tag, and passes each START_TAG or START_DOCUMENT event to
     * parseTag.
     */
    private void stepThrough(XmlPullParser parser)
            throws XmlPullParserException, IOException
    {
        int depth = parser.getDepth();
        for (;;)
        {
            int next = parser.next();
            if (((next == 1) || (next == 3)) && (depth >= parser.getDepth())) {
                break;
            }
            int eventType = parser.getEventType();
            if ((eventType == XmlPullParser.START_DOCUMENT) || (eventType == XmlPullParser.START_TAG)) {
                parseTag(parser);
            }
        }
    }

    @Override
    public boolean equals(Object object)
    {
        boolean equal = false;
        // The class must match exactly, and both the inviter and the group must be equal under
        // Objects.equals.
        if ((object != null) && (InvitationElement_jp_co_prirevia_xmpp_group_element_Element.class.equals(object.getClass()))) {
            InvitationElement_jp_co_prirevia_xmpp_group_element_Element other = (InvitationElement_jp_co_prirevia_xmpp_group_element_Element) object;
            if (Objects.equals(this.mInviterJid, other.mInviterJid) && Objects.equals(this.mGroup, other.mGroup)) {
                equal = true;
            }
        }
        return equal;
    }

    public String getNamespace(XmlPullParser parser)
            throws XmlPullParserException, IOException
    {
        int namespaceCount = parser.getNamespaceCount(parser.getDepth());
        int resolvedIndex = XmlParserUtil.resolveNamespaceIndex(parser, -1);
        String namespace;
        if (namespaceCount == resolvedIndex) {
            namespace = "";
        } else {
            namespace = parser.getNamespace();
        }
        return namespace;
    }

    @Override
    public int hashCode()
    {
        // Multiplies the hashes of the non-null fields, starting from 1, in line with the two
        // fields compared in equals.
        int i = 1;
        if (this.mInviterJid != null) {
            i = i * this.mInviterJid.hashCode();
        }
        if (this.mGroup != null) {
            i *= this.mGroup.hashCode();
        }
        return i;
    }


    @Override
    public final void parseElement(XmlPullParser parser) throws XmlPullParserException, IOException {
        // Failures while reading attributes or children are passed to handleUnknownElement instead
        // of being thrown.
        try {
            setAttributes(parser);
            stepThrough(parser);
            return;
        } catch (Exception e) {
            ContentSerialiser.handleUnknownElement();
        }
    }

    @Override
    public String toString()
    {
        return toXmlString();
    }

    @Override
    public String toXmlString()
    {
        StringBuilder builder = XmlParserUtil.startElement("<invitation ");
        if (this.mInviterJid != null) {
            // The from attribute has to be appended before the ">" below closes the start tag.
            XmlParserUtil.appendStringElement(builder, "from=\"", this.mInviterJid, "\" ");
        }
        builder.append(">");
        // The nested group writes its own <group> tags through its toXmlString.
        if ((this.mGroup != null) && (this.mGroup != null)) {
            builder.append(this.mGroup.toXmlString());
        }
        builder.append("</invitation>");
        return builder.toString();
    }
}
