/*
 * Holds the details of a case information update event as read by Gson, one UpdatedField per
 * changed attribute; a key missing from the JSON leaves its property null.
 */
package jp.co.prirevia.join.domain.model.evmeria

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

/**
 * The field: target puts SerializedName on the backing field, where Gson reads it, so snake_case
 * JSON keys fill these properties.
 */
@Keep
data class CaseInformationUpdateEventDetails(
    @field:SerializedName("name") val name: UpdatedField? = null,
    @field:SerializedName("identifier") val identifier: UpdatedField? = null,
    @field:SerializedName("pronoun_preferred_name") val pronounPreferredName: UpdatedField? = null,
    @field:SerializedName("age") val age: UpdatedField? = null,
    @field:SerializedName("gender") val gender: UpdatedField? = null,
    @field:SerializedName("precedence") val precedence: UpdatedField? = null,
    @field:SerializedName("organization") val organization: UpdatedField? = null,
    @field:SerializedName("referral_institution") val referralInstitution: UpdatedField? = null,
    @field:SerializedName("educational_level") val educationalLevel: UpdatedField? = null,
    @field:SerializedName("occupation") val occupation: UpdatedField? = null
)
