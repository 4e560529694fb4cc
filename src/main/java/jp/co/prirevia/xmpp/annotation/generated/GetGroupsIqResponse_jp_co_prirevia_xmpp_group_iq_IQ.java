/*
 * Represents the result IQ that lists groups. parseElement walks the groups element, and each
 * group child in an accepted namespace is read by a GroupBase object and appended to mGroups in
 * document order. getIQChildElementBuilder writes the list back as each group's own XML. equals
 * and hashCode follow the list. The static block registers the groups provider with Smack's
 * ProviderManager when the class is initialised.
 */
package jp.co.prirevia.xmpp.annotation.generated;

import java.io.IOException;
import java.util.List;
import java.util.Objects;

import org.jivesoftware.smack.provider.ProviderManager;
import org.xmlpull.v1.XmlPullParser;
import org.xmlpull.v1.XmlPullParserException;

import entity.BaseEntity;
import jp.co.messenger.xmpp.group.element.GroupBase;
import chat.xmpp.packet.model.group.iq.GroupsIqResponseBase;

import common.xml.parser.util.XmlParserUtil;
import common.content.xml.serial.ContentSerialiser;

public final class GetGroupsIqResponse_jp_co_prirevia_xmpp_group_iq_IQ extends GroupsIqResponseBase {
    public static final String ELEMENT_NAME = "groups";

    public static final String NAMESPACE = "xmpp:join:group";

    public GetGroupsIqResponse_jp_co_prirevia_xmpp_group_iq_IQ() {
        super(ELEMENT_NAME, NAMESPACE);
        // Each instance starts as type result, including those created by the provider.
        setType(Type.result);
    }

    private String getText(XmlPullParser parser) throws XmlPullParserException, IOException {
        StringBuilder stringBuilder = new StringBuilder();

        final int initialDepth = parser.getDepth();
        while (true) {
            int eventType = parser.next();
            if ((eventType == XmlPullParser.END_TAG || eventType == XmlPullParser.END_DOCUMENT)
                    && initialDepth >= parser.getDepth()) {
                break;
            }
            if (parser.getEventType() == XmlPullParser.TEXT) {
                stringBuilder.append(parser.getText());
            }
        }
        return stringBuilder.toString().trim();
    }

    /**
     * Accepts a group element that declares no namespace or exactly xmpp:join:group. Each one is
     * read by an instance from AnnotationParserUtility and appended, so repeated or identical
     * groups are all kept in order.
     */
    private void parseChildElement(XmlPullParser parser) throws XmlPullParserException, IOException {
        if (parser == null) {
            return;
        }
        String elementNamespace = getNamespace(parser);
        if ("group".equals(parser.getName())
                && ("".equals(elementNamespace) || elementNamespace.equals(NAMESPACE))) {
            GroupBase element = AnnotationParserUtility.getInstanceFor(
                    GroupBase.class);
            element.parseElement(parser);
            mGroups.add(element);
        } else {
            // Other elements are reported and not consumed. stepThrough then continues into their
            // children, so a group nested inside an unknown wrapper is still added.
            ContentSerialiser.reportUnhandled();
        }
    }

    /**
     * Every start tag goes to parseChildElement, since this IQ has no text-valued fields.
     */
    private void parseTag(XmlPullParser parser) throws XmlPullParserException, IOException {
        getNamespace(parser);
        parser.getName();
        parseChildElement(parser);
    }

    private void setAttributes(XmlPullParser parser) {
        for (int i = 0; i < parser.getAttributeCount(); i = XmlParserUtil.nextAttributeIndex(parser, i, i, i, 1)) {
            // Attributes are walked but none are mapped.
        }
    }

    /**
     * Sends each start tag below the groups element to parseTag and stops on the groups element's
     * own end tag, leaving the parser there.
     */
    private void stepThrough(XmlPullParser parser) throws XmlPullParserException, IOException {
        final int initialDepth = parser.getDepth();
        while (true) {
            int eventType = parser.next();
            if ((eventType == XmlPullParser.END_TAG
                    || eventType == XmlPullParser.END_DOCUMENT)
                    && initialDepth >= parser.getDepth()) {
                break;
            }
            switch (parser.getEventType()) {
                case XmlPullParser.START_DOCUMENT:
                case XmlPullParser.START_TAG:
                    parseTag(parser);
                    break;
                default:
                    break;
            }
        }
    }

    @Override
    public boolean equals(Object obj) {
        boolean isEquals = true;
        if (obj == null || !GetGroupsIqResponse_jp_co_prirevia_xmpp_group_iq_IQ.class.equals(
                obj.getClass())) {
            return false;
        } else {
            GetGroupsIqResponse_jp_co_prirevia_xmpp_group_iq_IQ other = (GetGroupsIqResponse_jp_co_prirevia_xmpp_group_iq_IQ) obj;
            // List equality depends on order: the same groups in a different order make two
            // responses unequal.
            isEquals = isEquals && Objects.equals(mGroups, other.mGroups);
        }
        return isEquals;
    }

    @Override
    public IQChildElementXmlStringBuilder getIQChildElementBuilder(
            IQChildElementXmlStringBuilder iq) {
        // Writes the groups in list order, using each group's toXmlString output. Null entries are
        // skipped, and a null or empty list gives an empty groups element.
        iq.rightAngleBracket();
        if (null != mGroups) {
            for (GroupBase item : mGroups) {
                if (item == null) {
                    continue;
                }
                BaseEntity element = (BaseEntity) item;
                if (null != element) {
                    iq.append(element.toXmlString());
                }
            }
        }
        return iq;
    }

    // Returns "" when the current element declares no namespace of its own.
    public String getNamespace(XmlPullParser parser) throws XmlPullParserException, IOException {
        return parser.getNamespaceCount(parser.getDepth()) == XmlParserUtil.namespaceCountAtDepthOffset(parser, -1) ? ""
                : parser.getNamespace();
    }

    @Override
    public int hashCode() {
        int hashCode = 1;
        if (null != mGroups) {
            // Uses the list's hash, so it depends on order like equals. An empty list hashes to 1,
            // the same as a null list.
            hashCode *= mGroups.hashCode();
        }
        return hashCode;
    }

    @Override
    public final void parseElement(XmlPullParser parser) throws XmlPullParserException,
            IOException {
        // Exceptions are reported rather than thrown, so groups added before a failure stay in the
        // list and the object is still returned.
        try {
            setAttributes(parser);
            stepThrough(parser);
        } catch (Exception e) {
            ContentSerialiser.reportUnhandled();
        }
    }

    @Override
    public String toXmlString() {
        // Serialises the whole result stanza through toXML with an empty enclosing namespace.
        return this.toXML("").toString();
    }

    static {
        // From class initialisation on, Smack's ProviderManager maps groups in xmpp:join:group to
        // the response provider.
        ProviderManager.addIQProvider(ELEMENT_NAME, NAMESPACE,
                new GetGroupsIqResponse_jp_co_prirevia_xmpp_group_iq_IqProvider());
    }
}
