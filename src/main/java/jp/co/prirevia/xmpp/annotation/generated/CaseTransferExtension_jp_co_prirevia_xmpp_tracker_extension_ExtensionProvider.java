/*
 * Smack extension provider that turns an incoming case_transfer element into an object by handing
 * all the reading to the extension class's parseElement.
 */
package jp.co.prirevia.xmpp.annotation.generated;

import java.io.IOException;

import app.emergency.EmgCaseTransferBase;

import org.jivesoftware.smack.SmackException;
import org.jivesoftware.smack.provider.ExtensionElementProvider;
import org.xmlpull.v1.XmlPullParser;
import org.xmlpull.v1.XmlPullParserException;

/**
 * [AUTO-GENERATED]
 *
 * Extension provider for 'case_transfer' elements.
 *
 * @see CaseTransferExtension_jp_co_prirevia_xmpp_tracker_extension_Extension
 */

public class CaseTransferExtension_jp_co_prirevia_xmpp_tracker_extension_ExtensionProvider extends ExtensionElementProvider<EmgCaseTransferBase> {

  public static final String NAMESPACE = "xmpp:join:group";

  public static final String ELEMENT_NAME = "case_transfer";

  @Override
  public EmgCaseTransferBase parse(XmlPullParser xpp, int initialDepth) throws XmlPullParserException, IOException, SmackException {
    CaseTransferExtension_jp_co_prirevia_xmpp_tracker_extension_Extension ext = new CaseTransferExtension_jp_co_prirevia_xmpp_tracker_extension_Extension();
    ext.parseElement(xpp);
    return ext;
  }
}
