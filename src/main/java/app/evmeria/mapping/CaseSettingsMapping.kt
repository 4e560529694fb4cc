package app.evmeria.mapping

import app.cases.CaseInformation
import app.cases.GroupCaseSettings

/**
 * allowReopen becomes allowReopenAfterClose. Each caseInformation...Enabled flag lands on the
 * Settings2 field without the prefix, e.g. caseInformationAgeEnabled to ageEnabled.
 */
fun CaseSettingsResponse.toCaseSettingsDomain(): GroupCaseSettings =
    GroupCaseSettings(
        closeAfter = closeAfter,
        allowReopenAfterClose = allowReopen,
        defaultProtocolId = defaultProtocolId,
        caseInformationSettings = CaseInformation.Settings2(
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
