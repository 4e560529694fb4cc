package base;

import java.io.IOException;
import java.lang.reflect.Field;
import java.util.Locale;
import java.util.Map;

import org.jivesoftware.smack.packet.IQ;
import org.xmlpull.v1.XmlPullParser;
import org.xmlpull.v1.XmlPullParserException;

/** An IQ of the app's own XMPP services that parses its child element and writes it back. */
public abstract class BaseGroup extends IQ {

    public BaseGroup(String childElementName, String childElementNamespace) {
        super(childElementName, childElementNamespace);
    }

    public abstract void parseElement(XmlPullParser parser) throws XmlPullParserException, IOException;

    public abstract String toXmlString();

    /** Sets each text field mName of the request from the map's entry under its element's name. */
    public void initWithMap(Map<String, String> values) {
        for (Class<?> type = getClass(); type != BaseGroup.class; type = type.getSuperclass()) {
            for (Field field : type.getDeclaredFields()) {
                String element = field.getName().substring(1).toLowerCase(Locale.ROOT);
                if (field.getName().startsWith("m") && field.getType() == String.class && values.containsKey(element)) {
                    try {
                        field.set(this, values.get(element));
                    } catch (IllegalAccessException e) {
                        throw new IllegalStateException(e);
                    }
                }
            }
        }
    }
}
