/*
 * Smack IQ provider for upload in xmpp:join:media:s3 that produces the result form. parse creates
 * a fresh GetMediaUploadUrlIqResponse_jp_co_prirevia_xmpp_media_IQ, and its parseElement reads
 * source and media-id from the parser.
 */
package jp.co.prirevia.xmpp.annotation.generated;

import java.io.IOException;

import org.jivesoftware.smack.SmackException;
import org.jivesoftware.smack.packet.IQ;
import org.jivesoftware.smack.provider.IQProvider;
import org.xmlpull.v1.XmlPullParser;
import org.xmlpull.v1.XmlPullParserException;

public class GetMediaUploadUrlIqResponse_jp_co_prirevia_xmpp_media_IqProvider extends IQProvider {

    public static final String ELEMENT_NAME = "upload";

    public static final String NAMESPACE = "xmpp:join:media:s3";

    @Override
    public IQ parse(XmlPullParser paramXmlPullParser, int initialDepth) throws XmlPullParserException, IOException, SmackException {
        GetMediaUploadUrlIqResponse_jp_co_prirevia_xmpp_media_IQ iq = new GetMediaUploadUrlIqResponse_jp_co_prirevia_xmpp_media_IQ();
        iq.parseElement(paramXmlPullParser);
        return iq;
    }
}
