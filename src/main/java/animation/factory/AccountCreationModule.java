package animation.factory;

/** The sign-up screen's module (its region context is read from the fragment's arguments). */
public final class AccountCreationModule {
}
