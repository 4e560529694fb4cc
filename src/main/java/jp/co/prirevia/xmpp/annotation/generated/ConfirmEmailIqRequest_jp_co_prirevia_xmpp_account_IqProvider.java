/*
 * Turns an incoming confirm IQ in the xmpp:join:account namespace into a confirm-email request.
 * The parse method creates an empty request and lets its parseElement read the "code" attribute
 * from the parser's current element.
 */
package jp.co.prirevia.xmpp.annotation.generated;

import java.io.IOException;

import org.jivesoftware.smack.SmackException;
import org.jivesoftware.smack.packet.IQ;
import org.jivesoftware.smack.provider.IQProvider;
import org.xmlpull.v1.XmlPullParser;
import org.xmlpull.v1.XmlPullParserException;

public class ConfirmEmailIqRequest_jp_co_prirevia_xmpp_account_IqProvider extends IQProvider {
  public static final String ELEMENT_NAME = "confirm";
  public static final String NAMESPACE = "xmpp:join:account";

  @Override
  public IQ parse(XmlPullParser parser, int initialDepth)
          throws XmlPullParserException, IOException, SmackException {
    // initialDepth goes unused. The request's parseElement tracks depth itself and catches its own
    // parse errors, so an instance is returned even for malformed content.
    ConfirmEmailIqRequest_jp_co_prirevia_xmpp_account_IQ type = new ConfirmEmailIqRequest_jp_co_prirevia_xmpp_account_IQ();
    type.parseElement(parser);
    return type;
  }
}
