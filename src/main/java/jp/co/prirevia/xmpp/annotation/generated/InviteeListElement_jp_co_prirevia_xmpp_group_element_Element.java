/*
 * Reads an unqualified <invitees> element into the inherited mInvitees and serialises it back.
 * stepThrough sends each child start tag through parseTag to parseChildElement. For every
 * <invitee> child, parseChildElement gets an InviteeElementBase from AnnotationParserUtility, lets
 * it parse its own subtree, and then adds it; other children go to ContentSerialiser.skipElement.
 * The parser must be on the <invitees> start tag when parseElement begins, since depth is measured
 * from there.
 */
package jp.co.prirevia.xmpp.annotation.generated;

import java.io.IOException;
import java.util.Objects;

import org.xmlpull.v1.XmlPullParser;
import org.xmlpull.v1.XmlPullParserException;

import messenger.xmpp.packet.model.group.element.InviteeElementBase;
import messenger.xmpp.packet.model.group.element.InviteeListBase;

import common.content.xml.serial.ContentSerialiser;
import common.xml.parser.util.XmlParserUtil;

public final class InviteeListElement_jp_co_prirevia_xmpp_group_element_Element extends InviteeListBase
{
    public static final String ELEMENT_NAME = "invitees";
    public static final String NAMESPACE = "";


    /**
     * Concatenates all text up to the end tag no deeper than the start depth, nested text
     * included, and returns it trimmed.
     */
    private String getText(XmlPullParser parser) throws XmlPullParserException, IOException
    {
        StringBuilder buffer = new StringBuilder();
        final int startDepth = parser.getDepth();
        while (true) {
            int eventType = parser.next();
            if (((eventType == XmlPullParser.END_TAG) || (eventType == XmlPullParser.END_DOCUMENT)) && startDepth >= parser.getDepth()) {
                break;
            }
            else if (parser.getEventType() == XmlPullParser.TEXT) {
                buffer.append(parser.getText());
            }
        }

        return buffer.toString().trim();
    }

    private void parseChildElement(XmlPullParser parser)
            throws XmlPullParserException, IOException
    {

        if (parser == null) {
            return;
        }

        String namespace = getNamespace(parser);
        String element = parser.getName();
        // Both namespace tests compare against "", so only an unqualified <invitee> is accepted.
        // The child object reads the invitee subtree itself, which leaves this loop positioned on
        // that child's end tag.
        if (("invitee".equals(element)) && ("".equals(namespace) || namespace.equals(""))) {

            // The concrete type that parses each entry is whatever AnnotationParserUtility returns
            // for InviteeElementBase.
            InviteeElementBase inviteeElement = AnnotationParserUtility.getInstanceFor(InviteeElementBase.class);

            inviteeElement.parseElement(parser);
            // Each invitee is added only after its subtree is read, in document order, and
            // duplicates are not filtered.
            mInvitees.add(inviteeElement);
        }
        else {
            ContentSerialiser.skipElement();
        }
    }

    private void parseTag(XmlPullParser parser)
            throws XmlPullParserException, IOException
    {
        String namespace = getNamespace(parser);
        String element = parser.getName();
        parseChildElement(parser);
    }

    private void setAttributes(XmlPullParser parser)
    {
        for (int i = 0; i < parser.getAttributeCount(); i = XmlParserUtil.advanceAttribute(parser, i, i, i, 1)) {
        }
    }

    /**
     * Ends at the first END_TAG or END_DOCUMENT no deeper than the <invitees> start tag. Deeper
     * end tags belong to children and are passed over.
     */
    private void stepThrough(XmlPullParser parser) throws XmlPullParserException, IOException
    {
        final int startDepth = parser.getDepth();
        while (true) {
            int eventType = parser.next();
            if ((eventType == XmlPullParser.END_TAG || eventType == XmlPullParser.END_DOCUMENT) && startDepth >= parser.getDepth()) {
                break;
            }
            else if ((parser.getEventType() == XmlPullParser.START_DOCUMENT) || (parser.getEventType() == XmlPullParser.START_TAG)) {
                parseTag(parser);
            }
        }
    }

    @Override
    public boolean equals(Object o)
    {
        // Needs an exact class match, then compares the invitee collections with Objects.equals.
        if (o != null && InviteeListElement_jp_co_prirevia_xmpp_group_element_Element.class.equals(o.getClass())) {
            InviteeListElement_jp_co_prirevia_xmpp_group_element_Element instance = (InviteeListElement_jp_co_prirevia_xmpp_group_element_Element) o;
            return Objects.equals(mInvitees, instance.mInvitees);
        }

        return false;
    }

    public String getNamespace(XmlPullParser parser) throws XmlPullParserException, IOException
    {
        int depth = parser.getDepth();
        int defaultDepth = XmlParserUtil.defaultNamespaceCount(parser, -1);
        String ns;
        if (parser.getNamespaceCount(depth) == defaultDepth) {
            ns = "";
        }
        else {
            ns = parser.getNamespace();
        }

        return ns;
    }

    @Override
    public int hashCode()
    {
        int ret = 1;
        // Multiplies 1 by the collection's hash, or by 1 when the collection is null.
        ret = ret * ((mInvitees!=null) ? mInvitees.hashCode() : 1);


        return ret;
    }

    @Override
    public final void parseElement(XmlPullParser parser) throws XmlPullParserException, IOException
    {
        // Exceptions from attribute handling or child parsing are caught, and skipElement is
        // called. Invitees already added remain.
        try {
            setAttributes(parser);
            stepThrough(parser);
        }
        catch (Exception e) {
            ContentSerialiser.skipElement();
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
        // Unlike the invite element, no xmlns attribute is written. Each non-null invitee
        // contributes its own toXmlString, and a null or empty collection gives just the start and
        // end tags.
        StringBuilder buffer = XmlParserUtil.startTag("<" + ELEMENT_NAME + " ", ">");
        if (mInvitees != null) {
            for (InviteeElementBase item : mInvitees) {
                if (item == null) {
                    continue;
                }
                buffer.append(item.toXmlString());
            }
        }
        buffer.append("</" + ELEMENT_NAME + ">");

        return buffer.toString();
    }
}
