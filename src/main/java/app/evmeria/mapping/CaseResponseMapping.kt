/*
 * Maps case API responses into domain objects. toCaseDomain builds a Case and hands its
 * information, protocol steps and last event to the other three mappers. Several values the
 * response lacks get fixed fallbacks rather than nulls: empty strings for group and tenant names,
 * a default CaseInformation when information is absent, and an empty list or empty strings for a
 * step field's values, author and update time.
 */
package app.evmeria.mapping

import app.cases.Case
import app.cases.CaseInformation
import app.cases.Event
import app.cases.ProtocolData
import app.cases.ProtocolStepData
import com.google.gson.Gson
import jp.co.prirevia.join.domain.model.evmeria.ProtocolStepField
import jp.co.prirevia.join.domain.model.evmeria.ProtocolStepFieldEntry
import jp.co.prirevia.join.domain.model.patient.Gender
import jp.co.prirevia.join.infrastructure.service.api.model.evmeria.CaseInformationResponse
import jp.co.prirevia.join.infrastructure.service.api.model.evmeria.CaseResponse
import jp.co.prirevia.join.infrastructure.service.api.model.evmeria.EventResponse
import jp.co.prirevia.join.infrastructure.service.api.model.evmeria.ProtocolStepDataResponse

/**
 * Owner group and tenant names are always empty here, because only their ids are read from the
 * response. Missing information becomes a CaseInformation with default Settings and an empty
 * updatedAt. Protocols keep their order and their main flag, and lastEvent is mapped with no null
 * check.
 */
fun CaseResponse.toCaseDomain(): Case =
    Case(
        id = id,
        sequentialId = sequentialId,
        ownerGroupId = ownerGroupId,
        ownerGroupName = "",
        ownerTenantId = ownerTenantId,
        ownerTenantName = "",
        information = information?.toCaseInformation() ?: CaseInformation(
            settings = CaseInformation.Settings(),
            updatedAt = ""
        ),
        mainProtocolId = mainProtocolId,
        protocols = protocols.map { protocol ->
            ProtocolData(
                protocolId = protocol.protocolId,
                name = protocol.name,
                steps = protocol.steps.map { step -> step.toProtocolStepDomain() },
                main = protocol.main
            )
        },
        open = open,
        lastEvent = lastEvent.toEventDomain()
    )

/**
 * Each field and its matching Enabled flag are copied pairwise, the value to the top level and the
 * flag into Settings. Gender text goes through Gender.fromValue only when present.
 */
fun CaseInformationResponse.toCaseInformation(): CaseInformation =
    CaseInformation(
        name = name,
        identifier = identifier,
        pronounPreferredName = pronounPreferredName,
        age = age,
        gender = gender?.let { Gender.fromValue(it) },
        precedence = precedence,
        organization = organization,
        referralInstitution = referralInstitution,
        educationalLevel = educationalLevel,
        occupation = occupation,
        settings = CaseInformation.Settings(
            nameEnabled = nameEnabled,
            identifierEnabled = identifierEnabled,
            pronounPreferredNameEnabled = pronounPreferredNameEnabled,
            ageEnabled = ageEnabled,
            genderEnabled = genderEnabled,
            precedenceEnabled = precedenceEnabled,
            organizationEnabled = organizationEnabled,
            referralInstitutionEnabled = referralInstitutionEnabled,
            educationalLevelEnabled = educationalLevelEnabled,
            occupationEnabled = occupationEnabled,
        ),
        updatedAt = updatedAt
    )

/**
 * The response's author becomes authorId. Details of any shape are serialized with a new Gson
 * instance on each call.
 */
fun EventResponse.toEventDomain(): Event =
    Event(
        id = id,
        type = type,
        occurredAt = occurredAt,
        authorId = author,
        details = details?.let {
            // Details are written as JSON text. Absent details stay null rather than being
            // encoded.
            Gson().toJson(it)
        }
    )

/**
 * Each field's type string is resolved through ProtocolStepField.Type.fromValue. Missing values
 * become an empty list, and a missing author or update time becomes an empty string, so entries
 * never hold null for these three.
 */
fun ProtocolStepDataResponse.toProtocolStepDomain(): ProtocolStepData =
    ProtocolStepData(
        protocolStepId = protocolStepId,
        name = name,
        fields = fields.map { field ->
            ProtocolStepFieldEntry(
                fieldId = field.fieldId,
                name = field.name,
                values = field.values ?: emptyList(),
                authorId = field.author ?: "",
                updatedAt = field.updatedAt ?: "",
                type = ProtocolStepField.Type.fromValue(field.type)
            )
        }
    )
