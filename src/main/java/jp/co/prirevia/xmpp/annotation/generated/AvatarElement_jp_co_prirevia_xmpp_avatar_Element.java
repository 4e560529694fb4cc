/*
 * Reads an avatar element from a pull parser into mCf and mS3 and writes those two fields back as
 * XML. Equality and hash codes go by the same two fields.
 */
package jp.co.prirevia.xmpp.annotation.generated;

import java.io.IOException;
import java.util.Objects;

import jp.co.prirevia.xmpp.avatar.AvatarElement;

import org.jivesoftware.smack.util.StringUtils;
import org.xmlpull.v1.XmlPullParser;
import org.xmlpull.v1.XmlPullParserException;

/** Reads and writes an avatar element: {@code <avatar><cf>url</cf><s3>key</s3></avatar>}. */
public final class AvatarElement_jp_co_prirevia_xmpp_avatar_Element extends AvatarElement {
    public static final String ELEMENT_NAME = "avatar";

    @Override
    public void parseElement(XmlPullParser parser) throws XmlPullParserException, IOException {
        // The depth at the avatar start tag; the loop ends at its matching end tag or at the end
        // of the document.
        int depth = parser.getDepth();
        while (true) {
            int event = parser.next();
            if ((event == XmlPullParser.END_TAG && parser.getDepth() <= depth) || event == XmlPullParser.END_DOCUMENT) {
                return;
            }
            if (event == XmlPullParser.START_TAG) {
                if ("cf".equals(parser.getName())) {
                    // nextText leaves the parser on the child's end tag, whose depth is deeper
                    // than the avatar's, so the loop carries on; unknown children are passed over.
                    mCf = parser.nextText().trim();
                } else if ("s3".equals(parser.getName())) {
                    mS3 = parser.nextText().trim();
                }
            }
        }
    }

    @Override
    public String toXmlString() {
        StringBuilder sb = new StringBuilder("<").append(ELEMENT_NAME).append(">");
        // Null fields are left out, so an avatar with only a URL is written as just the avatar
        // element holding its cf child.
        if (mCf != null) {
            sb.append("<cf>").append(StringUtils.escapeForXml(mCf)).append("</cf>");
        }
        if (mS3 != null) {
            sb.append("<s3>").append(StringUtils.escapeForXml(mS3)).append("</s3>");
        }
        return sb.append("</").append(ELEMENT_NAME).append(">").toString();
    }

    @Override
    public boolean equals(Object other) {
        // Only this class matches: another AvatarElement subclass with the same fields is not
        // equal.
        return other instanceof AvatarElement_jp_co_prirevia_xmpp_avatar_Element
                && Objects.equals(mCf, ((AvatarElement) other).mCf)
                && Objects.equals(mS3, ((AvatarElement) other).mS3);
    }

    @Override
    public int hashCode() {
        return Objects.hash(mCf, mS3);
    }
}
