/*
 * Turns an incoming contacts IQ into a new instance of the response IQ class through its
 * parseElement, ignoring initialDepth; the response class's static block registers this provider.
 */
package jp.co.prirevia.xmpp.annotation.generated;

import java.io.IOException;

import org.jivesoftware.smack.SmackException;
import org.jivesoftware.smack.packet.IQ;
import org.jivesoftware.smack.provider.IQProvider;
import org.xmlpull.v1.XmlPullParser;
import org.xmlpull.v1.XmlPullParserException;

public class GetUsersIqResponse_jp_co_prirevia_xmpp_user_IqProvider extends IQProvider {
  public static final String ELEMENT_NAME = "contacts";
  public static final String NAMESPACE = "xmpp:join:account";

  @Override
  public IQ parse(XmlPullParser parser, int initialDepth) throws XmlPullParserException,
      IOException, SmackException {
    final GetUsersIqResponse_jp_co_prirevia_xmpp_user_IQ iq = new GetUsersIqResponse_jp_co_prirevia_xmpp_user_IQ();
    // Exceptions inside parseElement are caught there, so this always returns the instance it
    // created.
    iq.parseElement(parser);
    return iq;
  }
}
