/*
 * Represents a kick request IQ, the <kick> element in xmpp:join:group, naming the users to remove.
 * The constructor fixes the IQ type to set. parseElement fills the inherited mUserJids from <user>
 * children through stepThrough, parseTag and parseChildElement, and getIQChildElementBuilder
 * writes the same collection back as the IQ's child content. equals and hashCode look only at that
 * collection.
 */
package jp.co.prirevia.xmpp.annotation.generated;

import java.io.IOException;
import java.util.Objects;

import org.jivesoftware.smack.packet.IQ;
import org.xmlpull.v1.XmlPullParser;
import org.xmlpull.v1.XmlPullParserException;

import messenger.xmpp.packet.model.group.iq.IqBase;
import app.roster.RosterUser;

import common.content.xml.serial.ContentSerialiser;
import common.xml.parser.util.XmlParserUtil;

public final class KickUserFromGroupIqRequest_jp_co_prirevia_xmpp_group_iq_IQ extends IqBase
{
    public static final String ELEMENT_NAME = "kick";
    public static final String NAMESPACE = "xmpp:join:group";

    /**
     * ELEMENT_NAME and NAMESPACE go to the IqBase constructor. Every instance starts as type set,
     * including those the provider builds while parsing.
     */
    public KickUserFromGroupIqRequest_jp_co_prirevia_xmpp_group_iq_IQ()
    {
        super(ELEMENT_NAME, NAMESPACE);
        setType(Type.set);
    }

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

        // A null parser leaves the user collection unchanged.
        if (parser == null) {
            return;
        }

        String namespace = getNamespace(parser);
        String element = parser.getName();
        // Accepts <user> children that are unqualified or in xmpp:join:group. Each RosterUser
        // reads its own subtree, so order and duplicates are kept.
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
     * Stops at the first END_TAG or END_DOCUMENT no deeper than the <kick> start tag. Each child
     * start tag before that goes to parseTag.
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
        // Only the user collection is compared, so IQ attributes such as the type play no part in
        // equality.
        if (o != null && KickUserFromGroupIqRequest_jp_co_prirevia_xmpp_group_iq_IQ.class.equals(o.getClass())) {
            KickUserFromGroupIqRequest_jp_co_prirevia_xmpp_group_iq_IQ instance = (KickUserFromGroupIqRequest_jp_co_prirevia_xmpp_group_iq_IQ) o;
            return Objects.equals(mUserJids, instance.mUserJids);
        }

        return false;
    }

    /**
     * The child's opening tag is closed first so that the user XML lands after its '>'. Each
     * non-null user's XML is then appended in iteration order, and a null or empty collection
     * leaves the child element empty.
     */
    @Override
    public IQ.IQChildElementXmlStringBuilder getIQChildElementBuilder(IQ.IQChildElementXmlStringBuilder buffer)
    {
        buffer.rightAngleBracket();
        if (mUserJids != null) {
            for (RosterUser item : mUserJids) {
                if (item == null) {
                    continue;
                }
                buffer.append(item.toXmlString());
            }
        }

        return buffer;
    }

    /**
     * Yields "" when the namespace count at this depth equals
     * XmlParserUtil.defaultNamespaceCount(parser, -1), and the parser's namespace URI otherwise.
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
        // Starts from 1 and multiplies by the collection's hash, with 1 standing in for a null
        // collection.
        ret = ret * ((mUserJids!=null) ? mUserJids.hashCode() : 1);


        return ret;
    }

    @Override
    public final void parseElement(XmlPullParser parser) throws XmlPullParserException, IOException
    {
        // Exceptions from either step are caught, and skipElement is called. Users read before the
        // failure stay in the collection.
        try {
            setAttributes(parser);
            stepThrough(parser);
        }
        catch (Exception e) {
            ContentSerialiser.skipElement();
        }
    }

    /**
     * Serialises the whole IQ through toXML with an empty string argument. The result therefore
     * holds the IQ wrapper as well as the child content built by getIQChildElementBuilder.
     */
    @Override
    public String toXmlString()
    {
        return toXML("").toString();
    }
}
