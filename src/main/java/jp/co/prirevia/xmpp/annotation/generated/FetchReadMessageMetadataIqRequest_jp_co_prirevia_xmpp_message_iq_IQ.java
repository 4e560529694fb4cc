/*
 * Holds the get-type read_by request for the xmpp:join:history namespace, carrying a chat jid and
 * chat type as attributes. parseElement fills the two fields from attributes and then skips the
 * element's body. getIQChildElementBuilder writes the same two attributes back when they are
 * non-null. equals and hashCode use only those two fields.
 */
package jp.co.prirevia.xmpp.annotation.generated;

import java.io.IOException;
import java.util.Objects;

import org.jivesoftware.smack.packet.IQ;
import org.xmlpull.v1.XmlPullParser;
import org.xmlpull.v1.XmlPullParserException;

import client.chat.app.xmpp.message.iq.FetchReadMessageMetadataIqRequest;

import common.xml.parser.util.XmlParserUtil;
import common.content.xml.serial.ContentSerialiser;

public final class FetchReadMessageMetadataIqRequest_jp_co_prirevia_xmpp_message_iq_IQ extends FetchReadMessageMetadataIqRequest
{
    public static final String ELEMENT_NAME = "read_by";
    public static final String NAMESPACE    = "xmpp:join:history";


    /**
     * Passes the element name and namespace to the superclass and marks the packet as a get
     * request.
     */
    public FetchReadMessageMetadataIqRequest_jp_co_prirevia_xmpp_message_iq_IQ()
    {
        super(ELEMENT_NAME, NAMESPACE);

        setType(IQ.Type.get);
    }

    /**
     * Reads the trimmed text of the current element, consuming up to its end tag. No child or
     * attribute handling in this class calls it.
     */
    private String getText(XmlPullParser parser) throws XmlPullParserException, IOException
    {
        StringBuilder buffer        = new StringBuilder();
        final int     originalDepth = parser.getDepth();

        while(true)
        {
            final int eventType = parser.next();

            if((XmlPullParser.END_DOCUMENT == eventType || XmlPullParser.END_TAG == eventType) && originalDepth >= parser.getDepth())
            {
                return buffer.toString().trim();
            }

            if(XmlPullParser.TEXT == parser.getEventType())
            {
                buffer.append(parser.getText());
            }
        }
    }

    /**
     * Maps the jid attribute to mChatJid and type to mChatType. Any other attribute name is
     * reported and otherwise ignored. A missing attribute leaves its field as it was before
     * parsing.
     */
    private void setAttributes(XmlPullParser parser)
    {
        for(int i = 0;
            i < parser.getAttributeCount();
            i++)
        {
            final String name  = parser.getAttributeName(i);
            final String value = parser.getAttributeValue(i);

            if("jid".equals(name))
            {
                mChatJid = value;
            }
            else if("type".equals(name))
            {
                mChatType = value;
            }
            else
            {
                ContentSerialiser.reportUnexpected();
            }
        }
    }

    /**
     * Consumes every event up to the element's own end tag, found by depth, without storing
     * anything. This leaves the parser positioned for whatever follows the element.
     */
    private void stepThrough(XmlPullParser parser) throws XmlPullParserException, IOException
    {
        final int originalDepth = parser.getDepth();

        while(true)
        {
            final int eventType = parser.next();

            if((XmlPullParser.END_DOCUMENT == eventType || XmlPullParser.END_TAG == eventType) && originalDepth >= parser
                    .getDepth())
            {
                break;
            }

            // no child elements are mapped for this request
            parser.getEventType();
        }
    }

    @Override public boolean equals(Object other)
    {
        boolean result = false;

        // Requires the exact runtime class, so other subclasses of the request never compare equal
        // to this one.
        if((null != other) && FetchReadMessageMetadataIqRequest_jp_co_prirevia_xmpp_message_iq_IQ.class.equals(other
                .getClass()))
        {
            final FetchReadMessageMetadataIqRequest that = (FetchReadMessageMetadataIqRequest_jp_co_prirevia_xmpp_message_iq_IQ) other;

            result = (Objects.equals(mChatJid, that.mChatJid) && Objects.equals(mChatType, that.mChatType));
        }

        return result;
    }

    /**
     * Adds only the non-null attributes and then closes the opening tag. No child content is
     * written, so the element carries only these attributes.
     */
    @Override public IQChildElementXmlStringBuilder getIQChildElementBuilder(IQChildElementXmlStringBuilder xml)
    {
        String value = mChatJid;

        if(null != value)
        {
            xml.attribute("jid", value.toString());
        }

        value = mChatType;

        if(null != value)
        {
            xml.attribute("type", value.toString());
        }

        xml.rightAngleBracket();
        return (xml);
    }

    public String getNamespace(XmlPullParser parser) throws XmlPullParserException, IOException
    {
        final int depth          = parser.getDepth();
        final int namespaceCount = parser.getNamespaceCount(depth);

        if(namespaceCount == XmlParserUtil.defaultNamespaceCount(parser, -1))
        {
            return ("");
        }

        return (parser.getNamespace());
    }

    /**
     * Product of the non-null fields' hash codes starting from 1, so a request with neither field
     * set hashes to 1.
     */
    @Override public int hashCode()
    {
        int result = 1;

        if(null != mChatJid)
        {
            result *= mChatJid.hashCode();
        }

        if(null != mChatType)
        {
            result *= mChatType.hashCode();
        }

        return (result);
    }

    /**
     * Attributes are read before the body is skipped, because attribute values are only available
     * while the parser is still on the start tag. Exceptions are passed to reportUnexpected rather
     * than thrown.
     */
    @Override public final void parseElement(XmlPullParser parser) throws XmlPullParserException, IOException
    {
        try
        {
            setAttributes(parser);
            stepThrough(parser);
        }
        catch(final Exception e)
        {
            ContentSerialiser.reportUnexpected();
        }
    }

    /**
     * Delegates to the packet's toXML and returns its string form.
     */
    @Override public String toXmlString()
    {
        return (toXML("").toString());
    }
}
