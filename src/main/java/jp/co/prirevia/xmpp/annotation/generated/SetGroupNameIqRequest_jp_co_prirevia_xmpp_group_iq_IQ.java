/*
 * Models a rename IQ of type set in the xmpp:join:group namespace whose only data is a group name,
 * sent as a name child element. getIQChildElementBuilder writes the name after closing the open
 * tag. parseElement walks the body with stepThrough, where parseTag takes the name child's text
 * through getText. equals and hashCode depend on the group name alone.
 */
package jp.co.prirevia.xmpp.annotation.generated;

import java.io.IOException;
import java.util.Objects;

import org.xmlpull.v1.XmlPullParser;
import org.xmlpull.v1.XmlPullParserException;

import app.xmpp.core.model.group.iq.RenameIqBase;

import common.xml.parser.util.XmlParserUtil;
import common.content.xml.serial.ContentSerialiser;

// Generated Client IQ Query Request XMPP extension
public final class SetGroupNameIqRequest_jp_co_prirevia_xmpp_group_iq_IQ extends RenameIqBase
{
    //////////////////////////////////////////////////////////////////////////
    // Namespaces

    public static final String ELEMENT_NAME = "rename";
    public static final String NAMESPACE = "xmpp:join:group";

    //////////////////////////////////////////////////////////////////////////
    // Default Constructor

    public SetGroupNameIqRequest_jp_co_prirevia_xmpp_group_iq_IQ()
    {
        super(ELEMENT_NAME, NAMESPACE);
        // Instances that the provider builds for incoming XML are also set requests.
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
        
        boolean isEqual = (obj != null && SetGroupNameIqRequest_jp_co_prirevia_xmpp_group_iq_IQ.class.equals(obj.getClass()));
        if(isEqual)
        {
            final SetGroupNameIqRequest_jp_co_prirevia_xmpp_group_iq_IQ other = (SetGroupNameIqRequest_jp_co_prirevia_xmpp_group_iq_IQ)obj;
            isEqual = (Objects.equals(mGroupName, other.mGroupName));
        }

        return isEqual;
    }

    @Override
    public int hashCode()
    {
        // With a name set, the hash is 1 times the name's String hash, so "a" gives 97; with no
        // name it stays 1.
        int hash = 1;
        
    
        if(mGroupName != null)
            hash *= mGroupName.hashCode();
        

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

               
        
        // No attributes are written, so the open tag is closed straight away and the name follows
        // as content; a null name leaves the element empty.
        xml.rightAngleBracket();
        if(mGroupName != null)
        {
            xml.element("name", mGroupName.toString());
        }
        
        return xml;
    }
    

    //////////////////////////////////////////////////////////////////////////
    // Parsing Methods

    @Override
    public final void parseElement(XmlPullParser pullParser) throws XmlPullParserException, IOException
    {
        // setAttributes stores nothing here, so stepThrough does all the work; any exception is
        // reported instead of being thrown.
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
        // End tags report the same depth as their start tags, so the first end tag at this depth
        // or shallower closes the rename element.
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
                parseTag(xpp);
            }
        }
    }

    private void parseTag(XmlPullParser xpp) throws XmlPullParserException, IOException
    {
        final String namespace = getNamespace(xpp);
        final String name = xpp.getName();
        

        // Only a name child with an empty namespace is read, and its text is trimmed, so "  Team
        // " becomes "Team". getText leaves the parser on the child's end tag, and if several name
        // children appear, the last one wins.
        if("name".equals(name) && "".equals(namespace))
        {
            mGroupName = getText(xpp);
            
        }
        
        
        else
        {
            // Anything else is reported but not consumed, so its nested start tags also come back
            // through this method.
            ContentSerialiser.reportUnexpected();
        }
    }

    /**
     * No attribute value is copied into a field here; how far each step moves the index is decided
     * by XmlParserUtil.nextAttributeIndex.
     */
    private void setAttributes(XmlPullParser xpp)
    {
        //
        // This element defines no attributes; each one found is handed to the helper,
        // which returns the next index.
        //
        for(int index = 0; index < xpp.getAttributeCount(); index = XmlParserUtil.nextAttributeIndex(xpp, index, index, index, 1))
        {
        }
    }

    /**
     * The result is empty when the declaration count at this depth matches
     * XmlParserUtil.findNamespaceCount; otherwise it is the parser's namespace for the tag.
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
     * Joins text events until the end tag at the start depth or the end of the document, then
     * trims; an element with no text gives "".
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
