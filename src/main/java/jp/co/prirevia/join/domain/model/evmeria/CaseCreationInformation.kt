/*
 * Holds the person details sent with a case creation event, each read by Gson from a snake_case
 * JSON key into a nullable string.
 */
package jp.co.prirevia.join.domain.model.evmeria

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

@Keep
data class CaseCreationInformation(
    @SerializedName("name") val name: String? = null,
    @SerializedName("identifier") val identifier: String? = null,
    @SerializedName("pronoun_preferred_name") val pronounPreferredName: String? = null,
    @SerializedName("age") val age: String? = null,
    @SerializedName("gender") val gender: String? = null,
    @SerializedName("precedence") val precedence: String? = null,
    @SerializedName("organization") val organization: String? = null,
    @SerializedName("referral_institution") val referralInstitution: String? = null,
    @SerializedName("educational_level") val educationalLevel: String? = null,
    @SerializedName("occupation") val occupation: String? = null
)
