package jp.co.prirevia.join.domain.model.evmeria

import androidx.annotation.Keep
import tg.JsonField

/**
 * Every property defaults to null, so an instance can be built with only some fields set; callers
 * must null-check each one.
 */
@Keep
data class CaseInformationUpdateEventDetails(
    @field:JsonField("name") val name: UpdatedField? = null,
    @field:JsonField("identifier") val identifier: UpdatedField? = null,
    @field:JsonField("pronoun_preferred_name") val pronounPreferredName: UpdatedField? = null,
    @field:JsonField("age") val age: UpdatedField? = null,
    @field:JsonField("gender") val gender: UpdatedField? = null,
    @field:JsonField("precedence") val precedence: UpdatedField? = null,
    @field:JsonField("organization") val organization: UpdatedField? = null,
    @field:JsonField("referral_institution") val referralInstitution: UpdatedField? = null,
    @field:JsonField("educational_level") val educationalLevel: UpdatedField? = null,
    @field:JsonField("occupation") val occupation: UpdatedField? = null
)
