/*
 * Maps an account-info result in the xmpp:join:account namespace to and from three unqualified
 * child elements, name, phone and email, held in mName, mPhone and mEmail. Parsing runs from
 * parseElement into stepThrough, which hands each nested start tag to parseTag, which reads a
 * matched child's text with getText. getIQChildElementBuilder writes the non-null fields back out,
 * and equals and hashCode use the same three fields.
 */
package jp.co.prirevia.xmpp.annotation.generated;

import app.client.core.xmpp.account.AccountInfoIq;

import common.content.xml.serial.ContentSerialiser;
import common.xml.parser.util.XmlParserUtil;

/**
 * Result IQ for account info; registers its own provider when the class is loaded.
 */
public final class GetAccountInfoIqResponse_jp_co_prirevia_xmpp_account_IQ 
                              extends AccountInfoIq {
    public static final java.lang.String ELEMENT_NAME = "account-info";

    public static final java.lang.String NAMESPACE = "xmpp:join:account";

    static {
        final jp.co.prirevia.xmpp.annotation.generated.GetAccountInfoIqResponse_jp_co_prirevia_xmpp_account_IqProvider iqProvider = new jp.co.prirevia.xmpp.annotation.generated.GetAccountInfoIqResponse_jp_co_prirevia_xmpp_account_IqProvider();
        org.jivesoftware.smack.provider.ProviderManager.addIQProvider(ELEMENT_NAME, NAMESPACE, iqProvider);
    }

    public GetAccountInfoIqResponse_jp_co_prirevia_xmpp_account_IQ() {
        super(ELEMENT_NAME, NAMESPACE);

        setType(org.jivesoftware.smack.packet.IQ.Type.result);
    }
    /**
     * Joins the text under the current element, nested children included, and returns it trimmed,
     * leaving the parser on the element's end tag. Only an end tag at or above the starting depth,
     * or end of document, stops the loop. For a name element at depth 2 holding ' ab', then a
     * child with 'c', then ' ', the parts join and trim to 'abc'.
     */
    private java.lang.String getText(final org.xmlpull.v1.XmlPullParser p)
                             throws org.xmlpull.v1.XmlPullParserException,
                                    java.io.IOException {
        final java.lang.StringBuilder sb = new java.lang.StringBuilder();
        
        int e;
        final int depth = p.getDepth();

        while (true) {
            e = p.next();
            if ((e == org.xmlpull.v1.XmlPullParser.END_DOCUMENT ||
                 e == org.xmlpull.v1.XmlPullParser.END_TAG) &&
                depth >= p.getDepth()) {
                return ( sb.toString().trim() );
            }

            /* We want actual text elements */
            if (p.getEventType() == org.xmlpull.v1.XmlPullParser.TEXT) {
                sb.append(p.getText());
            }
        }
    }
    /**
     * Expects the parser on a child start tag. A child is stored only when its name matches
     * exactly and getNamespace returns the empty string, and a repeated child overwrites the
     * earlier value.
     */
    private void parseTag(final org.xmlpull.v1.XmlPullParser p)
                         throws org.xmlpull.v1.XmlPullParserException,
                                java.io.IOException {
        final java.lang.String ns   = getNamespace(p);
        final java.lang.String name = p.getName();

        if ("name".equals(name) && "".equals(ns)) {
            mName = getText(p);
        } else
        if ("phone".equals(name) && "".equals(ns)) {
            mPhone = getText(p);
        } else
        if ("email".equals(name) && "".equals(ns)) {
            mEmail = getText(p);
        } else
        {
            // getText reads any other child to its end tag and drops the text, so that child's
            // nested elements never reach parseTag.
            ContentSerialiser.skip();
            getText(p);
        }
    }
    public java.lang.String getNamespace(final org.xmlpull.v1.XmlPullParser p)
                             throws org.xmlpull.v1.XmlPullParserException,
                                    java.io.IOException {
        final int before = p.getNamespaceCount(p.getDepth());
        final int after  =   XmlParserUtil.adjust(p, -1);
        final java.lang.String ns = 
            ( before == after ? "" : p.getNamespace() );
        return ( ns );
    }
    private void setAttributes(final org.xmlpull.v1.XmlPullParser p) {
        /* No attribute is mapped to a field; each one is only stepped over */
        for (int i = 0; i < p.getAttributeCount(); 
                 i = XmlParserUtil.nextAttributeIndex(p, i, i, i, 1)) {
        }
    }
    /**
     * Starts on the IQ's own start tag and returns at its end tag or at end of document. With a
     * name child holding x and then an email child holding y, parseTag sets mName to x and leaves
     * the parser on that child's end tag. It then sets mEmail to y, and the closing tag at the
     * starting depth ends the walk.
     */
    private void stepThrough(final org.xmlpull.v1.XmlPullParser p)
             throws org.xmlpull.v1.XmlPullParserException, java.io.IOException {
        final int depth = p.getDepth();
        int tag;
            while (true) {
                tag = p.next();
                if ((tag == org.xmlpull.v1.XmlPullParser.END_DOCUMENT ||
                     tag == org.xmlpull.v1.XmlPullParser.END_TAG) &&
                    depth >= p.getDepth()) {
                    return; /* Back to possibly being a container */
                }
                final int type = p.getEventType();
                if (type == org.xmlpull.v1.XmlPullParser.START_TAG ||
                    type == org.xmlpull.v1.XmlPullParser.START_DOCUMENT) {
                    parseTag(p);    
                }
            }
    }

    /**
     * Parses an element, updates self object in place
     */
    @Override
    public final void parseElement (final org.xmlpull.v1.XmlPullParser parser)
                      throws org.xmlpull.v1.XmlPullParserException,
                             java.io.IOException {
        // Attributes are walked first, while the parser still sits on the start tag. Any exception
        // from either step is caught and not rethrown, so the caller gets this object with
        // whatever fields were set before it.
        try {

            setAttributes(parser);
            stepThrough(parser);
        } catch (final java.lang.Exception e) {
            ContentSerialiser.skip();
        }
    }

    @Override
    public org.jivesoftware.smack.packet.IQ.IQChildElementXmlStringBuilder getIQChildElementBuilder
                            (final org.jivesoftware.smack.packet.IQ.IQChildElementXmlStringBuilder xml) {

        // Closes the opening tag, then appends each non-null field as a child in the fixed order
        // name, phone, email. With mPhone null, only name and email are written.
        xml.rightAngleBracket();

        if (mName != null) {
            xml.element("name", mName.toString());
        }

        if (mPhone != null) {
            xml.element("phone", mPhone.toString());
        }

        if (mEmail != null) {
            xml.element("email", mEmail.toString());
        }

        return ( xml );
    }

    @Override
    public java.lang.String toXmlString() {
        return this.toXML("").toString();
    }

    /** Asserts equality between fields */
    @Override
    public boolean equals(final java.lang.Object obj) {
        boolean result = false;
        
        // Needs the exact same runtime class, then compares only the three fields, with two nulls
        // counting as equal. The id, type and addresses take no part.
        final boolean class_ok =
            (obj != null && getClass().equals(obj.getClass()));
        if (class_ok) {
            final  jp.co.prirevia.xmpp.annotation.generated.GetAccountInfoIqResponse_jp_co_prirevia_xmpp_account_IQ other =
                     (jp.co.prirevia.xmpp.annotation.generated.GetAccountInfoIqResponse_jp_co_prirevia_xmpp_account_IQ)obj;
            
            final boolean list_0_match = (java.util.Objects.equals(this.mName, other.mName));
            boolean match_0 = list_0_match;

            match_0 = match_0 && java.util.Objects.equals(this.mPhone, other.mPhone);

            match_0 = match_0 && java.util.Objects.equals(this.mEmail, other.mEmail);

            result = match_0;
        }

        return ( result );
    }

    @Override
    public int hashCode() {
        int result = 1;

        // Product of the non-null fields' hashes starting from 1, wrapping on int overflow. Equal
        // objects hash alike because equals checks the same fields.
        if (mName != null) result *= mName.hashCode();

        if (mPhone != null) result *= mPhone.hashCode();

        if (mEmail != null) result *= mEmail.hashCode();

        return ( result );
    }
}
