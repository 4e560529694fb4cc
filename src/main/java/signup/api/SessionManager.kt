package signup.api

import javax.inject.Inject

/**
 * Injected into DatabasePasswordMigrator, AccountServices and their factories; no caller reads a member.
 */
class SessionManager @Inject constructor()
