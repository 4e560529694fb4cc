/*
 * Models a result IQ for the emergency_event element in the xmpp:join:tracker namespace, holding
 * an action attribute and four child values: case id, integer code, group id and integer category.
 * When XML arrives, the provider calls parseElement, which reads the start tag's attributes first
 * and then walks the children, sending each start tag to parseTag, which reads the element's text
 * with getText. getIQChildElementBuilder writes the same fields back out, and equals and hashCode
 * are based on those same five values.
 */
package jp.co.prirevia.xmpp.annotation.generated;

import app.inject.emgcase.DebugLog;

import org.jivesoftware.smack.packet.IQ;

import xmpp.element.CaseGroupActionElement;
import xml.XmlNamespaces;

public final class RegisterCaseProtocolEventIqResponse_jp_co_prirevia_xmpp_tracker_iq_IQ extends CaseGroupActionElement {

    public RegisterCaseProtocolEventIqResponse_jp_co_prirevia_xmpp_tracker_iq_IQ() {
        super(ELEMENT_NAME, NAMESPACE);
        // Every instance is a result IQ, whether it was parsed from the wire or built locally.
        this.setType(IQ.Type.result);
    }

    /**
     * The parser must sit on an element's start tag. getText records that depth and then appends
     * each TEXT event until it reaches the END_TAG at that depth, so text inside nested children
     * is joined in. It leaves the parser on the element's own end tag. For <code> 42 </code> it
     * returns "42", and an empty element gives "".
     */
    private java.lang.String getText(org.xmlpull.v1.XmlPullParser parser) throws org.xmlpull.v1.XmlPullParserException,
                                                                                java.io.IOException {
        final StringBuilder sb = new StringBuilder();
        final int startDepth = parser.getDepth();
        while (true) {
            int eventType = parser.next();
            // The element's own END_TAG is at startDepth; end tags of nested children are deeper,
            // so they do not stop the loop.
            if ((eventType == org.xmlpull.v1.XmlPullParser.END_DOCUMENT || eventType == org.xmlpull.v1.XmlPullParser.END_TAG) &&
                startDepth >= parser.getDepth()) {
                break;
            }
            else {
                if (parser.getEventType() == org.xmlpull.v1.XmlPullParser.TEXT) {
                    sb.append(parser.getText());
                }
            }
        }
        return sb.toString().trim();
    }



    /**
     * Matches only tags whose namespace resolves to "". A known tag is consumed by getText, so its
     * nested tags never reach stepThrough, and a repeated tag overwrites the earlier value. An
     * unknown tag is only logged and not consumed, so stepThrough goes on into its children.
     */
    private void parseTag(org.xmlpull.v1.XmlPullParser parser) throws org.xmlpull.v1.XmlPullParserException,
                                                                  java.io.IOException {
        
        final String ns = getNamespace(parser);
        final String name = parser.getName();
     
        
        
        if ("emgcaseid".equals(name) && "".equals(ns)) {
            
            final java.lang.String string = getText(parser);
            mCaseId = string;
                      
        } else
        
        if ("code".equals(name) && "".equals(ns)) {
            
            final java.lang.String string = getText(parser);
            // Non-numeric text such as "abc" is logged, and mCode keeps its previous value. The
            // text is already trimmed, so " 7 " parses to 7.
            try {
                mCode = Integer.parseInt(string);
            } catch (NumberFormatException e) {
                DebugLog.logError();
            }
                      
        } else
        
        if ("groupid".equals(name) && "".equals(ns)) {
            
            final java.lang.String string = getText(parser);
           mGroupId = string;
                      
        } else
        
        if ("category".equals(name) && "".equals(ns)) {
            
            final java.lang.String string = getText(parser);
            // Follows the same rule as code: a non-numeric category is logged and mCategory is
            // left unchanged.
            try {
                mCategory = Integer.parseInt(string);
            } catch (NumberFormatException e) {
                DebugLog.logError();
            }
                      
        } else
        {
            DebugLog.logError();
        }
    }

    /**
     * Reads the attributes of the current tag, so it must run before stepThrough moves past the
     * start tag. It keeps only action and logs any other attribute.
     */
    private void setAttributes(
    
    org.xmlpull.v1.XmlPullParser parser
    
     ) {
    
        int i = 0;
        while(i < parser.getAttributeCount()) {
            
            java.lang.String key = parser.getAttributeName(i);
            java.lang.String value = parser.getAttributeValue(i);
            
            if ("action".equals(key)) {
                
                java.lang.String string = value;
                this.mAttr = string;
                
            } else 
            {
                DebugLog.logError();
            }
            ++i;
        }
    }

