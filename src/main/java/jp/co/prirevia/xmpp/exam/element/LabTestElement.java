/*
 * Base for a laboratory group element that stores the group name and a list of observation
 * elements behind ILaboratoryGroup, while subclasses implement XML parsing and output.
 */
package jp.co.prirevia.xmpp.exam.element;

import entity.BaseEntity;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import jp.co.prirevia.xmpp.exam.ILaboratoryGroup;
import jp.co.prirevia.xmpp.exam.IObservation;

import org.xmlpull.v1.XmlPullParser;
import org.xmlpull.v1.XmlPullParserException;

public abstract class LabTestElement extends BaseEntity implements ILaboratoryGroup
{
    public String mLaboratoryGroup;
    /**
     * Starts as an empty list, so getObx yields an empty list rather than null unless this field
     * is reassigned.
     */
    public List<ObservationElement> mObx = new ArrayList<ObservationElement>();

    @Override
    public String getLaboratoryGroup()
    {
        return mLaboratoryGroup;
    }

    @Override
    public List<IObservation> getObx()
    {
        // Copies mObx into a new list and wraps it, so callers get a read-only snapshot typed as
        // IObservation; later changes to mObx do not show in it.
        return Collections.unmodifiableList(new ArrayList<IObservation>(mObx));
    }

    @Override
    public abstract String toXmlString();

    @Override
    public abstract void parseElement(XmlPullParser parser) throws XmlPullParserException, IOException;
}
