package io.zenlevik.Peer;

/**
 * Container class for Peer errors. This class is returned when an error occurs during API execution.
 * You can obtain the error type and message by using the type field and getMessage() respectively in your <code>on('error')</code> callback.
 * <ul>
 * <li><code>disconnected</code><br/>No longer able to execute socket operations. Connection was available previously abnormally disconnected.</li>
 * <li><code>invalid-id</code><br/> Cannot be used to ID. The string to be used to ID it is not valid. You cannot use &#92;, /, and white space.</li>
 * <li><code>invalid-key</code><br/> Cannot be used to API Key. The string to be used to API key is not valid.</li>
 * <li><code>network</code><br/> Operation not permitted on the network. Target of network operation was not found.</li>
 * <li><code>peer-unavailable</code><br/> Destination cannot be connected. There is no destination peer to try to connect.</li>
 * <li><code>ssl-unavailable</code><br/> Because the HTTPS is not available, cannot be connected. SSL communication is not possible.</li>
 * <li><code>server-error</code><br/> Problem with the server. Could not connect to server due to a server failure.</li>
 * <li><code>socket-error</code><br/> The socket process failed. Failed to create a socket.</li>
 * <li><code>socket-closed</code><br/> Socket is closed. Connection was closed after being established once.</li>
 * <li><code>unavailable-id</code><br/> ID is not available. There is already a peer with the same ID. Your ID is already used by another peer.</li>
 * <li><code>webrtc</code><br/> Cannot be used WebRTC Because WebRTC is not supported by the browser can't be called</li>
 * </ul>
 */
public class PeerError extends Error {
    /**
     * Error type strings as they arrive in errType. convertType matches them ignoring case, so
     * "Peer-Unavailable" gives PEER_UNAVAILABLE.
     */
    public static final String ERR_TYPE_AUTHENTICATION = "authentication";
    public static final String ERR_TYPE_DISCONNECTED = "disconnected";
    public static final String ERR_TYPE_INVALID_ID = "invalid-id";
    public static final String ERR_TYPE_INVALID_KEY = "invalid-key";
    public static final String ERR_TYPE_NETWORK = "network";
    public static final String ERR_TYPE_PEER_UNAVAILABLE = "peer-unavailable";
    public static final String ERR_TYPE_ROOM_ERROR = "room-error";
    public static final String ERR_TYPE_SERVER_ERROR = "server-error";
    public static final String ERR_TYPE_SFU_LIMITED = "sfu-limited";
    public static final String ERR_TYPE_SIGNALING_LIMITED = "signaling-limited";
    public static final String ERR_TYPE_SOCKET_CLOSED = "socket-closed";
    public static final String ERR_TYPE_SOCKET_ERROR = "socket-error";
    public static final String ERR_TYPE_SSL_UNAVAILABLE = "ssl-unavailable";
    public static final String ERR_TYPE_TURN_LIMITED = "turn-limited";
    public static final String ERR_TYPE_UNAVAILABLE_ID = "unavailable-id";
    public static final String ERR_TYPE_WEBRTC = "webrtc";
    /**
     * Derived from typeString by convertType. The no-arg constructor sets NO_ERROR and leaves
     * typeString null.
     */
    public PeerErrorEnum type;
    public String typeString;
    public String message;
    public Exception exception;

    /**
     * convertType never returns NO_ERROR or BROWSER_INCOMPATIBLE, since no type string maps to
     * either of them.
     */
    public enum PeerErrorEnum {
        NO_ERROR, BROWSER_INCOMPATIBLE, DISCONNECTED, INVALID_ID, INVALID_KEY,
        NETWORK, PEER_UNAVAILABLE, SSL_UNAVAILABLE, SERVER_ERROR, SOCKET_ERROR,
        SOCKET_CLOSED, UNAVAILABLE_ID, WEBRTC, ROOM_ERROR,AUTHENTICATION,
        SIGNALING_LIMITED, SFU_LIMITED,TURN_LIMITED,UNKNOWN,
    }

    /**
     * Means "no error": type NO_ERROR, an empty message, no exception and a null typeString.
     */
    public PeerError(){
        type = PeerErrorEnum.NO_ERROR;
        message = "";
        exception = null;
    }

    public PeerError(String errType, String errMessage){
        // The raw errType is kept in typeString, so an unrecognised type can still be read when
        // type is UNKNOWN.
        type = convertType(errType);
        typeString = errType;
        message = errMessage;
        exception = null;
    }

    /**
     * Checks the strings in order and returns the first case-insensitive match. Any other string
     * maps to UNKNOWN, and so does null, because equalsIgnoreCase(null) is false.
     */
    public final static PeerErrorEnum convertType(String errType) {
        if (ERR_TYPE_DISCONNECTED.equalsIgnoreCase(errType)) {
            return PeerErrorEnum.DISCONNECTED;
        } else if (ERR_TYPE_INVALID_ID.equalsIgnoreCase(errType)) {
            return PeerErrorEnum.INVALID_ID;
        } else if (ERR_TYPE_INVALID_KEY.equalsIgnoreCase(errType)) {
            return PeerErrorEnum.INVALID_KEY;
        } else if (ERR_TYPE_NETWORK.equalsIgnoreCase(errType)) {
            return PeerErrorEnum.NETWORK;
        } else if (ERR_TYPE_PEER_UNAVAILABLE.equalsIgnoreCase(errType)) {
            return PeerErrorEnum.PEER_UNAVAILABLE;
        } else if (ERR_TYPE_SSL_UNAVAILABLE.equalsIgnoreCase(errType)) {
            return PeerErrorEnum.SSL_UNAVAILABLE;
        } else if (ERR_TYPE_SERVER_ERROR.equalsIgnoreCase(errType)) {
            return PeerErrorEnum.SERVER_ERROR;
        } else if (ERR_TYPE_SOCKET_ERROR.equalsIgnoreCase(errType)) {
            return PeerErrorEnum.SOCKET_ERROR;
        } else if (ERR_TYPE_SOCKET_CLOSED.equalsIgnoreCase(errType)) {
            return PeerErrorEnum.SOCKET_CLOSED;
        } else if (ERR_TYPE_UNAVAILABLE_ID.equalsIgnoreCase(errType)) {
            return PeerErrorEnum.UNAVAILABLE_ID;
        } else if (ERR_TYPE_WEBRTC.equalsIgnoreCase(errType)) {
            return PeerErrorEnum.WEBRTC;
        } else if (ERR_TYPE_ROOM_ERROR.equalsIgnoreCase(errType)) {
            return PeerErrorEnum.ROOM_ERROR;
        }else if (ERR_TYPE_AUTHENTICATION.equalsIgnoreCase(errType)) {
            return PeerErrorEnum.AUTHENTICATION;
        }else if (ERR_TYPE_SIGNALING_LIMITED.equalsIgnoreCase(errType)) {
            return PeerErrorEnum.SIGNALING_LIMITED;
        }else if (ERR_TYPE_SFU_LIMITED.equalsIgnoreCase(errType)) {
            return PeerErrorEnum.SFU_LIMITED;
        }else if (ERR_TYPE_TURN_LIMITED.equalsIgnoreCase(errType)) {
            return PeerErrorEnum.TURN_LIMITED;
        } else {
            return PeerErrorEnum.UNKNOWN;
        }
    }

    /**
     * Returns the message field, not Error's own detail message, which these constructors never
     * set. setMessage therefore changes what getMessage reports.
     */
    @Override
    public String getMessage() {
        return message;
    }

    public void setMessage(String message) {
        this.message = message;
    }
}
