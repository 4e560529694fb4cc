/*
 * Smack IQ provider for thumb elements in the xmpp:join:media:dicom namespace. Each call builds a
 * new thumbnail request, has its parseElement consume the element from the parser, and returns it,
 * keeping no state between calls.
 */
package jp.co.prirevia.xmpp.annotation.generated;

public class GetDicomThumbnailIqRequest_jp_co_prirevia_xmpp_dicom_IqProvider extends org.jivesoftware.smack.provider.IQProvider {
    public static final String ELEMENT_NAME = "thumb";
    public static final String NAMESPACE = "xmpp:join:media:dicom";

    /**
     * Parses an element, updates IQ object, returns it
     */
    @Override
    public org.jivesoftware.smack.packet.IQ parse(org.xmlpull.v1.XmlPullParser p, int initial) throws org.xmlpull.v1.XmlPullParserException, java.io.IOException, org.jivesoftware.smack.SmackException {
        final jp.co.prirevia.xmpp.annotation.generated.GetDicomThumbnailIqRequest_jp_co_prirevia_xmpp_dicom_IQ iq = new jp.co.prirevia.xmpp.annotation.generated.GetDicomThumbnailIqRequest_jp_co_prirevia_xmpp_dicom_IQ();
        iq.parseElement(p);
        return iq;
    }
}
