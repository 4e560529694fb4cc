/*
 * Get IQ for the chats element in xmpp:join:history, carrying one optional type attribute in
 * mType. parseElement calls setAttributes while the parser is still on the start tag, which copies
 * type into mType. stepThrough then moves past the element's content without storing any of it.
 * getIQChildElementBuilder writes type back as an attribute and adds no children, and equals and
 * hashCode depend on mType alone.
 */
package jp.co.prirevia.xmpp.annotation.generated;

import java.io.IOException;
import java.util.Objects;

import org.jivesoftware.smack.packet.IQ;
import org.xmlpull.v1.XmlPullParser;
import org.xmlpull.v1.XmlPullParserException;

import client.xmpp.core.model.history.ChatsRequestIq;

import common.xml.parser.util.XmlParserUtil;
import common.content.xml.serial.ContentSerialiser;

public final class GetServerChatsIqRequest_jp_co_prirevia_xmpp_chat_IQ extends ChatsRequestIq {

    public static final String ELEMENT_NAME = "chats";

    public static final String NAMESPACE = "xmpp:join:history";

    /**
     * The IQ type is fixed to get; the type attribute of chats is held separately in mType.
     */
    public GetServerChatsIqRequest_jp_co_prirevia_xmpp_chat_IQ() {
        super(ELEMENT_NAME, NAMESPACE);
        setType(IQ.Type.get);
    }

    /**
     * Collects the trimmed text of every TEXT event up to the end tag at the starting depth. For
     * example, <x> a <b>c</b> </x> gives " a " + "c" + " ", which trims to "a c".
     */
    private String getText(XmlPullParser paramXmlPullParser)
            throws XmlPullParserException, IOException {
        StringBuilder localStringBuilder = new StringBuilder();
        int initial = paramXmlPullParser.getDepth();
        while (true) {
            int event;
            if ((event = paramXmlPullParser.next()) == 1 && initial >= paramXmlPullParser.getDepth()) {
                return localStringBuilder.toString().trim();
            }
            if (event == XmlPullParser.END_TAG && initial >= paramXmlPullParser.getDepth()) {
                return localStringBuilder.toString().trim();
            }
            if (paramXmlPullParser.getEventType() == XmlPullParser.TEXT) {
                localStringBuilder.append(paramXmlPullParser.getText());
            }
        }
    }

    /**
     * Reads attribute indexes from 0 up to getAttributeCount()-1 in order. type is copied into
     * mType, and any other attribute name calls ContentSerialiser.unsupported() before the index
     * moves on. With type="group" and one other attribute, mType becomes "group" and unsupported()
     * runs once. If type appears twice, the later value wins.
     */
    private void setAttributes(XmlPullParser paramXmlPullParser) {
        int i = 0;
        while (true) {
            if (i < paramXmlPullParser.getAttributeCount()) {
                String attribute = paramXmlPullParser.getAttributeName(i);
                String atribute = paramXmlPullParser.getAttributeValue(i);
                if ("type".equals(attribute)) {
                    mType = atribute;
                } else {
                    ContentSerialiser.unsupported();
                }
                i++;
            } else {
                return;
            }
        }
    }

    /**
     * Advances from the chats start tag to its matching end tag without reading any child content.
     * Nested end tags are deeper than the starting depth, so they do not end the loop.
     */
    private void stepThrough(XmlPullParser paramXmlPullParser)
            throws XmlPullParserException, IOException {
        int initial = paramXmlPullParser.getDepth();
        while (true) {
            int next;
            if ((next = paramXmlPullParser.next()) == 1 && initial >= paramXmlPullParser.getDepth()) {
                return;
            }
            if (next == XmlPullParser.END_TAG && initial >= paramXmlPullParser.getDepth()) {
                return;
            }
            paramXmlPullParser.getEventType();
        }
    }

    /**
     * True only for a non-null object of exactly this class whose mType matches, with null
     * matching null.
     */
    @Override
    public boolean equals(Object paramObject) {
        boolean bool = true;
        if (paramObject == null) {
            bool = false;
        } else if (bool == GetServerChatsIqRequest_jp_co_prirevia_xmpp_chat_IQ.class.equals(paramObject.getClass())) {
            ChatsRequestIq type = (GetServerChatsIqRequest_jp_co_prirevia_xmpp_chat_IQ) paramObject;
            if (!Objects.equals(mType, ((GetServerChatsIqRequest_jp_co_prirevia_xmpp_chat_IQ) type).mType)) {
                bool = false;
            }
        } else {
            bool = false;
        }
        return bool;
    }

    /**
     * The type attribute has to be added before rightAngleBracket closes the start tag. Swapping
     * the two calls would place it outside the tag.
     */
    @Override
    public IQChildElementXmlStringBuilder getIQChildElementBuilder(IQChildElementXmlStringBuilder paramIQChildElementXmlStringBuilder) {
        if (mType != null) {
            paramIQChildElementXmlStringBuilder.attribute("type", mType.toString());
        }
        paramIQChildElementXmlStringBuilder.rightAngleBracket();
        return paramIQChildElementXmlStringBuilder;
    }

    /**
     * Returns an empty string when the namespace count at the current depth equals
     * XmlParserUtil.noNamespaceMarker, and the parser's namespace URI otherwise.
     */
    public String getNamespace(XmlPullParser paramXmlPullParser)
            throws XmlPullParserException, IOException {
        if (paramXmlPullParser.getNamespaceCount(paramXmlPullParser.getDepth()) == XmlParserUtil.noNamespaceMarker(paramXmlPullParser, -1)) {
            return "";
        }
        return paramXmlPullParser.getNamespace();
    }

    /**
     * Gives 1 when mType is null and otherwise mType.hashCode(), since 1 * 1 * h is h.
     */
    @Override
    public int hashCode() {
        int i = 1;
        if (mType != null) {
            i = i * 1 * mType.hashCode();
        }
        return i;
    }

    /**
     * Attributes must be read first, while the parser still sits on the chats start tag, because
     * stepThrough moves it away. Any exception is caught and passed to
     * ContentSerialiser.unsupported().
     */
    @Override
    public final void parseElement(XmlPullParser paramXmlPullParser)
            throws XmlPullParserException, IOException {
        try {
            setAttributes(paramXmlPullParser);
            stepThrough(paramXmlPullParser);
        } catch (Exception localException) {
            ContentSerialiser.unsupported();
        }
    }

    /**
     * Renders the whole stanza through toXML with an empty enclosing namespace.
     */
    @Override
    public String toXmlString() {
        return toXML("").toString();
    }
}
