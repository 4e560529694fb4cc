/*
 * Smack IQ provider for the upload element in the xmpp:join:media:s3 namespace. parse creates an
 * empty GetMediaUploadUrlIqRequest_jp_co_prirevia_xmpp_media_IQ, passes the parser to its
 * parseElement, and returns it.
 */
package jp.co.prirevia.xmpp.annotation.generated;

import java.io.IOException;

import org.jivesoftware.smack.SmackException;
import org.jivesoftware.smack.packet.IQ;
import org.jivesoftware.smack.provider.IQProvider;
import org.xmlpull.v1.XmlPullParser;
import org.xmlpull.v1.XmlPullParserException;

public class GetMediaUploadUrlIqRequest_jp_co_prirevia_xmpp_media_IqProvider extends IQProvider {

    public static final String ELEMENT_NAME = "upload";

    public static final String NAMESPACE = "xmpp:join:media:s3";

    @Override
    public IQ parse(XmlPullParser paramXmlPullParser, int initialDepth) throws XmlPullParserException, IOException, SmackException {
        GetMediaUploadUrlIqRequest_jp_co_prirevia_xmpp_media_IQ iq = new GetMediaUploadUrlIqRequest_jp_co_prirevia_xmpp_media_IQ();
        iq.parseElement(paramXmlPullParser);
        return iq;
    }
}
