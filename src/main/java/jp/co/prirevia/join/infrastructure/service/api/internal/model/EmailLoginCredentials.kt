/*
 * Login body whose JSON keys come from the field names, which @Keep shields from renaming.
 */
package jp.co.prirevia.join.infrastructure.service.api.internal.model

import androidx.annotation.Keep

@Keep
internal class EmailLoginCredentials(
    val email: String,
    val password: String,
    val description: String? = null
)
