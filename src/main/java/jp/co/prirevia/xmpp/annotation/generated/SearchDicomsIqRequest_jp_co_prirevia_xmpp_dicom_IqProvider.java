/*
 * Creates a SearchDicomsIqRequest_jp_co_prirevia_xmpp_dicom_IQ for each incoming search element in
 * the xmpp:join:media:dicom namespace and lets its parseElement fill the query fields, returning
 * the instance even when parsing stopped early.
 */
package jp.co.prirevia.xmpp.annotation.generated;

import java.io.IOException;

import org.jivesoftware.smack.SmackException;
import org.jivesoftware.smack.packet.IQ;
import org.jivesoftware.smack.provider.IQProvider;
import org.xmlpull.v1.XmlPullParser;
import org.xmlpull.v1.XmlPullParserException;

/**
 * Auto generated smack IQ provider.
 */
public class SearchDicomsIqRequest_jp_co_prirevia_xmpp_dicom_IqProvider extends IQProvider {

    public static final String ELEMENT_NAME = "search";
    public static final String NAMESPACE = "xmpp:join:media:dicom";

    @Override
    public IQ parse(XmlPullParser parser, int initialDepth) throws XmlPullParserException, IOException, SmackException
    {
        SearchDicomsIqRequest_jp_co_prirevia_xmpp_dicom_IQ iq = new SearchDicomsIqRequest_jp_co_prirevia_xmpp_dicom_IQ();
        iq.parseElement(parser);

        return iq;
    }
}
