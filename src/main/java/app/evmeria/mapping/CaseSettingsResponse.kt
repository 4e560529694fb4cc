/*
 * Holds a group's case settings as Gson reads them from snake_case JSON keys. toCaseSettingsDomain
 * turns it into GroupCaseSettings, dropping the caseInformation prefix from each flag.
 */
package app.evmeria.mapping

import com.google.gson.annotations.SerializedName

/**
 * Every parameter has a default, so Kotlin generates a no-argument constructor that Gson can use.
 * A key missing from the JSON then keeps its default: false for each flag, and null for closeAfter
 * and defaultProtocolId.
 */
data class CaseSettingsResponse(
    @SerializedName("allow_reopen")
    val allowReopen: Boolean = false,

    @SerializedName("case_information_age_enabled")
    val caseInformationAgeEnabled: Boolean = false,

    @SerializedName("case_information_educational_level_enabled")
    val caseInformationEducationalLevelEnabled: Boolean = false,

    @SerializedName("case_information_gender_enabled")
    val caseInformationGenderEnabled: Boolean = false,

    @SerializedName("case_information_identifier_enabled")
    val caseInformationIdentifierEnabled: Boolean = false,

    @SerializedName("case_information_name_enabled")
    val caseInformationNameEnabled: Boolean = false,

    @SerializedName("case_information_occupation_enabled")
    val caseInformationOccupationEnabled: Boolean = false,

    @SerializedName("case_information_organization_enabled")
    val caseInformationOrganizationEnabled: Boolean = false,

    @SerializedName("case_information_precedence_enabled")
    val caseInformationPrecedenceEnabled: Boolean = false,

    @SerializedName("case_information_pronoun_preferred_name_enabled")
    val caseInformationPronounPreferredNameEnabled: Boolean = false,

    @SerializedName("case_information_referral_institution_enabled")
    val caseInformationReferralInstitutionEnabled: Boolean = false,

    @SerializedName("close_after")
    val closeAfter: Int? = null,

    @SerializedName("default_protocol_id")
    val defaultProtocolId: String? = null,
)
