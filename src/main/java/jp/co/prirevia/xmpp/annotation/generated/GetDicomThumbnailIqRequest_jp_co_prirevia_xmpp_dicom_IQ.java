/*
 * Maps a thumb IQ of type get in the xmpp:join:media:dicom namespace to and from three unqualified
 * children: mime, stored in mSize; media-id, in mMediaId; and tenantid, in mTenantId. parseElement
 * walks the attributes, then stepThrough passes every nested start tag to parseTag, which reads a
 * matched child's text with getText. getIQChildElementBuilder writes the non-null fields back
 * under the same child names. equals and hashCode depend on the same three fields.
 */
package jp.co.prirevia.xmpp.annotation.generated;

import app.client.core.xmpp.dicom.DicomThumbnailIq;

import common.content.xml.serial.ContentSerialiser;
import common.xml.parser.util.XmlParserUtil;

/**
 * Get IQ asking for a DICOM thumbnail.
 */
public final class GetDicomThumbnailIqRequest_jp_co_prirevia_xmpp_dicom_IQ 
                              extends DicomThumbnailIq {
    public static final java.lang.String ELEMENT_NAME = "thumb";

    public static final java.lang.String NAMESPACE = "xmpp:join:media:dicom";

    public GetDicomThumbnailIqRequest_jp_co_prirevia_xmpp_dicom_IQ() {
        super(ELEMENT_NAME, NAMESPACE);

        // Each new instance starts as a get request.
        setType(org.jivesoftware.smack.packet.IQ.Type.get);
    }
    /**
     * Returns the trimmed text under the current element, nested children's text included, and
     * leaves the parser on the element's end tag. The starting depth is saved so that deeper end
     * tags do not stop the loop. For media-id at depth 2 holding ' a', a child with 'b', then ' ',
     * the result is 'ab'.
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
     * Runs with the parser on a child start tag and stores the child only when the name matches
     * exactly and getNamespace gives the empty string. The mime child lands in mSize, and a
     * repeated child replaces the earlier value.
     */
    private void parseTag(final org.xmlpull.v1.XmlPullParser p)
                         throws org.xmlpull.v1.XmlPullParserException,
                                java.io.IOException {
        final java.lang.String ns   = getNamespace(p);
        final java.lang.String name = p.getName();

        if ("mime".equals(name) && "".equals(ns)) {
            mSize = getText(p);
        } else
        if ("media-id".equals(name) && "".equals(ns)) {
            mMediaId = getText(p);
        } else
        if ("tenantid".equals(name) && "".equals(ns)) {
            mTenantId = getText(p);
        } else
        {
            // Unlike the mapped branches, nothing here calls getText on the child, so
            // stepThrough's loop goes on from the child's start tag.
            ContentSerialiser.skip();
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
     * Begins on the thumb start tag and returns at its end tag or at end of document, calling
     * parseTag for each start tag met at any depth. With media-id holding m1 and tenantid holding
     * t1, parseTag stores m1 and leaves the parser on that child's end tag. It then stores t1, and
     * the thumb end tag at the starting depth ends the loop.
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
        // Attributes come first, since they are only readable while the parser is on the start
        // tag. Exceptions from either step are caught and not passed on, so the provider returns
        // this object with any fields set before the failure.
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

        // Closes the opening tag, then writes non-null fields in the order mime, media-id,
        // tenantid. mSize goes out under mime, matching how parseTag reads it back.
        xml.rightAngleBracket();

        if (mSize != null) {
            xml.element("mime", mSize.toString());
        }

        if (mMediaId != null) {
            xml.element("media-id", mMediaId.toString());
        }

        if (mTenantId != null) {
            xml.element("tenantid", mTenantId.toString());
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
        
        // The exact runtime class must match; after that only the three fields are compared, with
        // null equal to null. Base IQ data such as id and type is ignored.
        final boolean class_ok =
            (obj != null && getClass().equals(obj.getClass()));
        if (class_ok) {
            final  jp.co.prirevia.xmpp.annotation.generated.GetDicomThumbnailIqRequest_jp_co_prirevia_xmpp_dicom_IQ other =
                     (jp.co.prirevia.xmpp.annotation.generated.GetDicomThumbnailIqRequest_jp_co_prirevia_xmpp_dicom_IQ)obj;
            
            final boolean list_0_match = (java.util.Objects.equals(this.mSize, other.mSize));
            boolean match_0 = list_0_match;

            match_0 = match_0 && java.util.Objects.equals(this.mMediaId, other.mMediaId);

            match_0 = match_0 && java.util.Objects.equals(this.mTenantId, other.mTenantId);

            result = match_0;
        }

        return ( result );
    }

    @Override
    public int hashCode() {
        // Multiplies the hashes of non-null fields into 1, with int overflow wrapping. Field order
        // does not change the product, and equal objects hash alike since equals uses the same
        // fields.
        int result = 1;

        if (mSize != null) result *= mSize.hashCode();

        if (mMediaId != null) result *= mMediaId.hashCode();

        if (mTenantId != null) result *= mTenantId.hashCode();

        return ( result );
    }
}
