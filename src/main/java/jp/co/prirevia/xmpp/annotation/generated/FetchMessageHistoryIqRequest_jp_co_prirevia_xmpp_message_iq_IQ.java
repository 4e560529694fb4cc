/*
 * Represents a get-type IQ whose history element carries a chat jid and chat type as attributes
 * and a starting sequence id and limit as child elements, and converts it in both directions
 * between XML and fields. getIQChildElementBuilder writes out the non-null fields. parseElement
 * reads XML in two steps: it first takes attributes from the current start tag, then walks the
 * children with stepThrough, which hands each start tag to parseTag, which reads values with
 * getText. All four values live in fields inherited from HistoryRequest, which parsing,
 * serialization, equals and hashCode all share.
 */
package jp.co.prirevia.xmpp.annotation.generated;

import app.inject.emgcase.DebugLog;

import history.HistoryRequest;

import xml.XmlNamespaces;

import java.io.IOException;
import java.util.Objects;

import org.xmlpull.v1.XmlPullParser;
import org.xmlpull.v1.XmlPullParserException;

/**
 * Wrapper for FetchMessageHistoryIqRequest
 */
public final class FetchMessageHistoryIqRequest_jp_co_prirevia_xmpp_message_iq_IQ extends HistoryRequest {

    /**
     * These are the element name and namespace passed to the superclass; the provider class
     * declares the same two strings separately, so a change here does not reach it.
     */
    public static final String NAMESPACE = "xmpp:join:history";
    public static final String ELEMENT_NAME = "history";

    public FetchMessageHistoryIqRequest_jp_co_prirevia_xmpp_message_iq_IQ() {
        super(ELEMENT_NAME, NAMESPACE);
        setType(Type.get);
    }

    /**
     * Reads from the current start tag up to its matching end tag, joining every text event at any
     * depth and trimming the result. For example, <limit> 20 </limit> yields "20", and
     * <seq-id>a<b>c</b></seq-id> yields "ac". XmlPullParser gives an end tag the depth of its
     * start tag, so the loop stops on that end tag, or at end of document, and leaves the parser
     * there; an empty element gives "".
     */
    private static String getText(final XmlPullParser parser) throws XmlPullParserException, IOException {
        final StringBuilder tagText = new StringBuilder();
        final int initialTagDepth = parser.getDepth();

        for (int eventType = parser.next(); (eventType != XmlPullParser.END_DOCUMENT && eventType != XmlPullParser.END_TAG)
                || initialTagDepth < parser.getDepth(); eventType = parser.next()) {
            if (parser.getEventType() == XmlPullParser.TEXT) {
                tagText.append(parser.getText());
            }
        }

        return tagText.toString().trim();
    }

    /**
     * Handles one child start tag. A known name whose getNamespace result is empty has its text
     * copied into the matching field, and a later duplicate overwrites the earlier one; anything
     * else is only reported through DebugLog. A known child's whole subtree is consumed by
     * getText, while an unknown one is left for stepThrough to keep walking.
     */
    private void parseTag(final XmlPullParser parser) throws XmlPullParserException, IOException {
        String namespaceAlias = getNamespace(parser);

        final String name = parser.getName();

        if ("seq-id".equals(name) && "".equals(namespaceAlias)) {
            mStartMessageSequenceId = getText(parser);
        } else if ("limit".equals(name) && "".equals(namespaceAlias)) {
            mLimit = getText(parser);
        } else {
            // Not processing
            DebugLog.notProcessed();
        }
    }

    /**
     * Runs while the parser still sits on the history start tag, because the attribute accessors
     * read the current start tag; parseElement calls it before stepThrough moves the parser on.
     */
    private void setAttributes(final XmlPullParser parser) {
        for (int i = 0; i < parser.getAttributeCount(); i++) {
            final String attributeName = parser.getAttributeName(i);
            final String attributeValue = parser.getAttributeValue(i);

            if ("jid".equals(attributeName)) {
                mChatJid = attributeValue;
            } else if ("type".equals(attributeName)) {
                mChatType = attributeValue;
            } else {
                // Not processing
                DebugLog.notProcessed();
            }
        }
    }

