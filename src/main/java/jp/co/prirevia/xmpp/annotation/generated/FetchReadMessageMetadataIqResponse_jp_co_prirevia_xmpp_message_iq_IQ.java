/*
 * Holds the result-type read_by response in xmpp:join:history, collecting one
 * ReadMessageMetadataElement per member child. Loading the class registers its provider with
 * Smack's ProviderManager. Parsing runs setAttributes and then stepThrough, which passes each
 * child start tag through parseTag to parseChildElement. getIQChildElementBuilder writes the
 * collected members back as child content in list order.
 */
package jp.co.prirevia.xmpp.annotation.generated;

import java.io.IOException;
import java.util.Objects;

import org.jivesoftware.smack.packet.IQ;
import org.jivesoftware.smack.provider.ProviderManager;
import org.xmlpull.v1.XmlPullParser;
import org.xmlpull.v1.XmlPullParserException;

import entity.BaseEntity;
import client.chat.app.xmpp.message.iq.FetchReadMessageMetadataIqResponse;
import app.client.core.xmpp.message.iq.ReadMessageMetadataElement;

import common.xml.parser.util.XmlParserUtil;
import common.content.xml.serial.ContentSerialiser;

/**
 * Result side of read_by, holding one ReadMessageMetadataElement per member child.
 */
public final class FetchReadMessageMetadataIqResponse_jp_co_prirevia_xmpp_message_iq_IQ extends FetchReadMessageMetadataIqResponse
{
    //
    // Static Constants
    //

    public static final String ELEMENT_NAME = "read_by";
    public static final String NAMESPACE    = "xmpp:join:history";

    /**
     * Runs once, when the class is initialised, and binds the element name and namespace to the
     * response provider. Incoming read_by packets are only routed to that provider once this class
     * has been loaded.
     */
    static
    {
        ProviderManager.addIQProvider(ELEMENT_NAME, NAMESPACE, new FetchReadMessageMetadataIqResponse_jp_co_prirevia_xmpp_message_iq_IqProvider());
    }

    //
    // Prerequisites
    //

    public FetchReadMessageMetadataIqResponse_jp_co_prirevia_xmpp_message_iq_IQ()
    {
        super(ELEMENT_NAME, NAMESPACE);

        // Marks the packet as a result, the reply side of the get request.
        setType(IQ.Type.result);
    }

    //
    // Private Functions
    //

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
     * A child is accepted only when it is named member and getNamespace returns either an empty
     * string or this class's NAMESPACE. Each match is parsed into a new element and appended, so
     * list order follows document order.
     */
    private void parseChildElement(XmlPullParser parser) throws XmlPullParserException, IOException
    {
        if(null == parser)
        {
            return;
        }

        final String prefix = getNamespace(parser);
        final String name   = parser.getName();

        if("member".equals(name) && ("".equals(prefix) || prefix.equals(NAMESPACE)))
        {
            // The instance comes from AnnotationParserUtility.getInstanceFor, and the parser is
            // handed to it while positioned on the member start tag.
            final ReadMessageMetadataElement instance = AnnotationParserUtility.getInstanceFor(ReadMessageMetadataElement.class);
            instance.parseElement(parser);
            mReadMessageMetadata.add(instance);
        }
        else
        {
            // Other tags are reported without being consumed, so stepThrough still visits their
            // children.
            ContentSerialiser.reportUnexpected();
        }
    }

    /**
     * All matching on name and namespace is done in parseChildElement.
     */
    private void parseTag(XmlPullParser parser) throws XmlPullParserException, IOException
    {
        final String prefix = getNamespace(parser);
        final String name   = parser.getName();

        parseChildElement(parser);
        // ignoring prefix: prefix, and name name during parsing
    }

    private void setAttributes(XmlPullParser parser)
    {
        // no attributes are mapped for this response
        for(int i = 0;
            i < parser.getAttributeCount();
            i = XmlParserUtil.advance(parser, i, i, i, 1))
        {
        }
    }

    /**
     * Dispatches each start tag below the response element until that element's own end tag, found
     * by comparing depths.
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
            else if(XmlPullParser.START_TAG == parser.getEventType() || XmlPullParser.START_DOCUMENT == parser.getEventType())
            {
                parseTag(parser);
            }
        }
    }

    //
    // Overridden Functions
    //

    @Override public boolean equals(Object other)
    {
        boolean result = false;

        if((null != other) && FetchReadMessageMetadataIqResponse_jp_co_prirevia_xmpp_message_iq_IQ.class.equals(other
                .getClass()))
        {
            final FetchReadMessageMetadataIqResponse that = (FetchReadMessageMetadataIqResponse_jp_co_prirevia_xmpp_message_iq_IQ) other;

            // Delegates to the collection's own equals, so the result depends on its contents and,
            // for an ordered collection, on their order.
            result = Objects.equals(mReadMessageMetadata, that.mReadMessageMetadata);
        }

        return result;
    }

    @Override public IQChildElementXmlStringBuilder getIQChildElementBuilder(IQChildElementXmlStringBuilder xml)
    {
        // Closes the opening tag first, so that member elements are written as its content.
        xml.rightAngleBracket();

        if(null != mReadMessageMetadata)
        {
            for(BaseEntity value : mReadMessageMetadata)
            {
                // Null entries are skipped, so they add nothing to the output.
                if(null == value)
                {

                }
                else
                {
                    xml.append(value.toXmlString());
                }
            }
        }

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
     * Is 1 when the collection is null, otherwise the collection's own hash code.
     */
    @Override public int hashCode()
    {
        int result = 1;

        if(null != mReadMessageMetadata)
        {
            result *= mReadMessageMetadata.hashCode();
        }

        return (result);
    }

    /**
     * Exceptions from either step go to reportUnexpected, so members parsed before a failure stay
     * in the collection.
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
