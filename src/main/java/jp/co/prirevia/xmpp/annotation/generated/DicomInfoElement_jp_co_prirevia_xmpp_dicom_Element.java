/*
 * Maps a dicom XML element with thirteen text-valued children to and from the inherited string
 * fields. parseElement first runs setAttributes, then stepThrough walks every start tag below the
 * element, and parseTag stores each recognised child's trimmed text, read by getText, into its
 * field. toXmlString writes the same children back in a fixed order and skips null fields. equals
 * and hashCode cover the same thirteen fields, so instances parsed from identical children compare
 * equal and hash alike.
 */
package jp.co.prirevia.xmpp.annotation.generated;

import java.io.IOException;
import java.util.Objects;

import jp.co.prirevia.xmpp.dicom.DicomInfoElement;

import org.xmlpull.v1.XmlPullParser;
import org.xmlpull.v1.XmlPullParserException;

import common.xml.parser.util.XmlParserUtil;
import common.content.xml.serial.ContentSerialiser;

public final class DicomInfoElement_jp_co_prirevia_xmpp_dicom_Element extends DicomInfoElement
{
    /**
     * Root tag name used only when writing in toXmlString; parseElement does not compare the
     * current tag against it.
     */
    public static final String ELEMENT_NAME = "dicom";
    public static final String NAMESPACE    = "";


    /**
     * Collects the text of the element the parser is on and returns it trimmed, e.g. <num> 12
     * </num> gives "12". It consumes events up to and including that element's end tag, so the
     * caller resumes after the child.
     */
    private String getText(XmlPullParser parser) throws XmlPullParserException, IOException
    {
        StringBuilder buffer        = new StringBuilder();
        final int     originalDepth = parser.getDepth();

        while(true)
        {
            final int eventType = parser.next();

            // At an END_TAG the depth equals that of its start tag, so only this element's own end
            // tag (or end of input) stops the loop. End tags of nested children sit deeper and
            // pass through.
            if((XmlPullParser.END_DOCUMENT == eventType || XmlPullParser.END_TAG == eventType) && originalDepth >= parser.getDepth())
            {
                return buffer.toString().trim();
            }

            // Text inside nested children is appended too, so <a>x<b>y</b></a> yields "xy".
            if(XmlPullParser.TEXT == parser.getEventType())
            {
                buffer.append(parser.getText());
            }
        }
    }

    /**
     * Called with the parser on a child start tag. A child matches only when its local name fits
     * and getNamespace returns an empty string. A repeated child overwrites the value stored for
     * the earlier one.
     */
    private void parseTag(XmlPullParser parser) throws XmlPullParserException, IOException
    {
        final String prefix = getNamespace(parser);
        final String name   = parser.getName();

        if("studytime".equals(name) && "".equals(prefix))
        {
            mStudyTime = getText(parser);
        }
        else if("accession".equals(name) && "".equals(prefix))
        {
            mAccession = getText(parser);
        }
        else if("studydate".equals(name) && "".equals(prefix))
        {
            mStudyDate = getText(parser);
        }
        else if("modality".equals(name) && "".equals(prefix))
        {
            mModality = getText(parser);
        }
        else if("media-id".equals(name) && "".equals(prefix))
        {
            mMediaId = getText(parser);
        }
        else if("createdat".equals(name) && "".equals(prefix))
        {
            mCreateDate = getText(parser);
        }
        else if("patientid".equals(name) && "".equals(prefix))
        {
            mPatientId = getText(parser);
        }
        else if("patientsex".equals(name) && "".equals(prefix))
        {
            mPatientSex = getText(parser);
        }
        else if("num".equals(name) && "".equals(prefix))
        {
            mNumberOfImages = getText(parser);
        }
        else if("patientname".equals(name) && "".equals(prefix))
        {
            mPatientName = getText(parser);
        }
        else if("patientbirth".equals(name) && "".equals(prefix))
        {
            mPatientBirth = getText(parser);
        }
        else if("patientage".equals(name) && "".equals(prefix))
        {
            mPatientAge = getText(parser);
        }
        else if("bodypart".equals(name) && "".equals(prefix))
        {
            mBodyPart = getText(parser);
        }
        else
        {
            // An unmatched tag is reported but not consumed, so stepThrough goes on to visit its
            // children as if they were direct children of the element.
            ContentSerialiser.reportUnexpected();
        }
    }