    private void stepThrough(final XmlPullParser parser) throws XmlPullParserException, IOException {
        final int initialDepth = parser.getDepth();

        // Continues while the event is neither an end tag nor end of document, or while still
        // inside a child. It stops on the history element's own end tag, where the depth equals
        // initialDepth. Start tags nested at any depth reach parseTag, including those inside an
        // unknown child.
        for (int eventType = parser.next(); (eventType != XmlPullParser.END_DOCUMENT && eventType != XmlPullParser.END_TAG)
                || initialDepth < parser.getDepth(); eventType = parser.next()) {
            if (eventType == XmlPullParser.START_DOCUMENT || eventType == XmlPullParser.START_TAG) {
                parseTag(parser);
            }
        }
    }

    @Override
    public boolean equals(Object object) {
        // Requires exactly the same class, so a subclass with equal values is unequal. Only the
        // four history fields are compared, and each comparison through Objects.equals treats two
        // nulls as equal.
        if (null == object || FetchMessageHistoryIqRequest_jp_co_prirevia_xmpp_message_iq_IQ.class != object.getClass()) {

            return false;
        }

        FetchMessageHistoryIqRequest_jp_co_prirevia_xmpp_message_iq_IQ typed = (FetchMessageHistoryIqRequest_jp_co_prirevia_xmpp_message_iq_IQ) object;
        boolean equals = true;
        equals = equals && Objects.equals(mChatJid, typed.mChatJid);
        equals = equals && Objects.equals(mChatType, typed.mChatType);
        equals = equals && Objects.equals(mStartMessageSequenceId, typed.mStartMessageSequenceId);
        equals = equals && Objects.equals(mLimit, typed.mLimit);
        return equals;
    }

    @Override
    public IQChildElementXmlStringBuilder getIQChildElementBuilder(IQChildElementXmlStringBuilder xml) {

        // Attributes must be written before rightAngleBracket closes the opening tag. Null fields
        // are omitted, so with only jid "a@b" and limit "20" set, the output is jid="a@b" on the
        // tag and then one limit child.
        if (null != mChatJid) {
            xml.attribute("jid", mChatJid.toString());
        }

        if (null != mChatType) {
            xml.attribute("type", mChatType.toString());
        }

        xml.rightAngleBracket();

        // Children are written in the fixed order seq-id then limit, while parseTag accepts them
        // in either order.
        if (null != mStartMessageSequenceId) {
            xml.element("seq-id", mStartMessageSequenceId.toString());
        }

        if (null != mLimit) {
            xml.element("limit", mLimit.toString());
        }

        return xml;
    }

    // Empty when the element declares no namespace of its own
    public String getNamespace(final XmlPullParser parser) throws XmlPullParserException, IOException {
        return parser.getNamespaceCount(parser.getDepth()) == XmlNamespaces.countAtDepthOffset(parser, -1) ? "" : parser.getNamespace();
    }

    @Override
    public int hashCode() {
        // Multiplies the hashes of the non-null fields into a start value of 1, with int overflow
        // wrapping; all fields null gives 1. Objects equal under equals have the same fields and
        // so the same product.
        int result = 1;
        if (null != mChatJid) {
            result = result * mChatJid.hashCode();
        }
        if (null != mChatType) {
            result = result * mChatType.hashCode();
        }
        if (null != mStartMessageSequenceId) {
            result = result * mStartMessageSequenceId.hashCode();
        }
        if (null != mLimit) {
            result = result * mLimit.hashCode();
        }
        return result;
    }

    @Override
    public final void parseElement(final XmlPullParser parser) throws XmlPullParserException, IOException {

        // Any exception from either step is caught and only reported, so no parse error reaches
        // the caller despite the declared throws. The object keeps whatever fields were set before
        // the failure.
        try {
            setAttributes(parser);
            stepThrough(parser);
        } catch (Exception e) { // NOPMD
            DebugLog.notProcessed();
        }
    }

    @Override
    public String toXmlString() {
        return toXML("").toString();
    }
}
