package jp.co.prirevia.join.domain.model.evmeria

import androidx.annotation.Keep
import serialization.JsonField

/**
 * Every field, age included, is a nullable string defaulting to null, so a missing key leaves
 * null.
 */
@Keep
data class CaseCreationInformation(
    @JsonField("name") val name: String? = null,
    @JsonField("identifier") val identifier: String? = null,
    @JsonField("pronoun_preferred_name") val pronounPreferredName: String? = null,
    @JsonField("age") val age: String? = null,
    @JsonField("gender") val gender: String? = null,
    @JsonField("precedence") val precedence: String? = null,
    @JsonField("organization") val organization: String? = null,
    @JsonField("referral_institution") val referralInstitution: String? = null,
    @JsonField("educational_level") val educationalLevel: String? = null,
    @JsonField("occupation") val occupation: String? = null
)
