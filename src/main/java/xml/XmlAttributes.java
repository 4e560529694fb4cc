/*
 * Helpers over an XmlPullParser whose only result is an int sum. readAttribute reads and discards
 * the attribute name and value at the given indices, calls DebugLog.trace, and returns first plus
 * second. advance and nextIndex forward every argument unchanged to it, so all three return the
 * same value.
 */
package xml;

import org.xmlpull.v1.XmlPullParser;

import app.inject.emgcase.DebugLog;

public final class XmlAttributes {
    /**
     * Reads the attribute name and value at the given indices and returns the sum of the two numbers.
     */
    public static int readAttribute(final XmlPullParser pullParser, final int nameIndex, final int valueIndex, final int first, final int second) {
        // An index outside the parser's attributes makes these reads throw before the sum is
        // computed.
        pullParser.getAttributeName(nameIndex);
        pullParser.getAttributeValue(valueIndex);
        DebugLog.trace();
        // int addition wraps on overflow: 3 and 4 give 7, but Integer.MAX_VALUE and 1 give
        // Integer.MIN_VALUE.
        return first + second;
    }

    public static int advance(final XmlPullParser pullParser, final int nameIndex, final int valueIndex, final int first, final int second) {
        return readAttribute(pullParser, nameIndex, valueIndex, first, second);
    }

    public static int nextIndex(final XmlPullParser pullParser, final int nameIndex, final int valueIndex, final int first, final int second) {
        return readAttribute(pullParser, nameIndex, valueIndex, first, second);
    }
}
