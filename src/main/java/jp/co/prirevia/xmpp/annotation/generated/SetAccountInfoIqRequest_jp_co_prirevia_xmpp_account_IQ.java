/*
 * Models an account-info IQ of type set in the xmpp:join:account namespace, carrying an optional
 * locale attribute and optional name, password and email children. getIQChildElementBuilder writes
 * these fields, and toXmlString returns the string form of toXML(""). parseElement reads them
 * back: setAttributes takes the locale from the open tag, then stepThrough walks the body and
 * parseTag pulls each known child's text through getText. equals and hashCode use only these four
 * fields.
 */
package jp.co.prirevia.xmpp.annotation.generated;

import java.io.IOException;
import java.util.Objects;

import org.xmlpull.v1.XmlPullParser;
import org.xmlpull.v1.XmlPullParserException;

import app.xmpp.core.model.account.AccountInfoIqBase;

import common.xml.parser.util.XmlParserUtil;
import common.content.xml.serial.ContentSerialiser;

// Generated Client IQ Query Request XMPP extension
public final class SetAccountInfoIqRequest_jp_co_prirevia_xmpp_account_IQ extends AccountInfoIqBase
{
    //////////////////////////////////////////////////////////////////////////
    // Namespaces

    public static final String ELEMENT_NAME = "account-info";
    public static final String NAMESPACE = "xmpp:join:account";

    //////////////////////////////////////////////////////////////////////////
    // Default Constructor

    public SetAccountInfoIqRequest_jp_co_prirevia_xmpp_account_IQ()
    {
        super(ELEMENT_NAME, NAMESPACE);
        // Every instance starts as a set request, including one the provider creates for incoming
        // XML; nothing in parseElement changes the type.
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
        
        boolean isEqual = (obj != null && SetAccountInfoIqRequest_jp_co_prirevia_xmpp_account_IQ.class.equals(obj.getClass()));
        if(isEqual)
        {
            final SetAccountInfoIqRequest_jp_co_prirevia_xmpp_account_IQ other = (SetAccountInfoIqRequest_jp_co_prirevia_xmpp_account_IQ)obj;
            isEqual = (Objects.equals(mLocale, other.mLocale) &&
                    Objects.equals(mName, other.mName) &&
                    Objects.equals(mPassword, other.mPassword) &&
                    Objects.equals(mEmail, other.mEmail));
        }

        return isEqual;
    }

    @Override
    public int hashCode()
    {
        // This uses the same product-of-hashes scheme over locale, name, password and email, so a
        // request with no fields set hashes to 1.
        int hash = 1;
        
    
        if(mLocale != null)
            hash *= mLocale.hashCode();
    
        if(mName != null)
            hash *= mName.hashCode();
    
        if(mPassword != null)
            hash *= mPassword.hashCode();
    
        if(mEmail != null)
            hash *= mEmail.hashCode();
        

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

               // The locale must be added before rightAngleBracket because attributes belong in
               // the open tag; anything added after the bracket becomes element content.
               if(mLocale != null)
        {
            xml.attribute("locale", mLocale.toString());
        }
        
        xml.rightAngleBracket();
        // Children follow in a fixed order (name, password, email), and each one is left out when
        // its field is null.
        if(mName != null)
        {
            xml.element("name", mName.toString());
        }
        
        if(mPassword != null)
        {
            xml.element("password", mPassword.toString());
        }
        
        if(mEmail != null)
        {
            xml.element("email", mEmail.toString());
        }
        
        return xml;
    }
    

    //////////////////////////////////////////////////////////////////////////
    // Parsing Methods

    @Override
    public final void parseElement(XmlPullParser pullParser) throws XmlPullParserException, IOException
    {
        // Only the open tag carries the locale, so attributes are read before stepping through. A
        // failure in either step is reported rather than thrown, which leaves a partly filled
        // request.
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
        // The loop ends at the end tag whose depth is at or above the account-info start depth;
        // the children's own end tags are deeper and are passed over.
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
        // Each child is matched by name with an empty namespace. For a match, getText consumes the
        // child up to its end tag, so the next pass of stepThrough resumes after it, and a
        // repeated child overwrites the earlier value.
        final String namespace = getNamespace(xpp);
        final String name = xpp.getName();
        

        if("name".equals(name) && "".equals(namespace))
        {
            mName = getText(xpp);
            
        }
        
        
        else if("password".equals(name) && "".equals(namespace))
        {
            mPassword = getText(xpp);
            
        }
        
        
        else if("email".equals(name) && "".equals(namespace))
        {
            mEmail = getText(xpp);
            
        }
        
        
        else
        {
            // Any other child is reported but not consumed, so its inner start tags come back
            // through this method in turn.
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

            // The locale is kept as the raw attribute string; every other attribute is reported
            // and then ignored.
            if("locale".equals(attribute))
            {
                mLocale = value;
            }
            
            
            
            
            
            else
            {
                ContentSerialiser.reportUnexpected();
            }
        }
    }

    /**
     * The empty string stands for no namespace and is returned when the declaration count at this
     * depth equals the count from XmlParserUtil.findNamespaceCount.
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
     * Text from the child and anything nested in it is joined and trimmed, so "<name>  Ann
     * </name>" yields "Ann" and an empty child yields "".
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
