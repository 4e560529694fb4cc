/*
 * Smack IQ provider for history responses. It walks the pull parser from the IQ's position, parses
 * each message element it meets into a Message, and wraps the collected set in a
 * HistoryResponseIq.
 */
package jp.co.prirevia.xmpp.message.iq;

import history.HistoryResponseIq;

import java.io.IOException;
import java.util.HashSet;
import java.util.Set;

import org.jivesoftware.smack.SmackException;
import org.jivesoftware.smack.packet.Element;
import org.jivesoftware.smack.packet.Message;
import org.jivesoftware.smack.provider.IQProvider;
import org.jivesoftware.smack.util.PacketParserUtils;
import org.xmlpull.v1.XmlPullParser;
import org.xmlpull.v1.XmlPullParserException;

public class FetchMessageHistoryInclusiveIqResponseProvider extends IQProvider {

    @Override
    public final Element parse(XmlPullParser parser, int initialDepth) throws XmlPullParserException, IOException, SmackException {
        Set<Message> resourceOverview = new HashSet<Message>();

        // -1 matches no parser event, so the first pass skips both checks and only advances the
        // parser.
        int eventType = -1;
        try {
            // The loop stops at the first end tag or end of document whose depth is at most
            // initialDepth + 1. For example, with initialDepth 2 an end tag at depth 4 is passed
            // over, while one at depth 3 ends the loop.
            while (!((eventType == XmlPullParser.END_DOCUMENT || eventType == XmlPullParser.END_TAG)
                    && (initialDepth >= (parser.getDepth() - 1)))) {

                if ((eventType == XmlPullParser.START_TAG) && "message".equals(parser.getName())) {
                    // parseMessage reads through the whole message element. The set keeps only one
                    // of any messages it holds as equal.
                    resourceOverview.add(PacketParserUtils.parseMessage(parser));
                }
                eventType = parser.next();
            }

        } catch (XmlPullParserException | IOException | SmackException ex) {
            // Checked parser, I/O and Smack errors pass through unchanged. Any other exception,
            // such as a RuntimeException, is wrapped in an XmlPullParserException that carries the
            // parser's position.
            throw ex;
        } catch (Exception ex) {
            throw new XmlPullParserException("Failed to parse history message", parser, ex);
        }
        // Any exception is passed to the caller. HashSet order is not document order.
        return new HistoryResponseIq(resourceOverview);
    }
}
