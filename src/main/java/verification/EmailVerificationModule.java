package verification;

/** The email verification screen's module (its pending account is read from the screen's arguments). */
public final class EmailVerificationModule {
}
