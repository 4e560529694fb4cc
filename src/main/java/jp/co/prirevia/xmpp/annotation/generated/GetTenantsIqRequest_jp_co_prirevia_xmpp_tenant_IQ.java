/*
 * Get IQ for the list element in xmpp:join:tenant that carries no data of its own. parseElement
 * stores no attribute and then steps to the matching end tag, ignoring any content. Serialisation
 * writes an empty list element. Every instance equals every other instance and has hash code 1.
 */
package jp.co.prirevia.xmpp.annotation.generated;

import java.io.IOException;

import org.jivesoftware.smack.packet.IQ;
import org.xmlpull.v1.XmlPullParser;
import org.xmlpull.v1.XmlPullParserException;

import client.xmpp.core.model.tenant.TenantsRequestIq;

import common.xml.parser.util.XmlParserUtil;
import common.content.xml.serial.ContentSerialiser;

public final class GetTenantsIqRequest_jp_co_prirevia_xmpp_tenant_IQ extends TenantsRequestIq {

    public static final String ELEMENT_NAME = "list";

    public static final String NAMESPACE = "xmpp:join:tenant";

    /**
     * The IQ type is fixed to get, and no other state is set.
     */
    public GetTenantsIqRequest_jp_co_prirevia_xmpp_tenant_IQ() {
        super(ELEMENT_NAME, NAMESPACE);
        setType(IQ.Type.get);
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
     * Copies no attribute of list into a field. The loop ends once the index from advanceAttribute
     * reaches getAttributeCount().
     */
    private void setAttributes(XmlPullParser paramXmlPullParser) {
        for (int i = 0; ; i = XmlParserUtil.advanceAttribute(paramXmlPullParser, i, i, i, 1)) {
            if (i >= paramXmlPullParser.getAttributeCount()) {
                return;
            }
        }
    }

    /**
     * Advances from the list start tag to its matching end tag. Deeper end tags do not stop the
     * loop, so nested content is skipped whole.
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
     * With no fields to compare, the result depends only on the argument: non-null and exactly
     * this class gives true.
     */
    @Override
    public boolean equals(Object paramObject) {
        boolean bool = true;
        if (paramObject == null) {
            bool = false;
        } else if (bool != GetTenantsIqRequest_jp_co_prirevia_xmpp_tenant_IQ.class.equals(paramObject.getClass())) {
            bool = false;
        }
        return bool;
    }

    /**
     * Closes the start tag and adds nothing after it, so the request has no attributes and no
     * children.
     */
    @Override
    public IQChildElementXmlStringBuilder getIQChildElementBuilder(IQChildElementXmlStringBuilder paramIQChildElementXmlStringBuilder) {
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
     * A constant 1 keeps hashCode consistent with equals, which treats all instances as equal.
     */
    @Override
    public int hashCode() {
        return 1;
    }

    /**
     * Expects the parser on the list start tag. Any exception is caught and passed to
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
