/*
 * Smack extension provider that builds a case_update object by handing all the XML reading to the
 * extension class's parseElement.
 */
package jp.co.prirevia.xmpp.annotation.generated;

import java.io.IOException;

import app.emergency.EmgCaseDetails;

import org.jivesoftware.smack.SmackException;
import org.jivesoftware.smack.provider.ExtensionElementProvider;
import org.xmlpull.v1.XmlPullParser;
import org.xmlpull.v1.XmlPullParserException;

/**
 * [AUTO-GENERATED]
 *
 * Extension provider for 'case_update' elements.
 *
 * @see CaseUpdateExtension_jp_co_prirevia_xmpp_tracker_extension_Extension
 */

public class CaseUpdateExtension_jp_co_prirevia_xmpp_tracker_extension_ExtensionProvider extends ExtensionElementProvider<EmgCaseDetails> {

  public static final String NAMESPACE = "xmpp:join:group";

  public static final String ELEMENT_NAME = "case_update";

  @Override
  public EmgCaseDetails parse(XmlPullParser xpp, int initialDepth) throws XmlPullParserException, IOException, SmackException {
    CaseUpdateExtension_jp_co_prirevia_xmpp_tracker_extension_Extension ext = new CaseUpdateExtension_jp_co_prirevia_xmpp_tracker_extension_Extension();
    ext.parseElement(xpp);
    return ext;
  }
}
