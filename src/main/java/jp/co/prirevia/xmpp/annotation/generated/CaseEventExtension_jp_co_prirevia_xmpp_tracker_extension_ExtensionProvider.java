/*
 * Lets Smack turn an incoming emergency_event element into an EmergencyEventRecord by creating a
 * fresh extension instance and letting its parseElement fill it.
 */
package jp.co.prirevia.xmpp.annotation.generated;

import java.io.IOException;

import app.emergency.EmergencyEventRecord;

import org.jivesoftware.smack.SmackException;
import org.jivesoftware.smack.provider.ExtensionElementProvider;
import org.xmlpull.v1.XmlPullParser;
import org.xmlpull.v1.XmlPullParserException;

public class CaseEventExtension_jp_co_prirevia_xmpp_tracker_extension_ExtensionProvider extends ExtensionElementProvider<EmergencyEventRecord> {
   /**
    * The ELEMENT name.
    */
   public static final String ELEMENT_NAME = "emergency_event";

    /**
    * The NAMESPACE URI.
    */
    public static final String NAMESPACE = "xmpp:join:tracker";

    /**
     * initialDepth is unused, because parseElement stops at the end tag matching the parser's
     * current depth. Since parseElement swallows parse errors, this returns a possibly partial
     * instance rather than throwing.
     */
    @Override
    public EmergencyEventRecord parse(XmlPullParser parser, int initialDepth)
            throws XmlPullParserException, IOException, SmackException {
        CaseEventExtension_jp_co_prirevia_xmpp_tracker_extension_Extension element = new CaseEventExtension_jp_co_prirevia_xmpp_tracker_extension_Extension();

        element.parseElement(parser);

        return element;
    }

}
