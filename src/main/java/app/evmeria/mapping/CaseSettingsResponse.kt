package app.evmeria.mapping

import serialization.JsonField

/**
 * Each flag defaults to false, and closeAfter and defaultProtocolId default to null. An instance
 * built without them has every case information field disabled.
 */
data class CaseSettingsResponse(
    @JsonField("allow_reopen")
    val allowReopen: Boolean = false,

    @JsonField("case_information_age_enabled")
    val caseInformationAgeEnabled: Boolean = false,

    @JsonField("case_information_educational_level_enabled")
    val caseInformationEducationalLevelEnabled: Boolean = false,

    @JsonField("case_information_gender_enabled")
    val caseInformationGenderEnabled: Boolean = false,

    @JsonField("case_information_identifier_enabled")
    val caseInformationIdentifierEnabled: Boolean = false,

    @JsonField("case_information_name_enabled")
    val caseInformationNameEnabled: Boolean = false,

    @JsonField("case_information_occupation_enabled")
    val caseInformationOccupationEnabled: Boolean = false,

    @JsonField("case_information_organization_enabled")
    val caseInformationOrganizationEnabled: Boolean = false,

    @JsonField("case_information_precedence_enabled")
    val caseInformationPrecedenceEnabled: Boolean = false,

    @JsonField("case_information_pronoun_preferred_name_enabled")
    val caseInformationPronounPreferredNameEnabled: Boolean = false,

    @JsonField("case_information_referral_institution_enabled")
    val caseInformationReferralInstitutionEnabled: Boolean = false,

    @JsonField("close_after")
    val closeAfter: Int? = null,

    @JsonField("default_protocol_id")
    val defaultProtocolId: String? = null,
)
