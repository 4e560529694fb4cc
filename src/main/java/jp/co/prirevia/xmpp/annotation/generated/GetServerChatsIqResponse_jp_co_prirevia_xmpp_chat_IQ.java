/*
 * Result IQ for chats in xmpp:join:history that holds its chat entries as ElementBase objects in
 * mChats. parseElement stores no attribute, then stepThrough sends each start tag through parseTag
 * to parseChildElement. parseChildElement creates an ElementBase for each chat child, has it parse
 * itself, and appends it to mChats. Serialising writes the toXmlString of each non-null entry
 * inside chats, and equals and hashCode compare only mChats. A static block registers the matching
 * provider with Smack's ProviderManager when the class is initialised.
 */
package jp.co.prirevia.xmpp.annotation.generated;

import java.io.IOException;
import java.util.Iterator;
import java.util.Objects;

import org.jivesoftware.smack.packet.IQ;
import org.jivesoftware.smack.provider.ProviderManager;
import org.xmlpull.v1.XmlPullParser;
import org.xmlpull.v1.XmlPullParserException;

import app.xmpp.core.model.chat.ElementBase;
import client.xmpp.core.model.history.ChatsResponseIq;

import common.xml.parser.util.XmlParserUtil;
import common.content.xml.serial.ContentSerialiser;

public final class GetServerChatsIqResponse_jp_co_prirevia_xmpp_chat_IQ extends ChatsResponseIq {

    public static final String ELEMENT_NAME = "chats";

    public static final String NAMESPACE = "xmpp:join:history";

    /**
     * The IQ type is fixed to result. parseChildElement calls mChats.add without a null check, so
     * mChats must already hold a collection before parsing.
     */
    public GetServerChatsIqResponse_jp_co_prirevia_xmpp_chat_IQ() {
        super(ELEMENT_NAME, NAMESPACE);
        setType(IQ.Type.result);
    }

    /**
     * Returns the trimmed concatenation of all TEXT events up to the end tag at the starting
     * depth.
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
     * A null parser does nothing. chat is accepted with no namespace or with xmpp:join:history, so
     * both <chat> and <chat xmlns="xmpp:join:history"> become entries. Entries are appended in
     * document order, and duplicates are kept. Any other tag goes to
     * ContentSerialiser.unsupported().
     */
    private void parseChildElement(XmlPullParser paramXmlPullParser)
            throws XmlPullParserException, IOException {
        if (paramXmlPullParser == null) {
            return;
        }
        String namespace = getNamespace(paramXmlPullParser);
        String name = paramXmlPullParser.getName();
        if ((("chat".equals(name)) && (("".equals(namespace)) || (namespace.equals(NAMESPACE))))) {
            // Each ElementBase reads its own subtree from the parser, so the walk continues after
            // that child's end.
            ElementBase chat = AnnotationParserUtility.getInstanceFor(ElementBase.class);
            chat.parseElement(paramXmlPullParser);
            mChats.add(chat);
        } else {
            ContentSerialiser.unsupported();
        }
    }

    /**
     * Every start tag seen by stepThrough ends up in parseChildElement, which makes the actual
     * decision.
     */
    private void parseTag(XmlPullParser paramXmlPullParser)
            throws XmlPullParserException, IOException {
        getNamespace(paramXmlPullParser);
        paramXmlPullParser.getName();
        parseChildElement(paramXmlPullParser);
    }

    /**
     * Copies no attribute of chats into a field. The loop ends once the index from
     * advanceAttribute reaches getAttributeCount().
     */
    private void setAttributes(XmlPullParser paramXmlPullParser) {
        for (int i = 0; ; i = XmlParserUtil.advanceAttribute(paramXmlPullParser, i, i, i, 1)) {
            if (i >= paramXmlPullParser.getAttributeCount()) {
                return;
            }
        }
    }

    /**
     * Walks from the chats start tag and returns at the end tag whose depth is back at the
     * starting level. Deeper end tags inside entries do not stop the walk.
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
            int eventType = paramXmlPullParser.getEventType();
            if ((eventType == XmlPullParser.START_TAG) || (eventType == XmlPullParser.START_DOCUMENT)) {
                parseTag(paramXmlPullParser);
            }
        }
    }

    /**
     * True only for a non-null object of exactly this class whose mChats equals this one's under
     * Objects.equals, with null matching null.
     */
    @Override
    public boolean equals(Object paramObject) {
        boolean bool = true;
        if (paramObject == null) {
            bool = false;
        } else if (bool == GetServerChatsIqResponse_jp_co_prirevia_xmpp_chat_IQ.class.equals(paramObject.getClass())) {
            ChatsResponseIq chats = (GetServerChatsIqResponse_jp_co_prirevia_xmpp_chat_IQ) paramObject;
            if (!Objects.equals(mChats, ((GetServerChatsIqResponse_jp_co_prirevia_xmpp_chat_IQ) chats).mChats)) {
                bool = false;
            }
        } else {
            bool = false;
        }
        return bool;
    }

    /**
     * Closes the chats start tag and then appends each entry's toXmlString in iteration order,
     * skipping null entries. A null or empty mChats produces no children.
     */
    @Override
    public IQChildElementXmlStringBuilder getIQChildElementBuilder(IQChildElementXmlStringBuilder paramIQChildElementXmlStringBuilder) {
        paramIQChildElementXmlStringBuilder.rightAngleBracket();
        if (mChats != null) {
            Iterator iterator = mChats.iterator();
            while (true) {
                if (!iterator.hasNext()) {
                    break;
                }
                ElementBase item = (ElementBase) iterator.next();
                if (item != null) {
                    paramIQChildElementXmlStringBuilder.append(item.toXmlString());
                }
            }
        }
        return paramIQChildElementXmlStringBuilder;
    }

    /**
     * Returns an empty string when the namespace count at the current depth equals
     * XmlParserUtil.noNamespaceMarker, and the parser's namespace URI otherwise. parseChildElement
     * compares this value against both "" and NAMESPACE.
     */
    public String getNamespace(XmlPullParser paramXmlPullParser)
            throws XmlPullParserException, IOException {
        if (paramXmlPullParser.getNamespaceCount(paramXmlPullParser.getDepth()) == XmlParserUtil.noNamespaceMarker(paramXmlPullParser, -1)) {
            return "";
        }
        return paramXmlPullParser.getNamespace();
    }

    /**
     * Gives 1 for a null mChats and otherwise mChats.hashCode(), since 1 * 1 * h is h.
     */
    @Override
    public int hashCode() {
        int i = 1;
        if (mChats != null) {
            i = i * 1 * mChats.hashCode();
        }
        return i;
    }

    /**
     * Expects the parser on the chats start tag. Exceptions are caught and passed to
     * ContentSerialiser.unsupported(), including those thrown while an entry parses itself, and
     * entries appended before the failure stay in mChats.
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

    static {
        // Runs once, when the class is first initialised. Until something loads this class, this
        // block has not registered any provider for chats results.
        ProviderManager.addIQProvider(ELEMENT_NAME, NAMESPACE, new GetServerChatsIqResponse_jp_co_prirevia_xmpp_chat_IqProvider());
    }
}
