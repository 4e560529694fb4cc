package animation.factory

/** The passcode prompt's module (its authenticated account is read from the fragment's arguments). */
class AuthenticatedAccountModule
