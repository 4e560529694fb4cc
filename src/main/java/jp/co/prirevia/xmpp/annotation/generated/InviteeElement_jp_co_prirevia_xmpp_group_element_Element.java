/*
 * Maps an unqualified <invitee> element with optional <name> and <jid> children onto the inherited
 * mName and mJid, and writes them back out. parseElement runs setAttributes and then stepThrough,
 * which passes each child start tag to parseTag. parseTag reads the text of a recognised child
 * with getText and hands anything else to ContentSerialiser.skipElement. equals, hashCode and
 * toXmlString all use the same two fields.
 */
package jp.co.prirevia.xmpp.annotation.generated;

import java.io.IOException;
import java.util.Objects;

import org.xmlpull.v1.XmlPullParser;
import org.xmlpull.v1.XmlPullParserException;

import messenger.xmpp.packet.model.group.element.InviteeElementBase;

import common.content.xml.serial.ContentSerialiser;
import common.xml.parser.util.XmlParserUtil;

public final class InviteeElement_jp_co_prirevia_xmpp_group_element_Element extends InviteeElementBase
{
    public static final String ELEMENT_NAME = "invitee";
    public static final String NAMESPACE = "";


    /**
     * Gathers text events up to the child's own end tag and trims them. "<jid>  x  </jid>" gives
     * "x", and an empty child gives "" rather than null.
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


    private void parseTag(XmlPullParser parser)
        throws XmlPullParserException, IOException
    {
        String namespace = getNamespace(parser);
        String element = parser.getName();
        // Only children with no namespace are taken. A <name> or <jid> that resolves to a
        // namespace goes to skipElement. A repeated child overwrites the earlier value, so the
        // last one wins.
        if (("name".equals(element)) && "".equals(namespace)) {
            mName = getText(parser);
        }
        else if (("jid".equals(element)) && "".equals(namespace)) {
            mJid = getText(parser);
        }
        else {
            ContentSerialiser.skipElement();
        }
    }

    private void setAttributes(XmlPullParser parser)
    {
        for (int i = 0; i < parser.getAttributeCount(); i = XmlParserUtil.advanceAttribute(parser, i, i, i, 1)) {
        }
    }

    /**
     * Stops at the first end tag no deeper than the <invitee> start tag. getText consumes each
     * recognised child up to its end tag, so the loop resumes on the next sibling.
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
        // Needs an exact class match, then compares both fields null-safely.
        if (o != null && InviteeElement_jp_co_prirevia_xmpp_group_element_Element.class.equals(o.getClass())) {
            InviteeElement_jp_co_prirevia_xmpp_group_element_Element instance = (InviteeElement_jp_co_prirevia_xmpp_group_element_Element) o;
            return (Objects.equals(mName, instance.mName)) &&
                Objects.equals(mJid, instance.mJid);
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
        // Multiplies the field hashes, using 1 for a null field. For example, a null name and a
        // jid hashing to 7 give 1 * 1 * 7 = 7.
        int ret = 1;
        ret = ret * ((mName!=null) ? mName.hashCode() : 1);
        ret = ret * ((mJid!=null) ? mJid.hashCode() : 1);

        return ret;
    }

    @Override
    public final void parseElement(XmlPullParser parser) throws XmlPullParserException, IOException
    {
        // A failure in either step is caught and skipElement is called instead. Any field already
        // set keeps its value.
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
        // A null field is left out entirely, while a field holding "" is still passed to
        // appendElement.
        StringBuilder buffer = XmlParserUtil.startTag("<" + ELEMENT_NAME + " ", ">");
        if (mName != null) {
            XmlParserUtil.appendElement(buffer, "<name>", mName, "</name>");
        }
        if (mJid != null) {
            XmlParserUtil.appendElement(buffer, "<jid>", mJid, "</jid>");
        }
        buffer.append("</" + ELEMENT_NAME + ">");

        return buffer.toString();
    }
}
