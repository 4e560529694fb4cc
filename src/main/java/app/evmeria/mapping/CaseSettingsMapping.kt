package app.evmeria.mapping

import app.cases.CaseInformation
import app.cases.GroupCaseSettings

/**
 * Each caseInformation...Enabled flag lands on the
 * Settings field without the prefix, e.g. caseInformationAgeEnabled to ageEnabled.
 */
fun CaseSettingsResponse.toCaseSettingsDomain(): GroupCaseSettings =
    GroupCaseSettings(
        closeAfter = closeAfter,
        allowReopen = allowReopen,
        defaultProtocolId = defaultProtocolId,
        caseInformationSettings = CaseInformation.Settings(
            nameEnabled = caseInformationNameEnabled,
            identifierEnabled = caseInformationIdentifierEnabled,
            pronounPreferredNameEnabled = caseInformationPronounPreferredNameEnabled,
            ageEnabled = caseInformationAgeEnabled,
            genderEnabled = caseInformationGenderEnabled,
            precedenceEnabled = caseInformationPrecedenceEnabled,
            organizationEnabled = caseInformationOrganizationEnabled,
            referralInstitutionEnabled = caseInformationReferralInstitutionEnabled,
            educationalLevelEnabled = caseInformationEducationalLevelEnabled,
            occupationEnabled = caseInformationOccupationEnabled,
        )
    )
