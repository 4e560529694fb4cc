/*
 * Holds the get-type account-info request in xmpp:join:history, which carries no attributes and no
 * children. Parsing only steps over the element's body, and serialising emits the element with
 * just its opening tag closed. Because there is no state, every instance of this class equals
 * every other and all of them hash to 1.
 */
package jp.co.prirevia.xmpp.annotation.generated;

import java.io.IOException;

import org.jivesoftware.smack.packet.IQ;
import org.xmlpull.v1.XmlPullParser;
import org.xmlpull.v1.XmlPullParserException;

import client.chat.app.xmpp.account.GetAccountInfoIqRequest;

import common.xml.parser.util.XmlParserUtil;
import common.content.xml.serial.ContentSerialiser;

public final class GetAccountInfoIqRequest_jp_co_prirevia_xmpp_account_IQ extends GetAccountInfoIqRequest
{
    //
    // Static Constants
    //

    public static final String ELEMENT_NAME = "account-info";
    public static final String NAMESPACE    = "xmpp:join:account";

    //
    // Prerequisites
    //

    public GetAccountInfoIqRequest_jp_co_prirevia_xmpp_account_IQ()
    {
        // Passes the element name and namespace to the superclass and marks the packet as a get
        // request.
        super(ELEMENT_NAME, NAMESPACE);

        setType(IQ.Type.get);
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

    private void setAttributes(XmlPullParser parser)
    {
        // no attributes are mapped for this request
        for(int i = 0;
            i < parser.getAttributeCount();
            i = XmlParserUtil.advance(parser, i, i, i, 1))
        {
        }
    }

    /**
     * Skips every event up to the element's own end tag, found by depth, so any child content is
     * consumed and discarded.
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

    //
    // Overridden Functions
    //

    @Override public boolean equals(Object other)
    {
        boolean result = false;

        // Matching the exact runtime class is the whole test, since there are no fields to
        // compare.
        if((null != other) && GetAccountInfoIqRequest_jp_co_prirevia_xmpp_account_IQ.class.equals(other.getClass()))
        {
            final GetAccountInfoIqRequest that = (GetAccountInfoIqRequest_jp_co_prirevia_xmpp_account_IQ) other;

            result = true;
        }

        return result;
    }

    /**
     * Only closes the opening tag, so the element is written with no attributes and no content.
     */
    @Override public IQChildElementXmlStringBuilder getIQChildElementBuilder(IQChildElementXmlStringBuilder xml)
    {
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
     * Constant, consistent with equals treating all instances of this class as equal.
     */
    @Override public int hashCode()
    {
        int result = 1;
        return (result);
    }

    /**
     * Exceptions raised while stepping through the body are passed to reportUnexpected rather than
     * thrown.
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
