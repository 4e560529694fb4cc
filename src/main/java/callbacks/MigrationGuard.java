package callbacks;

/** The marker object that Migration2To3 holds. */
public final class MigrationGuard {
}
