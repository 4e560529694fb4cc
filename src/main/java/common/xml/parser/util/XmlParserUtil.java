/*
 * Static helpers called by generated parsers and serialisers: namespace counts relative to the
 * parser's current depth, an attribute-index step, and string building for tags, attributes and
 * text elements. Most methods are aliases that pass their arguments unchanged to namespaceCountAt,
 * nextAttributeIndex, openTag or appendElement, so changing one of those changes each of its
 * aliases too.
 */
package common.xml.parser.util;

import org.jivesoftware.smack.util.StringUtils;
import org.xmlpull.v1.XmlPullParser;
import org.xmlpull.v1.XmlPullParserException;

/**
 * Shared steps of the generated XMPP element, IQ and extension classes: namespace counts while
 * parsing, the attribute loop, and writing tags, attributes and text elements.
 */
public final class XmlParserUtil {

    /**
     * No instances are made, because every member is static.
     */
    private XmlParserUtil() {
    }

    /** Number of namespaces declared up to the current depth plus offset (-1: the parent). */
    public static int namespaceCountAt(XmlPullParser parser, int offset) {
        try {
            // Example: at depth 3 with offset -1, this asks for getNamespaceCount(2), which counts
            // the namespaces declared up to the parent element.
            return parser.getNamespaceCount(parser.getDepth() + offset);
        } catch (XmlPullParserException e) {
            // The checked XmlPullParserException is rethrown unchecked, with its cause kept, so
            // callers need no throws clause.
            throw new IllegalStateException(e);
        }
    }

    /**
     * Each of these twelve aliases passes its arguments unchanged, so all of them return the same
     * count for the same parser state.
     */
    public static int adjust(XmlPullParser parser, int offset) { return namespaceCountAt(parser, offset); }
    public static int defaultNamespaceCount(XmlPullParser parser, int offset) { return namespaceCountAt(parser, offset); }
    public static int defaultNamespaceIndex(XmlPullParser parser, int offset) { return namespaceCountAt(parser, offset); }
    public static int findNamespaceCount(XmlPullParser parser, int offset) { return namespaceCountAt(parser, offset); }
    public static int getNamespaceIndex(XmlPullParser parser, int offset) { return namespaceCountAt(parser, offset); }
    public static int namespaceCountAtDepthOffset(XmlPullParser parser, int offset) { return namespaceCountAt(parser, offset); }
    public static int namespaceCountAtOffset(XmlPullParser parser, int offset) { return namespaceCountAt(parser, offset); }
    public static int namespaceCountOf(XmlPullParser parser, int offset) { return namespaceCountAt(parser, offset); }
    public static int namespaceMarker(XmlPullParser parser, int offset) { return namespaceCountAt(parser, offset); }
    public static int noNamespaceMarker(XmlPullParser parser, int offset) { return namespaceCountAt(parser, offset); }
    public static int resolveNamespaceCount(XmlPullParser parser, int offset) { return namespaceCountAt(parser, offset); }
    public static int resolveNamespaceIndex(XmlPullParser parser, int offset) { return namespaceCountAt(parser, offset); }

    /** One step of the attribute loop: reads attribute index and returns the next index. */
    public static int nextAttributeIndex(XmlPullParser parser, int index, int nameIndex, int valueIndex, int step) {
        // The name and value are read at their own indices, which need not equal index; the return
        // value depends only on index and step.
        parser.getAttributeName(nameIndex);
        parser.getAttributeValue(valueIndex);
        // Example: index 2 with step 1 returns 3.
        return index + step;
    }

    /**
     * These six aliases behave exactly like nextAttributeIndex.
     */
    public static int adjust(XmlPullParser parser, int index, int nameIndex, int valueIndex, int step) { return nextAttributeIndex(parser, index, nameIndex, valueIndex, step); }
    public static int advance(XmlPullParser parser, int index, int nameIndex, int valueIndex, int step) { return nextAttributeIndex(parser, index, nameIndex, valueIndex, step); }
    public static int advanceAttribute(XmlPullParser parser, int index, int nameIndex, int valueIndex, int step) { return nextAttributeIndex(parser, index, nameIndex, valueIndex, step); }
    public static int advanceAttributeIndex(XmlPullParser parser, int index, int nameIndex, int valueIndex, int step) { return nextAttributeIndex(parser, index, nameIndex, valueIndex, step); }
    public static int nextAttribute(XmlPullParser parser, int index, int nameIndex, int valueIndex, int step) { return nextAttributeIndex(parser, index, nameIndex, valueIndex, step); }
    public static int nextIndex(XmlPullParser parser, int index, int nameIndex, int valueIndex, int step) { return nextAttributeIndex(parser, index, nameIndex, valueIndex, step); }

    /** A builder holding the given pieces one after another, e.g. "<dicom " and ">". */
    public static StringBuilder openTag(String... parts) {
        // With no parts the builder is empty, and a null part appends the text null. Example:
        // openTag("<dicom ", ">") builds <dicom >.
        StringBuilder sb = new StringBuilder();
        for (String part : parts) sb.append(part);
        return sb;
    }

    public static StringBuilder openElement(String... parts) { return openTag(parts); }
    public static StringBuilder startBuilder(String... parts) { return openTag(parts); }
    public static StringBuilder startElement(String... parts) { return openTag(parts); }
    public static StringBuilder startTag(String... parts) { return openTag(parts); }

    /**
     * Example: a builder holding <url>x with close "</url" and end ">" yields <url>x</url>.
     */
    public static String finishElement(StringBuilder sb, String close, String end) {
        return sb.append(close).append(end).toString();
    }

    /** Appends before, the value escaped for XML, and after: an attribute or a text element. */
    public static void appendElement(StringBuilder sb, String before, Object value, String after) {
        // String.valueOf turns a null value into the text null and a Long into its decimal digits
        // before escaping, and escaping turns a < in the value into &lt;.
        sb.append(before).append(StringUtils.escapeForXml(String.valueOf(value))).append(after);
    }

    /**
     * The Long and String variants differ only in name, because value is an Object in all of them
     * and each one forwards to appendElement.
     */
    public static void appendAttribute(StringBuilder sb, String before, Object value, String after) { appendElement(sb, before, value, after); }
    public static void appendLongAttribute(StringBuilder sb, String before, Object value, String after) { appendElement(sb, before, value, after); }
    public static void appendLongElement(StringBuilder sb, String before, Object value, String after) { appendElement(sb, before, value, after); }
    public static void appendStringAttribute(StringBuilder sb, String before, Object value, String after) { appendElement(sb, before, value, after); }
    public static void appendStringElement(StringBuilder sb, String before, Object value, String after) { appendElement(sb, before, value, after); }
    public static void appendTextElement(StringBuilder sb, String before, Object value, String after) { appendElement(sb, before, value, after); }
}
