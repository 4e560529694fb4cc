/*
 * Represents a set-type IQ whose <invite> child, in namespace xmpp:join:group, lists <user>
 * entries held in the inherited mUserJids. parseElement walks the child tags and routes each start
 * tag through parseTag to parseChildElement. That method makes a JidEntity for every <user> and
 * appends it in document order. getIQChildElementBuilder writes the list back as child XML, and
 * equals and hashCode compare only that list.
 */
package jp.co.prirevia.xmpp.annotation.generated;

import java.io.IOException;
import java.util.Iterator;
import java.util.Objects;

import org.jivesoftware.smack.packet.IQ;
import org.xmlpull.v1.XmlPullParser;
import org.xmlpull.v1.XmlPullParserException;

import jp.co.messenger.xmpp.group.iq.UserListIq;
import app.roster.JidEntity;

import common.xml.parser.util.XmlParserUtil;
import common.content.xml.serial.ContentSerialiser;

public final class InviteUserToJoinGroupIqRequest_jp_co_prirevia_xmpp_group_iq_IQ  extends UserListIq {
    public static final String ELEMENT_NAME = "invite";
    public static final String NAMESPACE = "xmpp:join:group";

    public InviteUserToJoinGroupIqRequest_jp_co_prirevia_xmpp_group_iq_IQ() {
        super(ELEMENT_NAME, NAMESPACE);
        // Fixed to the set type, so a new instance serializes as a request.
        this.setType(IQ.Type.set);
    }

    /**
     * Gathers the text events up to this element's own END_TAG (3) or END_DOCUMENT (1) at the
     * start depth, then trims the result.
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
    private void parseChildElement(XmlPullParser parser) throws XmlPullParserException, IOException {
        if (parser == null) {
            return;
        }
        String namespace = getNamespace(parser);
        // A <user> is accepted either unqualified or in xmpp:join:group, the namespace of <invite>
        // itself, so both an inherited default namespace and an explicit one match.
        if (("user".equals(parser.getName())) && (("".equals(namespace)) || (namespace.equals("xmpp:join:group")))) {
            JidEntity userJid = AnnotationParserUtility.getInstanceFor(JidEntity.class);
            userJid.parseElement(parser);
            // Entries are appended, not replaced, so duplicates are kept in the order they arrive.
            this.mUserJids.add(userJid);
        } else {
            ContentSerialiser.handleUnknownElement();
        }
    }

    private void parseTag(XmlPullParser parser)
            throws XmlPullParserException, IOException
    {
        // Every start tag goes on to parseChildElement, which performs the name check.
        getNamespace(parser);
        parser.getName();
        parseChildElement(parser);
    }

    private void setAttributes(XmlPullParser parser)
    {
        // No attribute of <invite> is stored. The index moves only by what nextAttributeIndex
        // returns, until it reaches the attribute count.
        int i = 0;
        while (i < parser.getAttributeCount()) {
            i = XmlParserUtil.nextAttributeIndex(parser, i, i, i, 1);
        }
        return;
    }

    /**
     * Ends at this element's own end tag, and passes each START_TAG or START_DOCUMENT event to
     * parseTag.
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
            if ((eventType == XmlPullParser.START_DOCUMENT) || (eventType == XmlPullParser.START_TAG)) {
                parseTag(parser);
            }
        }
    }

    @Override
    public boolean equals(Object object)
    {
        boolean equal = false;
        // The class must match exactly. The lists are compared with Objects.equals, which makes
        // order and duplicates significant, while IQ-level data is not compared.
        if ((object != null) && (InviteUserToJoinGroupIqRequest_jp_co_prirevia_xmpp_group_iq_IQ.class.equals(object.getClass()))) {
            InviteUserToJoinGroupIqRequest_jp_co_prirevia_xmpp_group_iq_IQ other = (InviteUserToJoinGroupIqRequest_jp_co_prirevia_xmpp_group_iq_IQ) object;
            if (Objects.equals(mUserJids, other.mUserJids)) {
                equal = true;
            }
        }
        return equal;
    }

    @Override
    public IQ.IQChildElementXmlStringBuilder getIQChildElementBuilder(IQ.IQChildElementXmlStringBuilder builder)
    {
        // Closes the opening <invite> tag before the user entries are appended.
        builder.rightAngleBracket();
        if (this.mUserJids != null)
        {
            Iterator<JidEntity> iterator = this.mUserJids.iterator();
            while (iterator.hasNext())
            {
                JidEntity userJid = iterator.next();
                // Null entries in the list are skipped, and every other entry writes its own XML.
                if (userJid != null) {
                    builder.append(userJid.toXmlString());
                }
            }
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
        // Two instances whose lists are equal get the same hash, which matches equals. A null list
        // gives 1.
        int i = 1;
        if (mUserJids != null) {
            i *= mUserJids.hashCode();
        }
        return i;
    }


    @Override
    public final void parseElement(XmlPullParser parser) throws XmlPullParserException, IOException {
        // Exceptions from either step go to handleUnknownElement, so the caller gets the users
        // parsed before the failure.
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
        // Delegates to Smack's toXML with an empty enclosing namespace, which builds the child
        // content through getIQChildElementBuilder.
        return toXML("").toString();
    }
}
