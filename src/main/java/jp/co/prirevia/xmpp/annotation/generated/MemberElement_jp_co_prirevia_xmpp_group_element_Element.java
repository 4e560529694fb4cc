/*
 * Holds a single member JID, read from an element named user whose own unqualified <user> child
 * carries the JID text. parseElement runs setAttributes and then stepThrough, which hands each
 * child start tag to parseTag. A matching child's text becomes mJid through getText, and anything
 * else goes to ContentSerialiser.skipElement. toXmlString writes the same nested shape back, and
 * equals and hashCode depend on mJid alone.
 */
package jp.co.prirevia.xmpp.annotation.generated;

import java.io.IOException;
import java.util.Objects;

import org.xmlpull.v1.XmlPullParser;
import org.xmlpull.v1.XmlPullParserException;

import messenger.xmpp.packet.model.group.element.MemberElementBase;

import common.content.xml.serial.ContentSerialiser;
import common.xml.parser.util.XmlParserUtil;

public final class MemberElement_jp_co_prirevia_xmpp_group_element_Element extends MemberElementBase
{
    public static final String ELEMENT_NAME = "user";
    public static final String NAMESPACE = "";


    /**
     * Collects text up to the inner child's end tag and trims it, so "<user> x </user>" gives "x".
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
        // Only an inner <user> with no namespace sets mJid. Text directly inside the outer element
        // is ignored, because stepThrough acts only on start tags. With several inner <user>
        // children, the last one wins.
        if (("user".equals(element)) && "".equals(namespace)) {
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
     * Ends at the first end tag no deeper than the outer start tag. The inner child's end tag is
     * one level deeper, so it does not stop the loop.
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
        if (o != null && MemberElement_jp_co_prirevia_xmpp_group_element_Element.class.equals(o.getClass())) {
            MemberElement_jp_co_prirevia_xmpp_group_element_Element instance = (MemberElement_jp_co_prirevia_xmpp_group_element_Element) o;
            return Objects.equals(mJid, instance.mJid);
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
        // A null mJid hashes to 1. Otherwise the result is 1 * mJid.hashCode(), so a JID hashing
        // to 42 gives 42.
        ret = ret * ((mJid!=null) ? mJid.hashCode() : 1);

        return ret;
    }

    @Override
    public final void parseElement(XmlPullParser parser) throws XmlPullParserException, IOException
    {
        // A failure in either step is caught, and skipElement is called instead. mJid keeps
        // whatever it held before.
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
        // The JID is wrapped in an inner <user> inside the outer user element, matching the
        // nesting parseTag expects. A null mJid gives the outer element with no child.
        StringBuilder buffer = XmlParserUtil.startTag("<" + ELEMENT_NAME + " ", ">");
        if (mJid != null) {
            XmlParserUtil.appendElement(buffer, "<user>", mJid, "</user>");
        }
        buffer.append("</" + ELEMENT_NAME + ">");

        return buffer.toString();
    }
}
