/*
 * Describes the person a case is about, with a nullable value for each detail and a flag per
 * detail saying whether it is enabled.
 */
package app.cases

import jp.co.prirevia.join.domain.model.patient.Gender

data class CaseInformation(
    val name: String?,
    val identifier: String?,
    val pronounPreferredName: String?,
    val age: Int?,
    val gender: Gender?,
    val precedence: String?,
    val organization: String?,
    val referralInstitution: String?,
    val educationalLevel: String?,
    val occupation: String?,
    val settings: Settings,
    val updatedAt: String,
) {
    /**
     * Needs only settings and updatedAt; referral institution, educational level and occupation
     * are always null, the other details default to null.
     */
    constructor(
        name: String? = null,
        identifier: String? = null,
        pronounPreferredName: String? = null,
        age: Int? = null,
        gender: Gender? = null,
        precedence: String? = null,
        organization: String? = null,
        settings: Settings,
        updatedAt: String,
    ) : this(
        name,
        identifier,
        pronounPreferredName,
        age,
        gender,
        precedence,
        organization,
        null,
        null,
        null,
        settings,
        updatedAt,
    )

    /**
     * Every flag defaults to true except nameEnabled, so a default Settings leaves only the name
     * disabled.
     */
    data class Settings(
        val nameEnabled: Boolean = false,
        val identifierEnabled: Boolean = true,
        val pronounPreferredNameEnabled: Boolean = true,
        val ageEnabled: Boolean = true,
        val genderEnabled: Boolean = true,
        val precedenceEnabled: Boolean = true,
        val organizationEnabled: Boolean = true,
        val referralInstitutionEnabled: Boolean = true,
        val educationalLevelEnabled: Boolean = true,
        val occupationEnabled: Boolean = true,
    )
}
