package jp.co.prirevia.xmpp;

/**
 * Failure of an XMPP operation. errorCode is the HTTP-like status mapped from a stanza error, or -1.
 */
public class XmppException extends Exception {

    public final int errorCode;

    public XmppException(String message) {
        this(message, -1);
    }

    public XmppException(String message, int errorCode) {
        super(message);
        this.errorCode = errorCode;
    }

    public XmppException(String message, Throwable cause) {
        super(message, cause);
        this.errorCode = -1;
    }

    public XmppException(Throwable cause) {
        this(cause, -1);
    }

    public XmppException(Throwable cause, int errorCode) {
        super(cause);
        this.errorCode = errorCode;
    }

    public int getErrorCode() {
        return errorCode;
    }
}
