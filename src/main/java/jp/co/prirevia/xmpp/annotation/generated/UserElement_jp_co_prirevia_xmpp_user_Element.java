/*
 * Reads and writes a contact element as a RosterUser. Its five attributes become the jid, name and
 * three Boolean flag fields, and an optional avatar child is parsed into an AvatarElement.
 * parseElement must start on the contact start tag: setAttributes reads the attributes there, then
 * stepThrough walks the children and routes each start tag through parseTag to parseChildElement.
 * toXmlString writes the same attributes and the avatar back, and equals and hashCode cover all
 * six fields.
 */
package jp.co.prirevia.xmpp.annotation.generated;


import app.inject.emgcase.DebugLog;

import java.io.IOException;
import java.util.Objects;

import org.jivesoftware.smack.util.StringUtils;
import org.xmlpull.v1.XmlPullParser;
import org.xmlpull.v1.XmlPullParserException;

import app.roster.RosterUser;

import xml.XmlNamespaces;

import jp.co.prirevia.xmpp.avatar.AvatarElement;

public final class UserElement_jp_co_prirevia_xmpp_user_Element extends RosterUser
{
    public static final String ELEMENT_NAME = "contact";
    public static final String NAMESPACE = "";

    /**
     * Appends every TEXT event under the current element, including text of nested children, and
     * trims the result. It stops on the element's own end tag.
     */
    private String getText(final XmlPullParser parser)
            throws XmlPullParserException, IOException {
        final int initialDepth = parser.getDepth();
        final StringBuilder result = new StringBuilder();
        while (true) {
            final int eventType = parser.next();
            if ((eventType == XmlPullParser.END_DOCUMENT || eventType == XmlPullParser.END_TAG)
                    && initialDepth >= parser.getDepth()) {
                break;
            }
            switch (parser.getEventType()) {
                case XmlPullParser.TEXT:
                    result.append(parser.getText());
                    break;
            }
        }

        return result.toString().trim();
    }

    private void parseChildElement(final XmlPullParser parser)
            throws XmlPullParserException, IOException {
        if (parser == null) {
            return;
        }

        // An avatar tag is accepted only when getNamespace reports "". Any other child tag is
        // logged.
        final String tagNamespace = getNamespace(parser);
        final String tagName = parser.getName();

        if ("avatar".equals(tagName) &&
                (("".equals(tagNamespace) || tagNamespace.equals("")))) {
            // The AvatarElement instance comes from AnnotationParserUtility, and its own
            // parseElement consumes the avatar subtree. If several avatar children appear, the
            // last one replaces earlier ones in mAvatar.
            final AvatarElement childBaseValue =
                    AnnotationParserUtility.getInstanceFor(AvatarElement.class);
            childBaseValue.parseElement(parser);
            this.mAvatar = childBaseValue;
        } else {
            DebugLog.log();
        }
    }

    private void parseTag(final XmlPullParser parser)
            throws XmlPullParserException, IOException 
    {
        getNamespace(parser);
        parser.getName();

        // All child handling is delegated to parseChildElement, which reads the namespace and name
        // itself.
        this.parseChildElement(parser);
    }

    private void setAttributes(final XmlPullParser parser) {
        for (int i = 0; i < parser.getAttributeCount(); i++) {
            final String name = parser.getAttributeName(i);
            final String value = parser.getAttributeValue(i);
            if ("jid".equals(name)) {
                this.mJid = value;
            } else if ("isSupport".equals(name)) {
                // Boolean.parseBoolean returns true only for "true" in any letter case. "yes", "1"
                // or an empty value become false rather than staying null.
                this.mIsSupport = Boolean.parseBoolean(value);
            } else if ("name".equals(name)) {
                this.mName = value;
            } else if ("stranger".equals(name)) {
                this.mIsStranger = Boolean.parseBoolean(value);
            } else if ("muted".equals(name)) {
                this.mIsMuted = Boolean.parseBoolean(value);
            } else {
                // Unknown attribute names are logged and ignored. A repeated known name keeps the
                // last value read.
                DebugLog.log();
            }
        }
    }

