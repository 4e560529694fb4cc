/*
 * Immutable event payload that carries the auth provider the listener should open.
 */
package enterprise.login

import jp.co.prirevia.join.domain.model.enterprise.AuthProvider

data class EnterpriseLoginBundle(
    val authProvider: AuthProvider
)
