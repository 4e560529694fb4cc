/*
 * Holds the case details that CaseCreateBody sends under information, mapping camelCase properties
 * to snake_case JSON keys.
 */
package jp.co.prirevia.join.infrastructure.service.api.model.evmeria

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

/**
 * Every field is nullable, age included as Int?, so a caller can fill in only the details it has;
 * Keep keeps shrinking from removing or renaming these members.
 */
@Keep
data class CaseInformationCreateBody(
    @SerializedName("age")
    val age: Int?,
    @SerializedName("educational_level")
    val educationalLevel: String?,
    @SerializedName("gender")
    val gender: String?,
    @SerializedName("identifier")
    val identifier: String?,
    @SerializedName("name")
    val name: String?,
    @SerializedName("occupation")
    val occupation: String?,
    @SerializedName("organization")
    val organization: String?,
    @SerializedName("precedence")
    val precedence: String?,
    @SerializedName("pronoun_preferred_name")
    val pronounPreferredName: String?,
    @SerializedName("referral_institution")
    val referralInstitution: String?,
)
