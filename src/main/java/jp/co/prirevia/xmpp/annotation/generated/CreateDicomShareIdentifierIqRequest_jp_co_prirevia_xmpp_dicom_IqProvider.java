/*
 * Turns an incoming share IQ in the xmpp:join:media:dicom namespace into a share-identifier
 * request. Its parseElement fills mUuid and mTenantId from the "media-id" and "tenantid" child
 * elements that declare no namespace of their own.
 */
package jp.co.prirevia.xmpp.annotation.generated;

import java.io.IOException;

import org.jivesoftware.smack.SmackException;
import org.jivesoftware.smack.packet.IQ;
import org.jivesoftware.smack.provider.IQProvider;
import org.xmlpull.v1.XmlPullParser;
import org.xmlpull.v1.XmlPullParserException;

public class CreateDicomShareIdentifierIqRequest_jp_co_prirevia_xmpp_dicom_IqProvider extends IQProvider {
  public static final String ELEMENT_NAME = "share";
  public static final String NAMESPACE = "xmpp:join:media:dicom";

  @Override
  public IQ parse(XmlPullParser parser, int initialDepth)
          throws XmlPullParserException, IOException, SmackException {
    // Uses the same element name and namespace as the response provider, so which provider handles
    // a share IQ depends on which one is registered for that pair.
    CreateDicomShareIdentifierIqRequest_jp_co_prirevia_xmpp_dicom_IQ type = new CreateDicomShareIdentifierIqRequest_jp_co_prirevia_xmpp_dicom_IQ();
    type.parseElement(parser);
    return type;
  }
}
