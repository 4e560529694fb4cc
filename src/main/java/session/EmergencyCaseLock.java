package session;

/** The lock that the stored emergency cases are written under. */
public final class EmergencyCaseLock {
    public static final EmergencyCaseLock instance = new EmergencyCaseLock();

    private EmergencyCaseLock() {
    }
}
