/*
 * Represents a result-type IQ whose <media> child, in namespace xmpp:join:media:stream, carries
 * one <source> text value held in mUrl. Loading the class registers a provider with Smack. That
 * provider creates an instance and calls parseElement, which runs setAttributes and then
 * stepThrough. stepThrough hands each start tag to parseTag, which reads the text of <source>.
 * getIQChildElementBuilder writes mUrl back out, and equals and hashCode look only at mUrl.
 */
package jp.co.prirevia.xmpp.annotation.generated;

import java.io.IOException;
import java.util.Objects;

import org.jivesoftware.smack.packet.IQ;
import org.jivesoftware.smack.provider.ProviderManager;
import org.xmlpull.v1.XmlPullParser;
import org.xmlpull.v1.XmlPullParserException;

import jp.co.messenger.xmpp.videostreaming.BaseIqElement;

import common.xml.parser.util.XmlParserUtil;
import common.content.xml.serial.ContentSerialiser;

public final class GetVideoStreamUrlIqResponse_jp_co_prirevia_xmpp_videostreaming_IQ  extends BaseIqElement {
    static {
        // Registration runs once, when the class is initialized, so Smack cannot route these IQs
        // to the provider until something has loaded this class.
        ProviderManager.addIQProvider("media", "xmpp:join:media:stream", new GetVideoStreamUrlIqResponse_jp_co_prirevia_xmpp_videostreaming_IqProvider());
    }

    public static final String ELEMENT_NAME = "media";
    public static final String NAMESPACE = "xmpp:join:media:stream";


    public GetVideoStreamUrlIqResponse_jp_co_prirevia_xmpp_videostreaming_IQ() {
        super(ELEMENT_NAME, NAMESPACE);
        // Fixed to the result type, so an instance built either by hand or by the provider
        // serializes as a reply.
        this.setType(IQ.Type.result);
    }

    /**
     * Reads from a start tag up to its own end tag and keeps every TEXT event, including text
     * inside nested tags, then trims the result. Event 3 is END_TAG and event 1 is END_DOCUMENT.
     * The element's own end tag reports the start depth, while nested end tags are deeper and do
     * not stop the loop. Example: <source> a<b>c</b> </source> yields " a" + "c" + " ", which
     * trims to "ac".
     */
    private String getText(XmlPullParser parser)
            throws XmlPullParserException, IOException
    {
        StringBuilder builder = new StringBuilder();
        int depth = parser.getDepth();
        for (;;)
        {
            int next = parser.next();
            if (((next == 1) || (next == 3)) && (depth >= parser.getDepth())) {
                break;
            }
            if (parser.getEventType() == XmlPullParser.TEXT) {
                builder.append(parser.getText());
            }
        }
        return builder.toString().trim();
    }

    private void parseTag(XmlPullParser parser) throws XmlPullParserException, IOException {
        String namespace = getNamespace(parser);
        String name = parser.getName();
        // Only an unqualified <source> fills mUrl, and a later <source> replaces an earlier one.
        if ("source".equals(name) && "".equals(namespace)) {
            this.mUrl = getText(parser);
        } else {
            ContentSerialiser.handleUnknownElement();
        }
    }

    /**
     * No attribute is stored in a field. The index moves only by what nextAttributeIndex returns,
     * until it reaches the attribute count.
     */
    private void setAttributes(XmlPullParser parser) {
        int i = 0;
        while (i < parser.getAttributeCount()) {
            i = XmlParserUtil.nextAttributeIndex(parser, i, i, i, 1);
        }
        return;
    }

    /**
     * Uses the same end condition as getText, but passes start tags (event 2, or 0 for
     * START_DOCUMENT) to parseTag instead of collecting text.
     */
    private void stepThrough(XmlPullParser parser)
            throws XmlPullParserException, IOException
    {
        int depth = parser.getDepth();
        for (;;)
        {
            int next = parser.next();
            if (((next == 1) || (next == 3)) && (depth >= parser.getDepth())) {
                break;
            }
            int eventType = parser.getEventType();
            if ((eventType == 0) || (eventType == 2)) {
                parseTag(parser);
            }
        }
    }

    @Override
    public boolean equals(Object object)
    {
        boolean equal = false;
        // The class must match exactly, so a subclass instance is never equal, and IQ-level data
        // such as id or type is not compared.
        if ((object != null) && (GetVideoStreamUrlIqResponse_jp_co_prirevia_xmpp_videostreaming_IQ.class.equals(object.getClass()))) {
            GetVideoStreamUrlIqResponse_jp_co_prirevia_xmpp_videostreaming_IQ other = (GetVideoStreamUrlIqResponse_jp_co_prirevia_xmpp_videostreaming_IQ) object;
            if (Objects.equals(mUrl, other.mUrl)) {
                equal = true;
            }
        }
        return equal;
    }

    @Override
    public IQ.IQChildElementXmlStringBuilder getIQChildElementBuilder(IQ.IQChildElementXmlStringBuilder builder)
    {
        // Closes the opening <media> tag before any child is written.
        builder.rightAngleBracket();
        if (mUrl != null) {
            builder.element("source", mUrl.toString());
        }
        return builder;
    }

    public String getNamespace(XmlPullParser parser)
            throws XmlPullParserException, IOException
    {
        int namespaceCount = parser.getNamespaceCount(parser.getDepth());
        int resolvedIndex = XmlParserUtil.resolveNamespaceIndex(parser, -1);
        String namespace;
        if (namespaceCount == resolvedIndex) {
            namespace = "";
        } else {
            namespace = parser.getNamespace();
        }
        return namespace;
    }

    @Override
    public int hashCode()
    {
        int i = 1;
        if (mUrl != null) {
            i *= mUrl.hashCode();
        }
        return i;
    }


    @Override
    public final void parseElement(XmlPullParser parser) throws XmlPullParserException, IOException {
        // An exception from either step is caught and passed to handleUnknownElement instead of
        // propagating. The caller then gets a partly filled object, with the parser wherever the
        // failure left it.
        try {
            setAttributes(parser);
            stepThrough(parser);
            return;
        } catch (Exception e) {
            ContentSerialiser.handleUnknownElement();
        }
    }

    @Override
    public String toXmlString()
    {
        return toXML("").toString();
    }
}
