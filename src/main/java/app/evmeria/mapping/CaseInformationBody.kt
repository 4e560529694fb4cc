/*
 * Builds the create request body from case information by copying each field by name. Gender is
 * reduced to its value, and a null gender stays null.
 */
package app.evmeria.mapping

import app.cases.CaseInformation
import jp.co.prirevia.join.infrastructure.service.api.model.evmeria.CaseInformationCreateBody

fun CaseInformation.toCreateBody(): CaseInformationCreateBody =
    CaseInformationCreateBody(
        age = age,
        educationalLevel = educationalLevel,
        gender = gender?.value,
        identifier = identifier,
        name = name,
        occupation = occupation,
        organization = organization,
        precedence = precedence,
        pronounPreferredName = pronounPreferredName,
        referralInstitution = referralInstitution
    )
