/*
 * Common view of a message payload: its stream, body, name and type.
 */
package message.payload;

import java.io.InputStream;

public interface Content {
    public InputStream openStream();
    public String getBody();
    public String getName();
    public String getType();

}
