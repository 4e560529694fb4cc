/*
 * Abstract serializable entity that holds a key, a value and an in-push flag; subclasses fill
 * these fields when parsing XML and write them back out as XML.
 */
package jp.co.prirevia.xmpp.i18n;

import entity.BaseEntity;

import java.io.IOException;
import java.io.Serializable;

import org.xmlpull.v1.XmlPullParser;
import org.xmlpull.v1.XmlPullParserException;

public abstract class I18nExtraElement extends BaseEntity implements Serializable {

    public String mKey;
    public String mValue;
    /**
     * Boxed, so it stays null until setInPush is called; a caller that unboxes the result of
     * getInPush before then gets a NullPointerException.
     */
    public Boolean mInPush;

    public String getKey() {
        return mKey;
    }

    public void setKey(String key) {
        mKey = key;
    }

    public String getValue() {
        return mValue;
    }

    public void setValue(String value) {
        mValue = value;
    }

    public Boolean getInPush() {
        return mInPush;
    }

    /**
     * Takes a primitive, so once the flag is set it cannot be put back to null.
     */
    public void setInPush(boolean in_push) {
        mInPush = in_push;
    }

    @Override
    public abstract void parseElement(XmlPullParser p)
            throws XmlPullParserException, IOException;

    @Override
    public abstract String toXmlString();
}
