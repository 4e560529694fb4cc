/*
 * Holds a chat element as a value object that is read from XML and written back to it.
 * parseElement first copies the open tag's attributes into the fields through setAttributes.
 * stepThrough then walks the element body and passes each start tag through parseTag to
 * parseChildElement, which reads an optional avatar child. toXmlString rebuilds the same shape
 * from whichever fields are non-null, and equals and hashCode use the same seven fields, so
 * elements compare by content.
 */
package jp.co.prirevia.xmpp.annotation.generated;

import java.io.IOException;
import java.util.Objects;

import org.xmlpull.v1.XmlPullParser;
import org.xmlpull.v1.XmlPullParserException;

import jp.co.prirevia.xmpp.avatar.AvatarElement;
import app.xmpp.core.model.chat.ElementBase;

import common.xml.parser.util.XmlParserUtil;
import common.content.xml.serial.ContentSerialiser;

public final class ServerChatElement_jp_co_prirevia_xmpp_chat_Element extends ElementBase
{
    //////////////////////////////////////////////////////////////////////////
    // Constants

    public static final String ELEMENT_NAME = "chat";
    /**
     * The empty namespace means the chat element and its avatar child are matched, and written,
     * without any namespace.
     */
    public static final String NAMESPACE = "";

    //////////////////////////////////////////////////////////////////////////
    // ElementBase Methods

    @Override
    public boolean equals(Object obj)
    {
        //
        // Value equality type
        //
        
        boolean isEqual = (obj != null && ServerChatElement_jp_co_prirevia_xmpp_chat_Element.class.equals(obj.getClass()));
        // Null is rejected before getClass is called, and any object of another runtime class,
        // including another ElementBase type, is unequal; this test also guards the cast below.
        if(isEqual)
        {
            final ServerChatElement_jp_co_prirevia_xmpp_chat_Element other = (ServerChatElement_jp_co_prirevia_xmpp_chat_Element)obj;
            // Objects.equals treats two null fields as equal, so two chats that both lack an
            // avatar can still match on the other fields.
            isEqual = (Objects.equals(mTotalCount, other.mTotalCount) &&
                    Objects.equals(mJid, other.mJid) &&
                    Objects.equals(mUnreadCount, other.mUnreadCount) &&
                    Objects.equals(mName, other.mName) &&
                    Objects.equals(mType, other.mType) &&
                    Objects.equals(mMuted, other.mMuted) &&
                    Objects.equals(mAvatar, other.mAvatar));
        }

        return isEqual;
    }

    @Override
    public int hashCode()
    {
        // The hash is the product of the non-null fields' hash codes, starting from 1: with every
        // field null the result is 1, and with two set fields hashing to 3 and 5 it is 15.
        int hash = 1;
        
    
        if(mTotalCount != null)
            hash *= mTotalCount.hashCode();
    
        if(mJid != null)
            hash *= mJid.hashCode();
    
        if(mUnreadCount != null)
            hash *= mUnreadCount.hashCode();
    
        if(mName != null)
            hash *= mName.hashCode();
    
        if(mType != null)
            hash *= mType.hashCode();
    
        if(mMuted != null)
            hash *= mMuted.hashCode();
    
        if(mAvatar != null)
            hash *= mAvatar.hashCode();
        

        return hash;
    }

    /* (non-Javadoc)
     * @see app.xmpp.core.model.chat.ElementBase#toXmlString()
     */
    @Override
    public String toXmlString()
    {
        // Attributes are written in a fixed order (total, jid, unread, name, type, muted), and a
        // null field is left out entirely; the suffix passed for each one is a closing quote and a
        // space.
        StringBuilder sb = XmlParserUtil.startBuilder("<chat ");
        if(mTotalCount != null)
        {
            // The two counts go through appendAttribute, while the text fields, muted included, go
            // through appendStringAttribute.
            XmlParserUtil.appendAttribute(sb, "total=\"", mTotalCount, "\" ");
        }
        if(mJid != null)
        {
            XmlParserUtil.appendStringAttribute(sb, "jid=\"", mJid, "\" ");
        }
        if(mUnreadCount != null)
        {
            XmlParserUtil.appendAttribute(sb, "unread=\"", mUnreadCount, "\" ");
        }
        if(mName != null)
        {
            XmlParserUtil.appendStringAttribute(sb, "name=\"", mName, "\" ");
        }
        if(mType != null)
        {
            XmlParserUtil.appendStringAttribute(sb, "type=\"", mType, "\" ");
        }
        if(mMuted != null)
        {
            XmlParserUtil.appendStringAttribute(sb, "muted=\"", mMuted, "\" ");
        }
        sb.append(">");


        if(mAvatar != null)
        {
            if (mAvatar != null)
            {
                sb.append(mAvatar.toXmlString());
            }
        }
        

        // The element always gets an explicit closing tag, even with no avatar inside, so an empty
        // chat is written as an open and close pair rather than a self-closing tag.
        sb.append("</chat>");
        return sb.toString();
    }