    private void setAttributes(XmlPullParser parser)
    {
        // no attributes are mapped for this element
        for(int i = 0;
            i < parser.getAttributeCount();
            i = XmlParserUtil.advance(parser, i, i, i, 1))
        {
        }
    }

    /**
     * Walks the events below the element's start tag and hands each START_TAG to parseTag. It
     * stops at the element's own end tag, found by comparing depths as getText does, and leaves
     * the parser there.
     */
    private void stepThrough(XmlPullParser parser) throws XmlPullParserException, IOException
    {
        final int originalDepth = parser.getDepth();

        while(true)
        {
            final int eventType = parser.next();

            if((XmlPullParser.END_DOCUMENT == eventType || XmlPullParser.END_TAG == eventType) && originalDepth >= parser.getDepth())
            {
                break;
            }
            else if(XmlPullParser.START_TAG == parser.getEventType() || XmlPullParser.START_DOCUMENT == parser.getEventType())
            {
                parseTag(parser);
            }
        }
    }

    @Override public boolean equals(Object other)
    {
        boolean result = false;

        // Requires the exact same runtime class, so a plain DicomInfoElement or another subclass
        // never equals this one even with identical fields.
        if((null != other) && DicomInfoElement_jp_co_prirevia_xmpp_dicom_Element.class.equals(other.getClass()))
        {
            final DicomInfoElement that = (DicomInfoElement_jp_co_prirevia_xmpp_dicom_Element) other;

            // Objects.equals treats two null fields as equal, which matches hashCode skipping null
            // fields.
            result = (Objects.equals(mStudyTime, that.mStudyTime) && Objects.equals(mAccession, that.mAccession) && Objects.equals(mStudyDate, that.mStudyDate) && Objects.equals(mModality, that.mModality) && Objects.equals(mMediaId, that.mMediaId) && Objects.equals(mCreateDate, that.mCreateDate) && Objects.equals(mPatientId, that.mPatientId) && Objects.equals(mPatientSex, that.mPatientSex) && Objects.equals(mNumberOfImages, that.mNumberOfImages) && Objects.equals(mPatientName, that.mPatientName) && Objects.equals(mPatientBirth, that.mPatientBirth) && Objects.equals(mPatientAge, that.mPatientAge) && Objects.equals(mBodyPart, that.mBodyPart));
        }

        return result;
    }

    /**
     * Returns an empty string when the namespace count declared at the current depth equals the
     * count from XmlParserUtil.defaultNamespaceCount. Otherwise it returns the parser's namespace
     * for the current element. parseTag only accepts children for which this returns an empty
     * string.
     */
    public String getNamespace(XmlPullParser parser) throws XmlPullParserException, IOException
    {
        final int depth          = parser.getDepth();
        final int namespaceCount = parser.getNamespaceCount(depth);

        if(namespaceCount == XmlParserUtil.defaultNamespaceCount(parser, -1))
        {
            return ("");
        }

        return (parser.getNamespace());
    }

