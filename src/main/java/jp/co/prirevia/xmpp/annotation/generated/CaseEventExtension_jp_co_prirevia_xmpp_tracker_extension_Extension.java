/*
 * Represents an emergency_event extension in the xmpp:join:tracker namespace for Smack, reading
 * and writing the four fields inherited from EmergencyEventRecord. Loading the class registers the
 * matching provider, whose parse calls parseElement. parseElement walks the child tags, storing
 * emgcaseid and patientid as text, code as an int and timestamp as a long. toXML and toString both
 * return toXmlString, which writes the non-null fields back, and equals and hashCode cover the
 * same four fields.
 */
package jp.co.prirevia.xmpp.annotation.generated;

import java.io.IOException;
import java.util.Objects;

import text.TextJoiner;

import app.emergency.EmergencyEventRecord;

import app.inject.emgcase.DebugLog;

import xml.XmlAttributes;
import xml.XmlNamespaces;

import org.jivesoftware.smack.provider.ProviderManager;
import org.jivesoftware.smack.util.StringUtils;
import org.xmlpull.v1.XmlPullParser;
import org.xmlpull.v1.XmlPullParserException;

public final class CaseEventExtension_jp_co_prirevia_xmpp_tracker_extension_Extension extends EmergencyEventRecord {
    /**
     * The ELEMENT name.
     */
    public static final String ELEMENT_NAME = "emergency_event";

    /**
     * The NAMESPACE URI.
     */
    public static final String NAMESPACE = "xmpp:join:tracker";

    static {
        // Runs once, when the class is initialised; until then Smack's ProviderManager has no
        // provider registered for this element and namespace.
        ProviderManager.addExtensionProvider(ELEMENT_NAME, NAMESPACE, new CaseEventExtension_jp_co_prirevia_xmpp_tracker_extension_ExtensionProvider());
    }

    private String getText(XmlPullParser parser) throws XmlPullParserException, IOException {
        final StringBuilder b = new StringBuilder();
        int originalDepth = parser.getDepth();
        while (true) {
            int next = parser.next();
            if (next == XmlPullParser.END_DOCUMENT || next == XmlPullParser.END_TAG) {
                if (originalDepth >= parser.getDepth()) {
                    return b.toString().trim();
                }
            }
            if (parser.getEventType() == XmlPullParser.TEXT) {
                b.append(parser.getText());
            }

        }
    }

    /**
     * Unknown child tags are only logged here and not consumed, so tags nested inside them are
     * still matched by name on later stepThrough iterations.
     */
    private void parseTag(XmlPullParser parser) throws XmlPullParserException, IOException {
       String namespace = getNamespace(parser);
       String name = parser.getName();
        if ("emgcaseid".equals(name) && "".equals(namespace)) {

                mCaseId=getText(parser);

        }
        else if ("code".equals(name) && "".equals(namespace)) {

                // code is parsed with Integer.parseInt, so a value outside the int range, such as
                // 3000000000, fails like non-numeric text: it is logged and mCode is left
                // unchanged.
                String text = getText(parser);
                try {
                    mCode = Integer.parseInt(text);
                } catch (NumberFormatException e) {
                     DebugLog.log();
                }


        }
        else if ("timestamp".equals(name) && "".equals(namespace)) {

                String text = getText(parser);
                try {
                    mTimeStamp = Long.parseLong(text);
                } catch (NumberFormatException e) {
                     DebugLog.log();
                }


        }
        else if ("patientid".equals(name) && "".equals(namespace)) {

                mPatientId=getText(parser);

        }
        else {
             DebugLog.log();        }
    }

    private void setAttributes(XmlPullParser parser) {
       for(int i = 0; i < parser.getAttributeCount(); ) {
           i = XmlAttributes.readAttribute(parser,  i,  i,  i, 1);
       }
    }

    private void stepThrough(XmlPullParser parser) throws XmlPullParserException, IOException {
        int originalDepth = parser.getDepth();
        while (true) {
            int next = parser.next();
            if (next == XmlPullParser.END_DOCUMENT || next == XmlPullParser.END_TAG) {
                if (parser.getDepth() <= originalDepth) {
                    return;
                }
            } else {
                switch (parser.getEventType()) {
                    // Falls through to START_TAG, so START_DOCUMENT is also passed to parseTag.
                    case XmlPullParser.START_DOCUMENT:

                    case XmlPullParser.START_TAG:

                        parseTag(parser);
                        break;
                }
            }
        }
    }