    //////////////////////////////////////////////////////////////////////////
    // Parsing Methods

    @Override
    public final void parseElement(XmlPullParser pullParser) throws XmlPullParserException, IOException
    {
        // Attributes must be read first, while the parser still sits on the chat start tag,
        // because stepThrough moves it away. Any exception from either step, including parser and
        // I/O errors, is reported through ContentSerialiser.reportUnexpected instead of being
        // thrown, so the caller keeps whatever fields were filled before the failure.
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

     /* (non-Javadoc)
     * @see java.lang.Object#toString()
     */
    @Override
    public String toString()
    {
        return toXmlString();
    }

    private void stepThrough(XmlPullParser xpp) throws XmlPullParserException, IOException
    {
        int eventType;
        // An XmlPullParser end tag reports the same depth as its start tag, so an end tag at this
        // depth or shallower means the chat element has closed; end tags of nested children are
        // deeper and do not stop the loop.
        int startDepth = xpp.getDepth();

        while (true)
        {
            eventType = xpp.next();
            // Stop at the end of this element or of the document.
            if ((eventType == XmlPullParser.END_DOCUMENT || eventType == XmlPullParser.END_TAG) && startDepth >= xpp.getDepth())
            {
                return;
            }

            eventType = xpp.getEventType();
            if (eventType == XmlPullParser.START_DOCUMENT || eventType == XmlPullParser.START_TAG)
            {
                // Children that are not an avatar are reported but not consumed, so the loop then
                // steps into their content, and start tags nested inside them reach parseTag as
                // well.
                parseTag(xpp);
            }
        }
    }

    private void parseTag(XmlPullParser xpp) throws XmlPullParserException, IOException
    {
        final String namespace = getNamespace(xpp);
        final String name = xpp.getName();
        
        //
        // Parse any child elements.
        //
        parseChildElement(xpp);
        
    }

    private void parseChildElement(XmlPullParser xpp) throws XmlPullParserException, IOException
    {
        if(xpp == null)
        {
            return;
        }
        
        final String namespace = getNamespace(xpp);
        final String name = xpp.getName();
        

        // The avatar is accepted only when its resolved namespace is empty, matching this
        // element's own NAMESPACE; a child with any other name or namespace is reported and not
        // stored.
        if("avatar".equals(name) && (NAMESPACE.equals(namespace) || namespace.equals("")))
        {
            AvatarElement avatar = AnnotationParserUtility.getInstanceFor(AvatarElement.class);  
            avatar.parseElement(xpp);
            
            // A second avatar child replaces the first, so the last avatar in the chat wins.
            mAvatar = avatar;
            
        }
        
        else
        {
            ContentSerialiser.reportUnexpected();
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

            // Both counts are parsed as signed 64-bit numbers. "12" becomes 12, while "abc", an
            // empty value or a number beyond the long range throws NumberFormatException, which is
            // reported and leaves the field's earlier value in place.
            if("total".equals(attribute))
            {
                try
                {
                    mTotalCount = Long.parseLong(value);
                    
                }
                catch(NumberFormatException e)
                {
                    ContentSerialiser.reportUnexpected();
                }
            }
            
            
            
            else if("jid".equals(attribute))
            {
                // jid, name, type and muted keep the raw attribute text with no checks, so muted
                // holds whatever string arrived rather than a parsed flag.
                mJid = value;
            }
            
            
            
            else if("unread".equals(attribute))
            {
                try
                {
                    mUnreadCount = Long.parseLong(value);
                    
                }
                catch(NumberFormatException e)
                {
                    ContentSerialiser.reportUnexpected();
                }
            }
            
            
            
            else if("name".equals(attribute))
            {
                mName = value;
            }
            
            
            
            else if("type".equals(attribute))
            {
                mType = value;
            }
            
            
            
            else if("muted".equals(attribute))
            {
                mMuted = value;
            }
            
            
            
            else
            {
                ContentSerialiser.reportUnexpected();
            }
        }
    }

    /**
     * Returns the empty string when the namespace declaration count at the current depth equals
     * the count from XmlParserUtil.findNamespaceCount; otherwise it returns the parser's namespace
     * URI for the current tag.
     */
    public String getNamespace(XmlPullParser xpp) throws XmlPullParserException, IOException
    {
        String namespace = null;
        int current = xpp.getDepth();
        int namespaceCount = xpp.getNamespaceCount(current);
        
        int prefixStart = XmlParserUtil.findNamespaceCount(xpp, -1);
        namespace = (namespaceCount == prefixStart) ? "" : xpp.getNamespace();
        
        return namespace;
    }

    /**
     * Collects every text event up to the end tag at the start depth, or the end of the document,
     * including text inside nested tags, then trims it, so <x> a <y>b</y> </x> gives "a b".
     */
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
