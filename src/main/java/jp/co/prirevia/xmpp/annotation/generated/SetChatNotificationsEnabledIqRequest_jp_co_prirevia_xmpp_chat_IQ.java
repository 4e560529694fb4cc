/*
 * Models a notification IQ of type set in the xmpp:join:notification namespace that carries only
 * two attributes, a chat jid and an enabled flag, and no child content. getIQChildElementBuilder
 * writes the two attributes and closes the open tag. parseElement reads them back through
 * setAttributes, then stepThrough skips ahead to the element's end tag. equals and hashCode use
 * just these two fields.
 */
package jp.co.prirevia.xmpp.annotation.generated;

import java.io.IOException;
import java.util.Objects;

import org.xmlpull.v1.XmlPullParser;
import org.xmlpull.v1.XmlPullParserException;

import app.xmpp.core.model.chat.NotificationIqBase;

import common.xml.parser.util.XmlParserUtil;
import common.content.xml.serial.ContentSerialiser;

// Generated Client IQ Query Request XMPP extension
public final class SetChatNotificationsEnabledIqRequest_jp_co_prirevia_xmpp_chat_IQ extends NotificationIqBase
{
    //////////////////////////////////////////////////////////////////////////
    // Namespaces

    public static final String ELEMENT_NAME = "notification";
    public static final String NAMESPACE = "xmpp:join:notification";

    //////////////////////////////////////////////////////////////////////////
    // Default Constructor

    public SetChatNotificationsEnabledIqRequest_jp_co_prirevia_xmpp_chat_IQ()
    {
        super(ELEMENT_NAME, NAMESPACE);
        // Parsed instances are set requests as well, because nothing read from the XML changes the
        // type.
        setType(Type.set);
    }

    //////////////////////////////////////////////////////////////////////////
    // Value Methods

    @Override
    public boolean equals(Object obj)
    {
        //
        // Check equality of the class and all fields.
        //
        
        boolean isEqual = (obj != null && SetChatNotificationsEnabledIqRequest_jp_co_prirevia_xmpp_chat_IQ.class.equals(obj.getClass()));
        if(isEqual)
        {
            final SetChatNotificationsEnabledIqRequest_jp_co_prirevia_xmpp_chat_IQ other = (SetChatNotificationsEnabledIqRequest_jp_co_prirevia_xmpp_chat_IQ)obj;
            isEqual = (Objects.equals(mChatJid, other.mChatJid) &&
                    Objects.equals(mIsEnabled, other.mIsEnabled));
        }

        return isEqual;
    }

    @Override
    public int hashCode()
    {
        // Under the product scheme, a Boolean hashes to 1231 for true and 1237 for false, so a
        // request with only enabled set to true hashes to 1231.
        int hash = 1;
        
    
        if(mChatJid != null)
            hash *= mChatJid.hashCode();
    
        if(mIsEnabled != null)
            hash *= mIsEnabled.hashCode();
        

        return hash;
    }

    @Override
    public String toXmlString()
    {
        return toXML("").toString();
    }

    //////////////////////////////////////////////////////////////////////////
    // IQ Methods

    @Override
    public IQChildElementXmlStringBuilder getIQChildElementBuilder(IQChildElementXmlStringBuilder xml)
    {

               // Both values go into the open tag, so they must come before rightAngleBracket; a
               // null field's attribute is omitted, and enabled is written as "true" or "false".
               if(mChatJid != null)
        {
            xml.attribute("jid", mChatJid.toString());
        }
        
        if(mIsEnabled != null)
        {
            xml.attribute("enabled", mIsEnabled.toString());
        }
        
        // No child elements follow the closing bracket, so the element body stays empty.
        xml.rightAngleBracket();
        return xml;
    }
    

    //////////////////////////////////////////////////////////////////////////
    // Parsing Methods

    @Override
    public final void parseElement(XmlPullParser pullParser) throws XmlPullParserException, IOException
    {
        // All the data here is in attributes, so setAttributes must run while the parser is still
        // on the notification start tag.
        try
        {
            // Parse the attributes of this tag.
            setAttributes(pullParser);
            
            // Step through the remaining XML.
            stepThrough(pullParser);
        }
        catch(Exception e)
        {
            ContentSerialiser.reportUnexpected();
        }
    }

    private void stepThrough(XmlPullParser xpp) throws XmlPullParserException, IOException
    {
        int eventType;
        // Everything inside the element is skipped without being stored or reported; the loop
        // waits only for the end tag at this depth or the end of the document.
        int startDepth = xpp.getDepth();

        // This element has no children; skip to its end.
        while (true)
        {
            eventType = xpp.next();
            if ((eventType == XmlPullParser.END_DOCUMENT || eventType == XmlPullParser.END_TAG) && startDepth >= xpp.getDepth())
            {
                return;
            }

            xpp.getEventType();
        }
    }

    private void setAttributes(XmlPullParser xpp)
    {
        //
        // Iteratie all attributes found in the XML
        //
        for(int index = 0; index < xpp.getAttributeCount(); ++index)
        {
            final String attribute = xpp.getAttributeName(index);
            final String value = xpp.getAttributeValue(index);

            if("jid".equals(attribute))
            {
                mChatJid = value;
            }
            
            
            
            
            
            else if("enabled".equals(attribute))
            {
                // Boolean.parseBoolean never throws: "true" in any letter case yields true, and
                // anything else, such as "1", "yes" or an empty value, yields false.
                mIsEnabled = Boolean.parseBoolean(value);
            }
            
            
            
            else
            {
                // Other attributes are reported, and the jid and enabled values already read are
                // kept.
                ContentSerialiser.reportUnexpected();
            }
        }
    }

    public String getNamespace(XmlPullParser xpp) throws XmlPullParserException, IOException
    {
        String namespace = null;
        int current = xpp.getDepth();
        int namespaceCount = xpp.getNamespaceCount(current);
        
        int prefixStart = XmlParserUtil.findNamespaceCount(xpp, -1);
        namespace = (namespaceCount == prefixStart) ? "" : xpp.getNamespace();
        
        return namespace;
    }

    private String getText(XmlPullParser xpp) throws XmlPullParserException, IOException
    {
        StringBuilder builder = new StringBuilder();
        
        int startDepth = xpp.getDepth();
        
        int eventType = XmlPullParser.END_DOCUMENT;
        
        do
        {
            eventType = xpp.next();
            
            if (eventType == XmlPullParser.TEXT)
            {
                builder.append(xpp.getText());
            }
        } 
        while (!(eventType == XmlPullParser.END_TAG && startDepth >= xpp.getDepth() || eventType == XmlPullParser.END_DOCUMENT));
        
        return builder.toString().trim();  
    }

}
