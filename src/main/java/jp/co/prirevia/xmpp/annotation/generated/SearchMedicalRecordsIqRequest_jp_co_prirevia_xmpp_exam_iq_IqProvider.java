/*
 * Provides the Smack IQ provider for xca_query_list in xmpp:join:exam; its constants hold the same
 * values as the request IQ class.
 */
package jp.co.prirevia.xmpp.annotation.generated;

/**
 * IQProvider that creates a {@link SearchMedicalRecordsIqRequest_jp_co_prirevia_xmpp_exam_iq_IQ}
 * instance and fills it by calling its parseElement method.
 */
public class SearchMedicalRecordsIqRequest_jp_co_prirevia_xmpp_exam_iq_IqProvider extends org.jivesoftware.smack.provider.IQProvider {
    public static final String ELEMENT_NAME = "xca_query_list";
    public static final String NAMESPACE = "xmpp:join:exam";
        
    @Override
    public org.jivesoftware.smack.packet.IQ parse(org.xmlpull.v1.XmlPullParser parser,
                                                      int initialDepth) throws org.xmlpull.v1.XmlPullParserException,
                                                                               java.io.IOException,
                                                                               org.jivesoftware.smack.SmackException {
        // initialDepth is not used. parseElement catches its own errors, so this returns an object
        // even for malformed input.
        SearchMedicalRecordsIqRequest_jp_co_prirevia_xmpp_exam_iq_IQ obj = new SearchMedicalRecordsIqRequest_jp_co_prirevia_xmpp_exam_iq_IQ();
        obj.parseElement(parser);
        return obj;
    }
}
