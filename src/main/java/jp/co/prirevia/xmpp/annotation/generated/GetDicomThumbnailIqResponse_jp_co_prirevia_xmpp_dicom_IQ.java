/*
 * Maps a thumb result in the xmpp:join:media:dicom namespace to and from three unqualified
 * children, mime, thumb and media-id, kept in mMime, mThumb and mMediaId. The IQ's own start tag
 * is never passed to parseTag, because stepThrough begins after it, so a nested thumb child is
 * handled like any other field. The static block registers the response provider. parseElement,
 * stepThrough, parseTag and getText fill the fields, and getIQChildElementBuilder writes them
 * back.
 */
package jp.co.prirevia.xmpp.annotation.generated;

import app.client.core.xmpp.dicom.DicomThumbnailResultIq;

import common.content.xml.serial.ContentSerialiser;
import common.xml.parser.util.XmlParserUtil;

/**
 * Result IQ carrying a DICOM thumbnail; registers its own provider when the class is loaded.
 */
public final class GetDicomThumbnailIqResponse_jp_co_prirevia_xmpp_dicom_IQ 
                              extends DicomThumbnailResultIq {
    public static final java.lang.String ELEMENT_NAME = "thumb";

    public static final java.lang.String NAMESPACE = "xmpp:join:media:dicom";

    static {
        // Runs once at class initialisation. After that, Smack's ProviderManager maps the thumb
        // element in this namespace to the response provider.
        final jp.co.prirevia.xmpp.annotation.generated.GetDicomThumbnailIqResponse_jp_co_prirevia_xmpp_dicom_IqProvider iqProvider = new jp.co.prirevia.xmpp.annotation.generated.GetDicomThumbnailIqResponse_jp_co_prirevia_xmpp_dicom_IqProvider();
        org.jivesoftware.smack.provider.ProviderManager.addIQProvider(ELEMENT_NAME, NAMESPACE, iqProvider);
    }

    public GetDicomThumbnailIqResponse_jp_co_prirevia_xmpp_dicom_IQ() {
        super(ELEMENT_NAME, NAMESPACE);

        setType(org.jivesoftware.smack.packet.IQ.Type.result);
    }
    /**
     * Returns trimmed text gathered from every TEXT event up to the end tag at or above the
     * starting depth, so text in nested children counts too, and leaves the parser on that end
     * tag. For a thumb child at depth 2 holding ' x', a child with 'y', then a line break, the
     * result is 'xy'.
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
     * With the parser on a child start tag, stores its text only if the name matches and
     * getNamespace is empty. A second child of the same name overwrites the first.
     */
    private void parseTag(final org.xmlpull.v1.XmlPullParser p)
                         throws org.xmlpull.v1.XmlPullParserException,
                                java.io.IOException {
        final java.lang.String ns   = getNamespace(p);
        final java.lang.String name = p.getName();

        if ("mime".equals(name) && "".equals(ns)) {
            mMime = getText(p);
        } else
        if ("thumb".equals(name) && "".equals(ns)) {
            mThumb = getText(p);
        } else
        if ("media-id".equals(name) && "".equals(ns)) {
            mMediaId = getText(p);
        } else
        {
            // Unmapped children get no getText call here, unlike the three mapped ones.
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
     * Begins on the result's start tag and ends at the matching end tag or end of document. For a
     * result holding mime with image/jpeg and thumb with d1, parseTag sets mMime and leaves the
     * parser on the mime end tag. The next start tag then sets mThumb, and the outer end tag at
     * the starting depth returns.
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
        // Attributes are read while the parser is still on the start tag. Any exception is caught
        // and swallowed, so the returned object keeps the fields set before it.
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

        // Closes the opening tag and writes non-null fields in the order mime, thumb, media-id.
        // With only mThumb set, the result element holds a single thumb child.
        xml.rightAngleBracket();

        if (mMime != null) {
            xml.element("mime", mMime.toString());
        }

        if (mThumb != null) {
            xml.element("thumb", mThumb.toString());
        }

        if (mMediaId != null) {
            xml.element("media-id", mMediaId.toString());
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
        
        // Only an object of exactly this class can match; then the three fields are compared with
        // Objects.equals, so nulls match nulls.
        final boolean class_ok =
            (obj != null && getClass().equals(obj.getClass()));
        if (class_ok) {
            final  jp.co.prirevia.xmpp.annotation.generated.GetDicomThumbnailIqResponse_jp_co_prirevia_xmpp_dicom_IQ other =
                     (jp.co.prirevia.xmpp.annotation.generated.GetDicomThumbnailIqResponse_jp_co_prirevia_xmpp_dicom_IQ)obj;
            
            final boolean list_0_match = (java.util.Objects.equals(this.mMime, other.mMime));
            boolean match_0 = list_0_match;

            match_0 = match_0 && java.util.Objects.equals(this.mThumb, other.mThumb);

            match_0 = match_0 && java.util.Objects.equals(this.mMediaId, other.mMediaId);

            result = match_0;
        }

        return ( result );
    }

    @Override
    public int hashCode() {
        // Starts at 1 and multiplies in each non-null field's hash, wrapping on overflow. Equal
        // objects give equal results because the same fields drive both methods.
        int result = 1;

        if (mMime != null) result *= mMime.hashCode();

        if (mThumb != null) result *= mThumb.hashCode();

        if (mMediaId != null) result *= mMediaId.hashCode();

        return ( result );
    }
}
