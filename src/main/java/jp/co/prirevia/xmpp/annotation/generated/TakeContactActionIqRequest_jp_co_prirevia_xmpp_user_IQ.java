package jp.co.prirevia.xmpp.annotation.generated;

import java.io.IOException;
import java.util.Objects;

import org.jivesoftware.smack.packet.IQ;
import org.xmlpull.v1.XmlPullParser;
import org.xmlpull.v1.XmlPullParserException;

import app.messaging.xmpp.model.user.IqRequestBase;

import common.xml.parser.util.XmlParserUtil;
import common.content.xml.serial.ContentSerialiser;

/**
 * A class representing the iq &lt;contact&gt; request element
 * <p/>
 * This class parses any XML which conforms to the top-level element
 * &lt;contact&gt;
 * and plucks the various fields out of it
 */
public final class TakeContactActionIqRequest_jp_co_prirevia_xmpp_user_IQ extends IqRequestBase {
    /**
     * The name of this element
     */
    public static final String ELEMENT_NAME = "contact";

    /**
     * The namespace of this element
     */
    public static final String NAMESPACE = "xmpp:join:account";

    /*
       * explicit constructor
       */
    public TakeContactActionIqRequest_jp_co_prirevia_xmpp_user_IQ() {
        // Name and namespace are passed up so the child element is written as contact in this
        // namespace.
        super(ELEMENT_NAME, NAMESPACE);
        // Sent as a set request; a new instance always starts with this type.
        setType(IQ.Type.set);
    }

    private String getText(XmlPullParser parser) throws XmlPullParserException, IOException {
        StringBuilder returnValue = new StringBuilder();

        int initialDepth = parser.getDepth();

        while (true) {
            int event = parser.next();
            if (event == XmlPullParser.END_DOCUMENT || event == XmlPullParser.END_TAG) {
                if (initialDepth >= parser.getDepth()) {
                    break;
                }
            }
            else if (parser.getEventType() == XmlPullParser.TEXT) {
                returnValue.append(parser.getText());
            }
        }

        return returnValue.toString().trim();
    }

    /**
     * Only the jid and action attributes are stored. Any other attribute goes to handleError, and
     * the loop still reads the remaining ones.
     */
    private void setAttributes(XmlPullParser parser) {
        int attributes = parser.getAttributeCount();

        for (int i = 0; i < attributes; i++) {
            String name = parser.getAttributeName(i);
            String value = parser.getAttributeValue(i);

            if ("jid".equals(name)) {
                this.mJid = value;
            }
            else if ("action".equals(name)) {
                this.mAction = value;
            }
            else {
                ContentSerialiser.handleError();
            }
        }
    }

    /**
     * No child content is read. Every event, including any nested elements, is consumed until this
     * element's end tag, so the parser is left positioned after it.
     */
    private void stepThrough(XmlPullParser parser) throws XmlPullParserException, IOException {
        int initialDepth = parser.getDepth();

        while (true) {
            int event = parser.next();
            if (event == XmlPullParser.END_DOCUMENT || event == XmlPullParser.END_TAG) {
                if (initialDepth >= parser.getDepth()) {
                    break;
                }
            }
            // this request has no child elements to parse
            parser.getEventType();
        }
    }

    /**
     * Indicates whether some other object is "equal to" this one.
     *
     * @param other The object and this one are equal if other is an instance of this class and all fields are equal
     * @return Whether or not the provided object is equal to this one
     */
    @Override
    public boolean equals(Object other) {

        if (other == null || !TakeContactActionIqRequest_jp_co_prirevia_xmpp_user_IQ.class.equals(other.getClass())) {
            return false;
        }

        TakeContactActionIqRequest_jp_co_prirevia_xmpp_user_IQ otherObject = (TakeContactActionIqRequest_jp_co_prirevia_xmpp_user_IQ) other;
        // Exact class check above, so only two instances of this final class can be equal.
        return Objects.equals(mJid, otherObject.mJid)
            && Objects.equals(mAction, otherObject.mAction);
    }

    /**
     * Writes only attributes, jid before action, leaving out any that are null. rightAngleBracket
     * closes the start tag with no child content.
     */
    @Override
    public IQ.IQChildElementXmlStringBuilder getIQChildElementBuilder(IQ.IQChildElementXmlStringBuilder builder) {
        if (mJid != null) {
            builder.attribute("jid", mJid.toString());
        }
        if (mAction != null) {
            builder.attribute("action", mAction.toString());
        }
        builder.rightAngleBracket();
        return builder;
    }

    /**
     * get namespace for this element
     *
     * @param parser the parser to read from
     * @return the namespace String for this element
     */
    public String getNamespace(XmlPullParser parser) throws XmlPullParserException, IOException {
        return parser.getNamespaceCount(parser.getDepth()) == XmlParserUtil.resolveNamespaceCount(parser, -1) ? "" : parser.getNamespace();
    }

    /**
     * Compute a hash code for this object.
     *
     * @return A hash code for this object
     */
    @Override
    public int hashCode() {
        // Product of the non-null attribute hashes, with null counted as 1. For example, hashes 4
        // and 7 give 28, and a 0 hash makes the result 0.
        int hashCode = 1;

        if (mJid != null) {
            hashCode *= mJid.hashCode();
        }
        if (mAction != null) {
            hashCode *= mAction.hashCode();
        }

        return hashCode;
    }

    /**
     * parses the input stream for this element and fills in its fields
     *
     * @param parser The parser to parse
     */
    @Override
    public final void parseElement(XmlPullParser parser) throws XmlPullParserException, IOException {
        // Exceptions are passed to handleError, so a malformed request still returns with whatever
        // attributes were read.
        try {
            setAttributes(parser);
            stepThrough(parser);
        } catch(Exception e) {
            ContentSerialiser.handleError();
        }
    }

    /**
     * A string containing the XML of this request
     */
    @Override
    public String toXmlString() {
        // Delegates to the IQ's own serialisation, which wraps the child built in
        // getIQChildElementBuilder inside the iq stanza.
        return this.toXML("").toString();
    }
}
