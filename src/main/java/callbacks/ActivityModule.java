package callbacks;

/** The marker object that Migration11To12 holds. */
public final class ActivityModule {
}