    @Override
    public boolean equals(Object otherElement) {
        // Exact-class match plus null-safe equality of all four fields.
        return otherElement != null &&
                CaseEventExtension_jp_co_prirevia_xmpp_tracker_extension_Extension.class.equals(otherElement.getClass()) &&
               ((Objects.equals(this.mCaseId, ((CaseEventExtension_jp_co_prirevia_xmpp_tracker_extension_Extension)otherElement).mCaseId)&&
                 Objects.equals(this.mCode, ((CaseEventExtension_jp_co_prirevia_xmpp_tracker_extension_Extension)otherElement).mCode)&&
                 Objects.equals(this.mTimeStamp, ((CaseEventExtension_jp_co_prirevia_xmpp_tracker_extension_Extension)otherElement).mTimeStamp)&&
                 Objects.equals(this.mPatientId, ((CaseEventExtension_jp_co_prirevia_xmpp_tracker_extension_Extension)otherElement).mPatientId)
                ));

    }

     public String getNamespace(XmlPullParser parser) throws XmlPullParserException, IOException {
        // no namespace declared at this depth: treat as the empty namespace
        return parser.getNamespaceCount(parser.getDepth()) == XmlNamespaces.namespaceCount(parser, -1) ? "" : parser.getNamespace();
    }
    /**
     * Product of the non-null fields' hash codes. With only mCode 5 and mTimeStamp 10 set, Integer
     * and Long hash to 5 and 10, giving 50.
     */
    @Override
    public int hashCode() {
        int result = 1;
        String porpertyString = null;
        result *= 1;
        porpertyString = this.mCaseId;
        if (porpertyString != null) {
            result *= porpertyString.hashCode();
        }
        Integer porpertyInteger =  this.mCode;
        if (porpertyInteger != null) {
            result *= porpertyInteger.hashCode();
        }
        Long porpertyLong =  this.mTimeStamp;
        if (porpertyLong != null) {
            result *= porpertyLong.hashCode();
        }
        porpertyString = this.mPatientId;
        if (porpertyString != null) {
            result *= porpertyString.hashCode();
        }
        return result;
    }

/**
 * Any exception during parsing is logged and swallowed, leaving the fields parsed so far.
 */
@Override
public final void parseElement(XmlPullParser parser) throws XmlPullParserException, IOException {
    try {
        setAttributes(parser);
        stepThrough(parser);
    } catch(Exception e) {
        DebugLog.log();
    }
}


        /**
         * The enclosing namespace argument is ignored; the output always declares its own xmlns.
         */
        @Override
        public String toXML(String enclosingNamespace) {
            return toXmlString();
        }

   @Override
    public String getElementName() {
        return CaseEventExtension_jp_co_prirevia_xmpp_tracker_extension_Extension.ELEMENT_NAME;
    }

   /**
    * Reports the fixed extension namespace to Smack. The overload taking a parser inspects the
    * parser's current element instead.
    */
   @Override
   public String getNamespace() {
        return CaseEventExtension_jp_co_prirevia_xmpp_tracker_extension_Extension.NAMESPACE;

    }

    @Override

    public String toXmlString() {
        // The namespace declaration is written literally here, while the closing tag comes from
        // ELEMENT_NAME, so both must change together with the constants.
        final StringBuilder sb = TextJoiner.open("<emergency_event ", "xmlns=\"xmpp:join:tracker\" ", ">");

        if (mCaseId!=null) {

            sb.append("<emgcaseid>").append(StringUtils.escapeForXml(mCaseId)).append("</emgcaseid>");

        }
        if (mCode!=null) {

            sb.append("<code>");
            sb.append(StringUtils.escapeForXml(mCode.toString()));
            sb.append("</code>");

        }
        if (mTimeStamp!=null) {

            sb.append("<timestamp>");
            sb.append(StringUtils.escapeForXml(mTimeStamp.toString()));
            sb.append("</timestamp>");

        }
        if (mPatientId!=null) {

            sb.append("<patientid>").append(StringUtils.escapeForXml(mPatientId)).append("</patientid>");

        }

        sb.append("</" + ELEMENT_NAME + ">");
        return sb.toString();
    }

    @Override
    public String toString() {
        return toXmlString();
    }
}