    /**
     * Hands each START_TAG at any depth to parseTag and stops with the same depth test that
     * getText uses.
     */
    private void stepThrough(org.xmlpull.v1.XmlPullParser parser) throws org.xmlpull.v1.XmlPullParserException,
                                                                         java.io.IOException {
        int eventType;
        final int startDepth = parser.getDepth();
        while (true) {
            eventType = parser.next();
            if ((eventType == org.xmlpull.v1.XmlPullParser.END_DOCUMENT || eventType == org.xmlpull.v1.XmlPullParser.END_TAG) &&
                startDepth >= parser.getDepth()) {
                break;
            }
            else if (eventType == org.xmlpull.v1.XmlPullParser.START_TAG || eventType == org.xmlpull.v1.XmlPullParser.START_DOCUMENT) {
                parseTag(parser);
            }
        }
    }

    @Override
    public boolean equals(Object obj) {
        if (obj == null || !RegisterCaseProtocolEventIqResponse_jp_co_prirevia_xmpp_tracker_iq_IQ.class.equals(obj.getClass())) {
            return false;
        }
        RegisterCaseProtocolEventIqResponse_jp_co_prirevia_xmpp_tracker_iq_IQ other = (RegisterCaseProtocolEventIqResponse_jp_co_prirevia_xmpp_tracker_iq_IQ) obj;
        boolean result = true;
        result &= java.util.Objects.equals(mAttr, other.mAttr);
        result &= java.util.Objects.equals(mCaseId, other.mCaseId);
        result &= java.util.Objects.equals(mCode, other.mCode);
        result &= java.util.Objects.equals(mGroupId, other.mGroupId);
        result &= java.util.Objects.equals(mCategory, other.mCategory);
        
        return result;
    }

    /**
     * action has to be written before rightAngleBracket closes the start tag. Null fields are left
     * out, and the rest follow in a fixed order, so a code of 42 becomes <code>42</code>.
     */
    @Override
    public IQChildElementXmlStringBuilder getIQChildElementBuilder(org.jivesoftware.smack.packet.IQ.IQChildElementXmlStringBuilder xml) {
        
        if (mAttr != null) {
            xml.attribute("action", mAttr.toString());
        }
        xml.rightAngleBracket();
                
        if (mCaseId != null) {
            xml.element("emgcaseid", mCaseId.toString());
        }
        if (mCode != null) {
            xml.element("code", mCode.toString());
        }
        if (mGroupId != null) {
            xml.element("groupid", mGroupId.toString());
        }
        if (mCategory != null) {
            xml.element("category", mCategory.toString());
        }
        return xml;
    }

        
    /**
     * Returns "" when the declaration count at the current depth equals
     * XmlNamespaces.namespaceCount(parser, -1); otherwise it returns the tag's namespace URI.
     */
    public java.lang.String getNamespace(org.xmlpull.v1.XmlPullParser parser) throws org.xmlpull.v1.XmlPullParserException, java.io.IOException {
        if (parser.getNamespaceCount(parser.getDepth()) == XmlNamespaces.namespaceCount(parser, -1)) {
            return "";
        } else {
            return parser.getNamespace();
        }
    }

    public static final String ELEMENT_NAME = "emergency_event";
    public static final String NAMESPACE = "xmpp:join:tracker";

    

    @Override
    public int hashCode() {
        // Multiplies in the hash of each non-null field, so an instance with every field null
        // hashes to 1.
        int result = 1;
        if (mAttr != null) {
            result *= mAttr.hashCode();
        }
        if (mCaseId != null) {
            result *= mCaseId.hashCode();
        }
        if (mCode != null) {
            result *= mCode.hashCode();
        }
        if (mGroupId != null) {
            result *= mGroupId.hashCode();
        }
        if (mCategory != null) {
            result *= mCategory.hashCode();
        }
        return result;
    }

    @Override
    public final void parseElement(org.xmlpull.v1.XmlPullParser parser) throws org.xmlpull.v1.XmlPullParserException,
                                                              java.io.IOException {
        // Any exception is logged and not rethrown, so the caller gets the object with whatever
        // fields were set before the failure.
        try {
            setAttributes(parser);
            stepThrough(parser);
        } catch (Exception e) {
            DebugLog.logError();
        }
    }

     
    @Override
    public java.lang.String toXmlString() {
        return toXML("").toString();
    }
    
    static {
        // Runs once, when the class is initialized, and registers the provider in Smack's global
        // ProviderManager.
        org.jivesoftware.smack.provider.ProviderManager.addIQProvider(RegisterCaseProtocolEventIqResponse_jp_co_prirevia_xmpp_tracker_iq_IqProvider.ELEMENT_NAME,
                                                                      RegisterCaseProtocolEventIqResponse_jp_co_prirevia_xmpp_tracker_iq_IqProvider.NAMESPACE,
                                                                      new RegisterCaseProtocolEventIqResponse_jp_co_prirevia_xmpp_tracker_iq_IqProvider());
    }
}
