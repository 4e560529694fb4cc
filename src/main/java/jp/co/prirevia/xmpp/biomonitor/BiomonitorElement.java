/*
 * Stores the six biomonitor values named by IBiomonitor's attribute constants in public string
 * fields and hands them out through that interface's getters. Subclasses supply the XML side:
 * parseElement reads from an XmlPullParser and toXmlString produces the XML text.
 */
package jp.co.prirevia.xmpp.biomonitor;

import entity.BaseEntity;

import java.io.IOException;

import org.xmlpull.v1.XmlPullParser;
import org.xmlpull.v1.XmlPullParserException;

public abstract class BiomonitorElement extends BaseEntity implements IBiomonitor
{
    /**
     * Nothing here initialises or checks these fields, so each getter returns null until the field
     * is set directly or by a subclass's parser.
     */
    public String mTenantId;
    public String mPatientId;
    public String mStartDate;
    public String mLifeScopeId;
    public String mTenantName;
    public String mLifeScopeName;

    @Override
    public String getTenantId()
    {
        return mTenantId;
    }

    @Override
    public String getPatientId()
    {
        return mPatientId;
    }

    @Override
    public String getStartDate()
    {
        return mStartDate;
    }

    @Override
    public String getLifeScopeId()
    {
        return mLifeScopeId;
    }

    @Override
    public String getTenantName()
    {
        return mTenantName;
    }

    @Override
    public String getLifeScopeName()
    {
        return mLifeScopeName;
    }

    @Override
    public abstract String toXmlString();

    @Override
    public abstract void parseElement(XmlPullParser parser) throws XmlPullParserException, IOException;
}
