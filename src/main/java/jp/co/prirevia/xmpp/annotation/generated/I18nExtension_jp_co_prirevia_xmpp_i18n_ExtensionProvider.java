/*
 * Gives Smack a parser for the i18n element: each call creates a new extension object and has it
 * read itself from the parser.
 */
package jp.co.prirevia.xmpp.annotation.generated;

import app.xmpp.notification.TemplatedNotification;

import java.io.IOException;

import org.jivesoftware.smack.SmackException;
import org.jivesoftware.smack.provider.ExtensionElementProvider;
import org.xmlpull.v1.XmlPullParser;
import org.xmlpull.v1.XmlPullParserException;

@SuppressWarnings("unused")
public class I18nExtension_jp_co_prirevia_xmpp_i18n_ExtensionProvider extends ExtensionElementProvider<TemplatedNotification> {

    public static final String NAMESPACE = "xmpp:join:i18n";
    public static final String ELEMENT_NAME = "i18n";

    @Override
    public TemplatedNotification parse(XmlPullParser pp, int i) throws XmlPullParserException, IOException, SmackException {
        // The int argument is not read; parseElement moves the parser through the element itself.
        I18nExtension_jp_co_prirevia_xmpp_i18n_Extension e = new I18nExtension_jp_co_prirevia_xmpp_i18n_Extension();
        e.parseElement(pp);
        return e;
    }

}