    private void stepThrough(final XmlPullParser parser)
            throws XmlPullParserException, IOException {
        // Runs from the contact start tag to its matching end tag. A child that is not an avatar
        // is not consumed, so any tags nested inside it also reach parseTag.
        final int initialDepth = parser.getDepth();
        while (true) {
            final int eventType = parser.next();
            if ((eventType == XmlPullParser.END_DOCUMENT || eventType == XmlPullParser.END_TAG)
                    && initialDepth >= parser.getDepth()) {
                break;
            }
            switch (parser.getEventType()) {
                case XmlPullParser.START_DOCUMENT: {
                    parseTag(parser);
                    break;
                }
                case XmlPullParser.START_TAG: {
                    parseTag(parser);
                    break;
                }
            }
        }
    }

    /** Standard overrides */

    @Override
    public boolean equals(final Object otherObject) {
        boolean equalValues = false;
        if (otherObject != null) {
            // Requires exactly this runtime class. mAvatar is compared through AvatarElement's own
            // equals.
            if (UserElement_jp_co_prirevia_xmpp_user_Element.class.equals(otherObject.getClass())) {
                final UserElement_jp_co_prirevia_xmpp_user_Element other = (UserElement_jp_co_prirevia_xmpp_user_Element) otherObject;
                equalValues = Objects.equals(this.mJid, other.mJid) &&
                        Objects.equals(this.mIsSupport, other.mIsSupport) &&
                        Objects.equals(this.mName, other.mName) &&
                        Objects.equals(this.mIsStranger, other.mIsStranger) &&
                        Objects.equals(this.mIsMuted, other.mIsMuted) &&
                        Objects.equals(this.mAvatar, other.mAvatar);
            }
        }

        return equalValues;
    }

    /** Attempts to get the namespace of the current tag. */

    public String getNamespace(final XmlPullParser xmlPullParser)
            throws XmlPullParserException, IOException {
        final String namespace = xmlPullParser.getNamespaceCount(xmlPullParser.getDepth()) ==
                XmlNamespaces.namespaceCount(xmlPullParser, -1) ?
                "" :
                xmlPullParser.getNamespace();
        return namespace;
    }

    @Override
    public int hashCode() {
        // Multiplies the hash codes of the non-null fields into 1, and int overflow wraps. With
        // only mIsMuted set to false, the result is Boolean.FALSE.hashCode(), which is 1237.
        int result = 1;
        if (this.mJid != null) {
            result *= this.mJid.hashCode();
        }
        if (this.mIsSupport != null) {
            result *= this.mIsSupport.hashCode();
        }
        if (this.mName != null) {
            result *= this.mName.hashCode();
        }
        if (this.mIsStranger != null) {
            result *= this.mIsStranger.hashCode();
        }
        if (this.mIsMuted != null) {
            result *= this.mIsMuted.hashCode();
        }
        if (this.mAvatar != null) {
            result *= this.mAvatar.hashCode();
        }

        return result;
    }

    @Override
    public final void parseElement(final XmlPullParser parser)
            throws XmlPullParserException, IOException {
        // Exceptions from either step are logged and swallowed. Fields read before the failure
        // stay set.
        try {
            setAttributes(parser);
            stepThrough(parser);
        } catch (final Exception exception) {
            DebugLog.log();
        }
    }

    @Override
    public String toXmlString() {
        // Attributes are written only when non-null and always end with a space. jid "a@b" with
        // muted false gives <contact jid="a@b" muted="false" ></contact>.
        final StringBuilder builder = new StringBuilder("<contact ");
        if (this.mJid != null) {
            builder.append("jid=\"").append(StringUtils.escapeForXml(this.mJid)).append("\" ");
        }
        if (this.mIsSupport != null) {
            builder.append("isSupport=\"");
            builder.append(StringUtils.escapeForXml(this.mIsSupport.toString()));
            builder.append("\" ");
        }
        if (this.mName != null) {
            builder.append("name=\"").append(StringUtils.escapeForXml(this.mName)).append("\" ");
        }
        if (this.mIsStranger != null) {
            builder.append("stranger=\"");
            builder.append(StringUtils.escapeForXml(this.mIsStranger.toString()));
            builder.append("\" ");
        }
        if (this.mIsMuted != null) {
            builder.append("muted=\"");
            builder.append(StringUtils.escapeForXml(this.mIsMuted.toString()));
            builder.append("\" ");
        }
        builder.append(">");
        // The avatar is serialized by its own toXmlString and inserted as the only child.
        if (this.mAvatar != null) {
            if (this.mAvatar != null) {
                builder.append(this.mAvatar.toXmlString());
            }
        }

        builder.append("</contact>");

        return builder.toString();
    }

    @Override
    public String toString() {
        return this.toXmlString();
    }
}
