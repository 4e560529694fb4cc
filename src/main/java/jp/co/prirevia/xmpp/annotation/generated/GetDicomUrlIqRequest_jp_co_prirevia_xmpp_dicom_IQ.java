/*
 * Maps a media IQ of type get in the xmpp:join:media:dicom namespace to and from four unqualified
 * children, uuid, type, media-id and tenantid, kept in mUuid, mType, mMediaId and mTenantId.
 * parseElement walks the start tag's attributes, then stepThrough gives every nested start tag to
 * parseTag, which stores a matched child's text as read by getText. getIQChildElementBuilder
 * writes the non-null fields back in that order, and equals and hashCode rest on the same four
 * fields.
 */
package jp.co.prirevia.xmpp.annotation.generated;

import app.client.core.xmpp.dicom.DicomUrlIq;

import common.content.xml.serial.ContentSerialiser;
import common.xml.parser.util.XmlParserUtil;

/**
 * Get IQ asking for a DICOM media URL.
 */
public final class GetDicomUrlIqRequest_jp_co_prirevia_xmpp_dicom_IQ 
                              extends DicomUrlIq {
    public static final java.lang.String ELEMENT_NAME = "media";

    public static final java.lang.String NAMESPACE = "xmpp:join:media:dicom";

    public GetDicomUrlIqRequest_jp_co_prirevia_xmpp_dicom_IQ() {
        super(ELEMENT_NAME, NAMESPACE);

        // The IQ type set here is separate from the type child kept in mType; every new instance
        // starts as get.
        setType(org.jivesoftware.smack.packet.IQ.Type.get);
    }
    /**
     * Gathers every TEXT event until the end tag at or above the starting depth, then trims, so
     * nested children's text is included and the parser is left on the element's end tag. For uuid
     * at depth 2 holding ' u', a child with '1', then ' ', the result is 'u1'.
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
     * Needs the parser on a child start tag. A child is stored only when its name matches and
     * getNamespace returns the empty string, and the last of several same-named children wins.
     */
    private void parseTag(final org.xmlpull.v1.XmlPullParser p)
                         throws org.xmlpull.v1.XmlPullParserException,
                                java.io.IOException {
        final java.lang.String ns   = getNamespace(p);
        final java.lang.String name = p.getName();

        if ("uuid".equals(name) && "".equals(ns)) {
            mUuid = getText(p);
        } else
        if ("type".equals(name) && "".equals(ns)) {
            mType = getText(p);
        } else
        if ("media-id".equals(name) && "".equals(ns)) {
            mMediaId = getText(p);
        } else
        if ("tenantid".equals(name) && "".equals(ns)) {
            mTenantId = getText(p);
        } else
        {
            // No getText call is made for an unmapped child, unlike the four mapped ones.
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
     * Runs from the media start tag until its end tag or end of document, passing each start tag
     * at any depth to parseTag. With uuid u1 and then type dcm, mUuid becomes u1, the parser rests
     * on that child's end tag, and mType becomes dcm. The media end tag at the starting depth then
     * returns.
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
        // Attributes must be walked before stepThrough moves the parser off the start tag.
        // Exceptions are caught and not rethrown, leaving any fields set so far.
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

        // Closes the opening tag, then writes non-null fields in the order uuid, type, media-id,
        // tenantid. With only mMediaId and mTenantId set, just those two children appear.
        xml.rightAngleBracket();

        if (mUuid != null) {
            xml.element("uuid", mUuid.toString());
        }

        if (mType != null) {
            xml.element("type", mType.toString());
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
        
        // Same runtime class required, then all four fields compared with Objects.equals;
        // inherited IQ data such as id and type does not count.
        final boolean class_ok =
            (obj != null && getClass().equals(obj.getClass()));
        if (class_ok) {
            final  jp.co.prirevia.xmpp.annotation.generated.GetDicomUrlIqRequest_jp_co_prirevia_xmpp_dicom_IQ other =
                     (jp.co.prirevia.xmpp.annotation.generated.GetDicomUrlIqRequest_jp_co_prirevia_xmpp_dicom_IQ)obj;
            
            final boolean list_0_match = (java.util.Objects.equals(this.mUuid, other.mUuid));
            boolean match_0 = list_0_match;

            match_0 = match_0 && java.util.Objects.equals(this.mType, other.mType);

            match_0 = match_0 && java.util.Objects.equals(this.mMediaId, other.mMediaId);

            match_0 = match_0 && java.util.Objects.equals(this.mTenantId, other.mTenantId);

            result = match_0;
        }

        return ( result );
    }

    @Override
    public int hashCode() {
        // Multiplies non-null field hashes into 1, wrapping on overflow. Field order does not
        // change the product, and it stays consistent with equals over the same four fields.
        int result = 1;

        if (mUuid != null) result *= mUuid.hashCode();

        if (mType != null) result *= mType.hashCode();

        if (mMediaId != null) result *= mMediaId.hashCode();

        if (mTenantId != null) result *= mTenantId.hashCode();

        return ( result );
    }
}
