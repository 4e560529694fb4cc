/*
 * Smack extension provider that turns a case_register element in the xmpp:join:group namespace
 * into a filled extension object. All reading is left to that object's parseElement.
 */
package jp.co.prirevia.xmpp.annotation.generated;

import java.io.IOException;

import app.emergency.EmgCaseFields;

import org.jivesoftware.smack.SmackException;
import org.jivesoftware.smack.provider.ExtensionElementProvider;
import org.xmlpull.v1.XmlPullParser;
import org.xmlpull.v1.XmlPullParserException;

public class CaseRegisterExtension_jp_co_prirevia_xmpp_tracker_extension_ExtensionProvider
    extends ExtensionElementProvider<EmgCaseFields>
{

    public final static String ELEMENT_NAME = "case_register";

    public final static String NAMESPACE = "xmpp:join:group";

    /**
     * initialDepth is not used. Since parseElement logs and swallows every exception, malformed
     * content yields a partly filled object rather than an exception.
     */
    @Override
    public EmgCaseFields parse(XmlPullParser parser, int initialDepth)
        throws XmlPullParserException,
            IOException,
            SmackException
    {
        CaseRegisterExtension_jp_co_prirevia_xmpp_tracker_extension_Extension result
            = new CaseRegisterExtension_jp_co_prirevia_xmpp_tracker_extension_Extension();
        result.parseElement(parser);
        return result;
    }
}
