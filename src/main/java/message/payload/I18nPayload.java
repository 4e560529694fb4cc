/*
 * Builds a payload from a templated notification by keeping its extras list and template name.
 * getExtension hands back the notification itself, and getBody turns the extras into JSON with
 * Gson.
 */
package message.payload;

import java.io.InputStream;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

import jp.co.prirevia.xmpp.i18n.I18nExtraElement;

import org.jivesoftware.smack.packet.ExtensionElement;

import app.xmpp.notification.TemplatedNotification;
import com.google.gson.Gson;

/**
 * Payload for an i18n notification. The body is the extras' key/value pairs as a JSON object, and
 * the last value wins when a key repeats.
 */
public class I18nPayload implements ExtensionPayload{
    public final ArrayList<I18nExtraElement> extras ;
    public TemplatedNotification extension;
    public String templateName;
    @Override
    public InputStream openStream() {
        return null;
    }

    @Override
    public String getBody() {
        // A HashMap is used, so the key order in the JSON need not follow the order of the extras.
        Map<String,String> elements = new HashMap<>();
        for(I18nExtraElement extra : extras){
            elements.put(extra.getKey(),extra.getValue());
        }
        Gson gson = new Gson();
        return gson.toJson(elements);
    }

    @Override
    public String getName() {
        return "i18";
    }

    @Override
    public ExtensionElement getExtension() {
        return extension;
    }

    @Override
    public String getType() {
        return "i18n";
    }

    /**
     * The no-argument form leaves extension and templateName null. In that case getExtension
     * returns null, and getBody yields {} until extras are added.
     */
    public I18nPayload(){
        extras = new ArrayList<>();
        new ArrayList<>();
    }

    public I18nPayload(TemplatedNotification extension){
        this.extension = extension;
        this.extras = extension.getExtras();
        this.templateName = this.extension.getTemplateName();
        this.extension.getTemplateArg();

    }
}
