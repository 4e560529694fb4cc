package jp.co.prirevia.join.presentation.evmeria.update

import result.Result2 as Result
import result.isSuccess
import result.getSuccessData
import jp.co.prirevia.join.presentation.evmeria.common.CaseFieldStateFactory
import jp.co.prirevia.join.presentation.evmeria.common.FieldControl
import app.prileto.CaseFieldState
import app.messages.OneTimeUiEvent

/**
 * Loads the case and turns its enabled information fields into field states,
 * which then update the [fieldStates],
 * or posts an error event if loading the case failed
 */
internal suspend fun CaseInfoUpdateViewModel.populateCaseFields() {
    // Fields are built only from a successful fetch. On failure fieldStates is not changed.
    val result = useCases.fetchCase.getCase(caseId)
    if (result.isSuccess()) {
        val factory = CaseFieldStateFactory()
        val fieldParams = mutableListOf<CaseFieldState>()
        val information = result.getSuccessData().information
        // Fields are added in this fixed order, and only those enabled in the case settings. This
        // order is the order they appear on screen.
        information.settings.run {
            // Id
            if (identifierEnabled)
                fieldParams.add(factory.createIdState(information.identifier))

            // Name
            if (nameEnabled)
                fieldParams.add(factory.createNameState(information.name))

            // Pronoun Preferred Name
            if (pronounPreferredNameEnabled)
                fieldParams.add(factory.createPronounState(information.pronounPreferredName))

            // Gender
            if (genderEnabled)
                // A missing gender or age becomes a null value. The age is passed as text.
                fieldParams.add(factory.createGenderState(information.gender?.value))

            // Age
            if (ageEnabled)
                fieldParams.add(factory.createAgeState(information.age?.toString()))

            // Triage
            if (precedenceEnabled)
                fieldParams.add(factory.createPrecedenceState(information.precedence))

            // Organization
            if (organizationEnabled)
                fieldParams.add(factory.createOrganizationState(information.organization))

            // Referral Organization
            if (referralInstitutionEnabled)
                fieldParams.add(factory.createReferralOrganizationState(information.referralInstitution))

            // Educational Level
            if (educationalLevelEnabled)
                fieldParams.add(factory.createEducationalLevelState(information.educationalLevel))

            // Occupation
            if (occupationEnabled)
                fieldParams.add(factory.createOccupationState(information.occupation))
        }

        // The text control of the last field is replaced with its copy
        if (fieldParams.isNotEmpty()) {
            // Only a Text control on the last field is swapped for a fresh copy. Other control
            // types keep the factory's instance.
            val lastElementIndex = fieldParams.lastIndex
            val lastControl = fieldParams.last().type
            if (lastControl is FieldControl.Text) {
                fieldParams[lastElementIndex] = fieldParams.last()
                    .copy(type = lastControl.copy())
            }
        }

        // Output the data
        loadFieldStates(fieldParams)
    } else {
        // Loading failed, so an event carrying the error code is posted instead.
        postOneTimeEvent(
            OneTimeUiEvent(1000, (result as Result.Error).errorCode)
        )
    }
}
