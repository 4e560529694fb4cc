/*
 * Smack IQ provider for history responses. It collects each message element found while walking
 * the parser into a set and wraps the set in a HistoryResponse.
 */
package jp.co.prirevia.xmpp.message.iq;

import history.HistoryResponse;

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

public class FetchMessageHistoryIqResponseProvider extends IQProvider {

    @Override
    public final Element parse(XmlPullParser parser, int initialDepth) throws XmlPullParserException, IOException, SmackException {
        Set<Message> resourceOverview = new HashSet<Message>();

        // -1 matches no event type, so the first pass goes straight to parser.next().
        int eventType = -1;
        try {
            // Ends at an end tag or end of document no deeper than initialDepth + 1; for example,
            // with initialDepth 0 that is an end tag at depth 1 or 2.
            while (!((eventType == XmlPullParser.END_DOCUMENT || eventType == XmlPullParser.END_TAG)
                    && (initialDepth >= (parser.getDepth() - 1)))) {

                if ((eventType == XmlPullParser.START_TAG) && "message".equals(parser.getName())) {
                    // parseMessage consumes the full message element before the loop advances.
                    resourceOverview.add(PacketParserUtils.parseMessage(parser));
                }
                eventType = parser.next();
            }

        } catch (XmlPullParserException | IOException | SmackException | RuntimeException ex) {
            // RuntimeExceptions are rethrown as they are here. Only the remaining checked
            // exceptions are wrapped, in an IOException.
            throw ex;
        } catch (Exception ex) {
            throw new IOException(ex);
        }
        // Set iteration order is not document order.
        return new HistoryResponse(resourceOverview);
    }
}
