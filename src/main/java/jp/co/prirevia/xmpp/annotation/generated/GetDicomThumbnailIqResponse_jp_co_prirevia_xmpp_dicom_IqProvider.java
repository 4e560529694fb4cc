/*
 * Smack IQ provider for thumb results in the xmpp:join:media:dicom namespace. Each call makes a
 * fresh response object, lets parseElement fill it from the parser, and returns it. The response
 * class registers an instance of this provider when it is loaded.
 */
package jp.co.prirevia.xmpp.annotation.generated;

public class GetDicomThumbnailIqResponse_jp_co_prirevia_xmpp_dicom_IqProvider extends org.jivesoftware.smack.provider.IQProvider {
    public static final String ELEMENT_NAME = "thumb";
    public static final String NAMESPACE = "xmpp:join:media:dicom";

    /**
     * Parses an element, updates IQ object, returns it
     */
    @Override
    public org.jivesoftware.smack.packet.IQ parse(org.xmlpull.v1.XmlPullParser p, int initial) throws org.xmlpull.v1.XmlPullParserException, java.io.IOException, org.jivesoftware.smack.SmackException {
        final jp.co.prirevia.xmpp.annotation.generated.GetDicomThumbnailIqResponse_jp_co_prirevia_xmpp_dicom_IQ iq = new jp.co.prirevia.xmpp.annotation.generated.GetDicomThumbnailIqResponse_jp_co_prirevia_xmpp_dicom_IQ();
        iq.parseElement(p);
        return iq;
    }
}
