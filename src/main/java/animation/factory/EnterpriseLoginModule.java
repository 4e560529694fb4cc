package animation.factory;

/** The organization sign-in screen's module (its region context is read from the screen's arguments). */
public final class EnterpriseLoginModule {
}
