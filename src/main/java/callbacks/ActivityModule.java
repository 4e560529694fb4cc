package callbacks;

/** The marker object that Migration11To12 holds; also the (stateless) activity module of the group creation injector. */
public final class ActivityModule {
}
