package jp.co.prirevia.join.infrastructure.service.api.model.evmeria

import androidx.annotation.Keep
import tg.b_2

/**
 * Every field is nullable, so a body can carry any subset of them. Age is an Int; all the others
 * are Strings.
 */
@Keep
data class CaseInformationCreateBody(
    @b_2("age")
    val age: Int?,
    @b_2("educational_level")
    val educationalLevel: String?,
    @b_2("gender")
    val gender: String?,
    @b_2("identifier")
    val identifier: String?,
    @b_2("name")
    val name: String?,
    @b_2("occupation")
    val occupation: String?,
    @b_2("organization")
    val organization: String?,
    @b_2("precedence")
    val precedence: String?,
    @b_2("pronoun_preferred_name")
    val pronounPreferredName: String?,
    @b_2("referral_institution")
    val referralInstitution: String?,
)