    /**
     * Multiplies together the hash codes of the non-null fields, starting from 1. With every field
     * null the result is 1, and with only modality and bodypart set it is their two hash codes
     * multiplied together.
     */
    @Override public int hashCode()
    {
        int result = 1;

        if(null != mStudyTime)
        {
            result *= mStudyTime.hashCode();
        }

        if(null != mAccession)
        {
            result *= mAccession.hashCode();
        }

        if(null != mStudyDate)
        {
            result *= mStudyDate.hashCode();
        }

        if(null != mModality)
        {
            result *= mModality.hashCode();
        }

        if(null != mMediaId)
        {
            result *= mMediaId.hashCode();
        }

        if(null != mCreateDate)
        {
            result *= mCreateDate.hashCode();
        }

        if(null != mPatientId)
        {
            result *= mPatientId.hashCode();
        }

        if(null != mPatientSex)
        {
            result *= mPatientSex.hashCode();
        }

        if(null != mNumberOfImages)
        {
            result *= mNumberOfImages.hashCode();
        }

        if(null != mPatientName)
        {
            result *= mPatientName.hashCode();
        }

        if(null != mPatientBirth)
        {
            result *= mPatientBirth.hashCode();
        }

        if(null != mPatientAge)
        {
            result *= mPatientAge.hashCode();
        }

        if(null != mBodyPart)
        {
            result *= mBodyPart.hashCode();
        }

        return (result);
    }

    /**
     * Expects the parser on the element's start tag. Any exception from either step goes to
     * reportUnexpected instead of propagating, so fields read before the failure keep their
     * values.
     */
    @Override public final void parseElement(XmlPullParser parser) throws XmlPullParserException, IOException
    {
        try
        {
            setAttributes(parser);
            stepThrough(parser);
        }
        catch(final Exception e)
        {
            ContentSerialiser.reportUnexpected();
        }
    }

    @Override public String toString()
    {
        return (toXmlString());
    }

    /**
     * {@inheritDoc}
     */
    @Override public String toXmlString()
    {
        // Children are written in the same order parseTag checks them. Fields left null, such as
        // those for children missing from the parsed input, produce no tag.
        StringBuilder buffer = XmlParserUtil.openTag("<dicom ", ">");

        if(null != mStudyTime)
        {
            XmlParserUtil.appendElement(buffer, "<studytime>", mStudyTime, "</studytime>");
        }

        if(null != mAccession)
        {
            XmlParserUtil.appendElement(buffer, "<accession>", mAccession, "</accession>");
        }

        if(null != mStudyDate)
        {
            XmlParserUtil.appendElement(buffer, "<studydate>", mStudyDate, "</studydate>");
        }

        if(null != mModality)
        {
            XmlParserUtil.appendElement(buffer, "<modality>", mModality, "</modality>");
        }

        if(null != mMediaId)
        {
            XmlParserUtil.appendElement(buffer, "<media-id>", mMediaId, "</media-id>");
        }

        if(null != mCreateDate)
        {
            XmlParserUtil.appendElement(buffer, "<createdat>", mCreateDate, "</createdat>");
        }

        if(null != mPatientId)
        {
            XmlParserUtil.appendElement(buffer, "<patientid>", mPatientId, "</patientid>");
        }

        if(null != mPatientSex)
        {
            XmlParserUtil.appendElement(buffer, "<patientsex>", mPatientSex, "</patientsex>");
        }

        if(null != mNumberOfImages)
        {
            XmlParserUtil.appendElement(buffer, "<num>", mNumberOfImages, "</num>");
        }

        if(null != mPatientName)
        {
            XmlParserUtil.appendElement(buffer, "<patientname>", mPatientName, "</patientname>");
        }

        if(null != mPatientBirth)
        {
            XmlParserUtil.appendElement(buffer, "<patientbirth>", mPatientBirth, "</patientbirth>");
        }

        if(null != mPatientAge)
        {
            XmlParserUtil.appendElement(buffer, "<patientage>", mPatientAge, "</patientage>");
        }

        if(null != mBodyPart)
        {
            XmlParserUtil.appendElement(buffer, "<bodypart>", mBodyPart, "</bodypart>");
        }

        // The closing tag is appended unconditionally, so an instance with every field null still
        // yields an opening and a closing dicom tag.
        buffer.append("</dicom>");
        return (buffer.toString());
    }
}
