/*
 * Provides the Smack IQ provider for xca_query_list result IQs in xmpp:join:exam. The response
 * class's static initializer registers it under these constants.
 */
package jp.co.prirevia.xmpp.annotation.generated;

/**
 * IQProvider that creates a {@link SearchMedicalRecordsIqResponse_jp_co_prirevia_xmpp_exam_iq_IQ}
 * instance and fills it by calling its parseElement method.
 */
public class SearchMedicalRecordsIqResponse_jp_co_prirevia_xmpp_exam_iq_IqProvider extends org.jivesoftware.smack.provider.IQProvider {
    public static final String ELEMENT_NAME = "xca_query_list";
    public static final String NAMESPACE = "xmpp:join:exam";
        
    @Override
    public org.jivesoftware.smack.packet.IQ parse(org.xmlpull.v1.XmlPullParser parser,
                                                      int initialDepth) throws org.xmlpull.v1.XmlPullParserException,
                                                                               java.io.IOException,
                                                                               org.jivesoftware.smack.SmackException {
        // initialDepth is not used. Because parseElement catches its own exceptions, a response is
        // returned even for malformed input.
        SearchMedicalRecordsIqResponse_jp_co_prirevia_xmpp_exam_iq_IQ obj = new SearchMedicalRecordsIqResponse_jp_co_prirevia_xmpp_exam_iq_IQ();
        obj.parseElement(parser);
        return obj;
    }
}
