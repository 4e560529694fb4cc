package session;

/** The lock that the stored emergency cases are written under. */
public final class SessionHelper {
    public static final SessionHelper instance = new SessionHelper();

    private SessionHelper() {
    }
}
