/*
 * Models the result IQ for a share element in xmpp:join:phr whose whole text content is a token,
 * kept in mShareToken. Loading the class registers its provider with ProviderManager under share
 * and xmpp:join:phr. parseElement runs setAttributes, which stores nothing, and then stepThrough,
 * which gathers the text. getIQChildElementBuilder writes the token back as escaped text, and
 * equals and hashCode compare only the token.
 */
package jp.co.prirevia.xmpp.annotation.generated;

import java.io.IOException;
import java.util.Objects;

import org.jivesoftware.smack.provider.ProviderManager;
import org.xmlpull.v1.XmlPullParser;
import org.xmlpull.v1.XmlPullParserException;

import app.chat.xmpp.packet.health.CreatePhrShareTokenIqResponse;

import common.xml.parser.util.XmlParserUtil;
import common.content.xml.serial.ContentSerialiser;

public final class CreatePhrShareTokenIqResponse_jp_co_prirevia_xmpp_phr_IQ extends CreatePhrShareTokenIqResponse {
    public static final String ELEMENT_NAME = "share";

    public static final String NAMESPACE = "xmpp:join:phr";

    static {
        ProviderManager.addIQProvider(ELEMENT_NAME, NAMESPACE,
                new CreatePhrShareTokenIqResponse_jp_co_prirevia_xmpp_phr_IqProvider());
    }

    /**
     * Fixes the IQ type to result.
     */
    public CreatePhrShareTokenIqResponse_jp_co_prirevia_xmpp_phr_IQ() {
        super(ELEMENT_NAME, NAMESPACE);
        this.setType(Type.result);
    }

    /**
     * Appends TEXT events until the end tag at the starting depth and returns them trimmed,
     * leaving the parser on that tag.
     */
    private String getText(final XmlPullParser parser) throws XmlPullParserException, IOException {
        final StringBuilder textBuilder = new StringBuilder();
        final int initialDepth = parser.getDepth();
        while (true) {
            final int eventType = parser.next();
            if ((eventType == XmlPullParser.END_DOCUMENT || eventType == XmlPullParser.END_TAG) && initialDepth >= parser.getDepth()) {
                break;
            }
            if (parser.getEventType() == XmlPullParser.TEXT) {
                textBuilder.append(parser.getText());
            }
        }

        return textBuilder.toString().trim();
    }

    /**
     * The body stores nothing; the index advances by XmlParserUtil.nextAttribute while it is below
     * the attribute count.
     */
    private void setAttributes(final XmlPullParser parser) {
        for (int _xx_iterator = 0; _xx_iterator < parser.getAttributeCount(); _xx_iterator = XmlParserUtil.nextAttribute(parser, _xx_iterator, _xx_iterator, _xx_iterator, 1)) {
            //Intentionally blank
        }
    }

    /**
     * Runs on the share element itself and appends TEXT events from any depth until its closing
     * tag. The trimmed result is assigned once the loop ends, so an empty element gives "" rather
     * than null, and " abc " gives "abc".
     */
    private void stepThrough(final XmlPullParser parser) throws XmlPullParserException, IOException {
        final int initialDepth = parser.getDepth();
        final StringBuilder text = new StringBuilder();
        while (true) {
            final int eventType = parser.next();
            if ((eventType == XmlPullParser.END_DOCUMENT || eventType == XmlPullParser.END_TAG) && initialDepth >= parser.getDepth()) {
                break;
            }

            if (parser.getEventType() == XmlPullParser.TEXT) {
                text.append(parser.getText());
            }
        }
        mShareToken = text.toString().trim();
    }

    @Override
    public boolean equals(final Object obj) {
        if (obj != null && CreatePhrShareTokenIqResponse_jp_co_prirevia_xmpp_phr_IQ.class.equals(obj.getClass())) {
            final CreatePhrShareTokenIqResponse_jp_co_prirevia_xmpp_phr_IQ objCast = (CreatePhrShareTokenIqResponse_jp_co_prirevia_xmpp_phr_IQ) obj;
            return Objects.equals(this.mShareToken, objCast.mShareToken);
        }
        return false;
    }

    @Override
    public IQChildElementXmlStringBuilder getIQChildElementBuilder(final IQChildElementXmlStringBuilder xml) {
        // The token is the element's body, so the opening tag is closed first and the value is
        // then escaped as XML text.
        xml.rightAngleBracket();
        final Object fieldValue = mShareToken;
        xml.escape(fieldValue != null ? fieldValue.toString() : null);
        return xml;
    }

    public String getNamespace(final XmlPullParser parser) throws XmlPullParserException, IOException {
        return parser.getNamespaceCount(parser.getDepth()) == XmlParserUtil.namespaceMarker(parser, -1) ? "" : parser.getNamespace();
    }

    @Override
    public int hashCode() {
        // Gives 1 times the token's hash, or 1 when the token is null, matching equals.
        int result = 1;
        if (mShareToken != null) {
            final Object fieldValue = mShareToken;
            result *= fieldValue.hashCode();
        }
        return result;
    }

    @Override
    public final void parseElement(final XmlPullParser parser) throws XmlPullParserException, IOException {
        // If reading fails partway, mShareToken keeps its previous value, because it is assigned
        // only after stepThrough's loop finishes.
        try {
            this.setAttributes(parser);
            this.stepThrough(parser);
        } catch (Exception e) {
            ContentSerialiser.handleUnexpected();
        }
    }

    @Override
    public String toXmlString() {
        // Renders the complete IQ via toXML with an empty argument.
        return this.toXML("").toString();
    }
}
