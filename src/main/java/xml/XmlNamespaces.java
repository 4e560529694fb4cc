/*
 * Reads the parser's namespace count at a depth offset from the current one; countAtDepthOffset
 * forwards unchanged to namespaceCount.
 */
package xml;

import org.xmlpull.v1.XmlPullParser;
import org.xmlpull.v1.XmlPullParserException;

public final class XmlNamespaces {
    public static int namespaceCount(final XmlPullParser pullParser, final int from) throws XmlPullParserException {
        // from 0 asks about the current depth and -1 about the parent's; the count covers all
        // namespaces declared up to that depth.
        return pullParser.getNamespaceCount(pullParser.getDepth() + from);
    }

    public static int countAtDepthOffset(final XmlPullParser pullParser, final int from) throws XmlPullParserException {
        return namespaceCount(pullParser, from);
    }
}
