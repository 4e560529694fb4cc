/*
 * Reads and writes an <invite> element in the xmpp:join:group namespace that carries a collection
 * of users. parseElement walks the element's children through stepThrough and parseTag.
 * parseChildElement then builds a RosterUser for each accepted <user> child and adds it to the
 * inherited mUserJids, which equals, hashCode and toXmlString all read back. The parser must sit
 * on the <invite> start tag when parseElement is called, because every loop measures depth from
 * that point.
 */
package jp.co.prirevia.xmpp.annotation.generated;

import java.io.IOException;
import java.util.Objects;

import org.xmlpull.v1.XmlPullParser;
import org.xmlpull.v1.XmlPullParserException;

import messenger.xmpp.packet.model.group.iq.GroupElements;
import app.roster.RosterUser;

import common.content.xml.serial.ContentSerialiser;
import common.xml.parser.util.XmlParserUtil;

public final class InvitedUsersElement_jp_co_prirevia_xmpp_group_iq_CreateGroupIqRequest_Element extends GroupElements.ElementBase
{
    public static final String ELEMENT_NAME = "invite";
    public static final String NAMESPACE = "xmpp:join:group";


    /**
     * Gathers every TEXT event until an end tag no deeper than the starting depth, so text inside
     * nested children is merged. The result is trimmed: "<a> x<b>y</b> </a>" gives " x" + "y" + "
     * ", which trims to "xy".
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

        // With a null parser the method returns at once and the collection is left unchanged.
        if (parser == null) {
            return;
        }

        String namespace = getNamespace(parser);
        String element = parser.getName();
        // Accepts <user> children that are either unqualified or in xmpp:join:group, and skips any
        // other child. Each match gets a new RosterUser, which reads its own subtree before it is
        // appended, so document order and duplicates are kept.
        if (("user".equals(element)) && ("".equals(namespace) || namespace.equals("xmpp:join:group"))) {

            RosterUser userElement = AnnotationParserUtility.getInstanceFor(RosterUser.class);

            userElement.parseElement(parser);
            mUserJids.add(userElement);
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
     * Reads one event at a time and stops at the first END_TAG or END_DOCUMENT whose depth is not
     * deeper than the start, handing each START_TAG or START_DOCUMENT it meets before that to
     * parseTag. Example: starting on <invite> at depth 2, a child <user> sits at depth 3, so its
     * end tag does not stop the loop, while </invite> at depth 2 does.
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
        // Requires the exact same runtime class, then compares the two user collections with
        // Objects.equals, so two null collections count as equal.
        if (o != null && InvitedUsersElement_jp_co_prirevia_xmpp_group_iq_CreateGroupIqRequest_Element.class.equals(o.getClass())) {
            InvitedUsersElement_jp_co_prirevia_xmpp_group_iq_CreateGroupIqRequest_Element instance = (InvitedUsersElement_jp_co_prirevia_xmpp_group_iq_CreateGroupIqRequest_Element) o;
            return Objects.equals(mUserJids, instance.mUserJids);
        }

        return false;
    }

    /**
     * Returns "" when the namespace count at the current depth equals
     * XmlParserUtil.defaultNamespaceCount(parser, -1), and the element is then treated as
     * unqualified. Otherwise it returns the parser's namespace URI for the current element.
     * Callers compare the result against "" and "xmpp:join:group".
     */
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
        // Starts from 1 and multiplies by the collection's hash, using 1 for a null collection. A
        // null collection therefore hashes to 1, which agrees with equals treating two nulls as
        // equal.
        ret = ret * ((mUserJids!=null) ? mUserJids.hashCode() : 1);


        return ret;
    }

    @Override
    public final void parseElement(XmlPullParser parser) throws XmlPullParserException, IOException
    {
        // Any exception from either step, parser exceptions included, is caught here and
        // ContentSerialiser.skipElement is called instead. Users added before the failure stay in
        // the collection.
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
        // The opening tag always declares xmlns="xmpp:join:group". Null entries are skipped, and a
        // null or empty collection yields the element with no children.
        StringBuilder buffer = XmlParserUtil.openTag("<" + ELEMENT_NAME + " ", "xmlns=\"" + NAMESPACE + "\" ", ">");
        if (mUserJids != null) {
            for (RosterUser item : mUserJids) {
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
