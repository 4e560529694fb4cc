/*
 * Abstract serializable entity that carries two tenant identifier strings, idv5 and legacyId, with
 * plain accessors; subclasses read them from XML and write them back out.
 */
package jp.co.prirevia.xmpp.tracker.element;

import entity.BaseEntity;

import java.io.IOException;
import java.io.Serializable;

import org.xmlpull.v1.XmlPullParser;
import org.xmlpull.v1.XmlPullParserException;

public abstract class TenantIdElement extends BaseEntity implements Serializable {
    /**
     * The two ids are set independently, and nothing here requires either one to be present or
     * non-null.
     */
    public String idv5;
    public String legacyId;

    public String getIdv5() {
        return idv5;
    }

    public void setIdv5(String idv5) {
        this.idv5 = idv5;
    }

    public String getLegacyId() {
        return legacyId;
    }

    public void setLegacyId(String legacyId) {
        this.legacyId = legacyId;
    }

    @Override
    public abstract void parseElement(XmlPullParser p)
            throws XmlPullParserException, IOException;

    @Override
    public abstract String toXmlString();
}
