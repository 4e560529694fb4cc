package animation.factory;

/** The password reset screen's module (its region context is read from the screen's arguments). */
public final class PasswordResetModule {
}
