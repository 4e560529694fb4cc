/*
 * Maps cases between the domain model and Room entities, and stores and reads them through the
 * database held by DatabaseHolder. Writes walk each case from the top down: the case row, its
 * information and last event, then protocols, steps, fields and field values. Each child gets its
 * list position as order and points to its parent through a key made of the parent id joined to
 * the case id. Reads go the other way in toCaseModel, which sorts each level with a comparator and
 * drops rows whose own entity is missing. Work runs on the injected dispatcher, and saves and
 * deletes run inside one transaction.
 */
package jp.co.prirevia.join.database.data.evmeria

import androidx.room.withTransaction
import app.cases.Case
import app.cases.CaseInformation
import app.cases.Event
import app.cases.ProtocolData
import app.cases.ProtocolStepData
import app.database.factory.ProtocolStepStore
import app.database.factory.StepDataOrderComparator
import app.database.factory.StepFieldDataOrderComparator
import app.database.factory.StepFieldEntryOrderComparator
import app.relations.CaseWithRelations
import app.relations.ProtocolWithSteps
import jp.co.prirevia.join.database.DatabaseHolder
import jp.co.prirevia.join.database.dao.JoinCaseDao
import jp.co.prirevia.join.database.model.CaseEntity
import jp.co.prirevia.join.database.model.CaseInformationEntity
import jp.co.prirevia.join.database.model.EventEntity
import jp.co.prirevia.join.database.model.ProtocolDataEntity
import jp.co.prirevia.join.database.model.ProtocolStepDataEntity
import jp.co.prirevia.join.database.model.ProtocolStepFieldDataEntity
import jp.co.prirevia.join.database.model.ProtocolStepFieldEntryEntity
import jp.co.prirevia.join.domain.model.evmeria.ProtocolStepField
import jp.co.prirevia.join.domain.model.evmeria.ProtocolStepFieldEntry
import jp.co.prirevia.join.domain.model.patient.Gender
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.withContext
import javax.inject.Inject

/**
 * Implements ProtocolStepStore using two access paths: joinCaseDao for writes and deletes, and the
 * DAO from joinRoomDatabase.database for reads. When that database is null, the write methods do
 * nothing and getStep returns null, but the observe methods throw.
 */
class CaseLocalDataSourceImpl @Inject constructor(
    private val defaultDispatcher: CoroutineDispatcher,
    private val joinRoomDatabase: DatabaseHolder,
    private val joinCaseDao: JoinCaseDao
) : ProtocolStepStore {


    /**
     * Writes every given case with its relations. When isDelete is true, it also removes stored
     * cases whose id is not in the list. Both steps share one transaction, so a failure in either
     * one leaves the stored cases as they were.
     */
    override suspend fun saveSteps(cases: List<Case>, isDelete: Boolean) {
        withContext(defaultDispatcher) {
            joinRoomDatabase.database?.withTransaction {
                // Inserts run before the deletion check, so the ids written here are returned by
                // getCaseIds and kept.
                insertCasesAndRelations(cases)
                // Remove Cases that are not included in the new list
                if (isDelete) {
                    val caseIds = joinCaseDao.getCaseIds()
                    // Splits the stored ids by whether they appear in the new list, and deletes
                    // only the false group. If every id is present, that group is absent and
                    // nothing is deleted. Example: stored A, B, C with new list A, C deletes only
                    // B.
                    caseIds.groupBy { cases.map { case -> case.id }.contains(it) }[false]?.let {
                        deleteCasesFromDatabase(it)
                    }
                }
            }
        }
    }

    /**
     * Emits the whole case list each time the query emits. A case missing its case, information or
     * event row is dropped rather than failing the list. Throws when called, not when collected,
     * if the database or its DAO is unavailable.
     */
    override fun observeAllSteps(): Flow<List<Case>> {
        return joinRoomDatabase.database?.caseProtocolDao()?.observeCases()?.map { caseEntities ->
            caseEntities.mapNotNull {
                toCaseModel(it)
            }
        } ?: throw Exception("Room DataBase not initialized")
    }

    /**
     * Works like observeAllSteps for one case id. It emits null when no row matches or the row is
     * incomplete, and maps on the injected dispatcher.
     */
    override fun observeSteps(caseId: String): Flow<Case?> {
        return joinRoomDatabase.database?.caseProtocolDao()?.observeEvent(caseId)?.map { caseEntity ->
            withContext(defaultDispatcher) {
                caseEntity?.let {
                    toCaseModel(caseEntity)
                }
            }
        } ?: throw Exception("Room DataBase not initialized")
    }

    /**
     * Deletes the given cases by id in one transaction. An empty list does nothing, and nothing
     * runs when the database is null.
     */
    override suspend fun deleteSteps(caseIds: List<String>) {
        withContext(defaultDispatcher) {
            joinRoomDatabase.database?.withTransaction {
                deleteCasesFromDatabase(caseIds)
            }
        }
    }

    /**
     * Returns null when the database is unavailable, when no case matches, or when the matched
     * case lacks its information or event row.
     */
    override suspend fun getStep(caseId: String): Case? {
        return withContext(defaultDispatcher) {
            joinRoomDatabase.database?.caseProtocolDao()?.findEvent(caseId)?.let {
                toCaseModel(it)
            }
        }
    }

    /**
     * Inserts cases one after another in list order. An exception stops the loop, and inside
     * saveSteps the whole transaction then rolls back.
     */
    private suspend fun insertCasesAndRelations(cases: List<Case>) {
        cases.forEach { case ->
            insertCaseAndRelations(case)
        }
    }

    /**
     * Deletes each id with a separate DAO call, in the order given.
     */
    private suspend fun deleteCasesFromDatabase(caseIds: List<String>) {
        caseIds.forEach { caseId ->
            joinCaseDao.deleteCase(caseId)
        }
    }

    /**
     * Builds a domain Case from one joined row. The case, information and event entities are
     * required, and if any of them is missing the result is null, so callers drop or hide that
     * case.
     */
    private fun toCaseModel(caseWithRelations: CaseWithRelations): Case? {
        val caseEntity = caseWithRelations.caseEntity ?: return null
        val caseInformationEntity = caseWithRelations.caseInformationEntity ?: return null
        val eventEntity = caseWithRelations.eventEntity ?: return null

        // A null stored gender stays null. Otherwise the stored value is mapped back through
        // Gender.fromValue, the reverse of the gender?.value written on insert.
        val gender = caseInformationEntity.gender?.let { Gender.fromValue(it) }
        val settings = CaseInformation.Settings(
            nameEnabled = caseInformationEntity.nameEnabled,
            identifierEnabled = caseInformationEntity.identifierEnabled,
            pronounPreferredNameEnabled = caseInformationEntity.pronounPreferredNameEnabled,
            ageEnabled = caseInformationEntity.ageEnabled,
            genderEnabled = caseInformationEntity.genderEnabled,
            precedenceEnabled = caseInformationEntity.precedenceEnabled,
            organizationEnabled = caseInformationEntity.organizationEnabled,
            referralInstitutionEnabled = caseInformationEntity.referralInstitutionEnabled,
            educationalLevelEnabled = caseInformationEntity.educationalLevelEnabled,
            occupationEnabled = caseInformationEntity.occupationEnabled
        )
        val caseData = CaseInformation(
            name = caseInformationEntity.name,
            identifier = caseInformationEntity.identifier,
            pronounPreferredName = caseInformationEntity.pronounPreferredName,
            age = caseInformationEntity.age,
            gender = gender,
            precedence = caseInformationEntity.precedence,
            organization = caseInformationEntity.organization,
            referralInstitution = caseInformationEntity.referralInstitution,
            educationalLevel = caseInformationEntity.educationalLevel,
            occupation = caseInformationEntity.occupation,
            settings = settings,
            updatedAt = caseInformationEntity.updatedAt
        )

        // Each nested level follows the same pattern: sort, drop entries whose own entity is null,
        // and turn a null list into an empty one. So a case with no protocol rows still maps, with
        // an empty protocols list.
        val protocolData = caseWithRelations.protocolsWithSteps
            ?.sortedWith(ProtocolDataComparator())
            ?.mapNotNull { protocolWithSteps ->
                val protocolDataEntity =
                    protocolWithSteps.protocolDataEntity ?: return@mapNotNull null
                val stepData = protocolWithSteps.stepsWithFields
                    ?.sortedWith(StepDataOrderComparator())
                    ?.mapNotNull { stepWithFields ->
                        val stepDataEntity =
                            stepWithFields.protocolStepDataEntity ?: return@mapNotNull null
                        val fieldData = stepWithFields.fieldsWithValues
                            ?.sortedWith(StepFieldEntryOrderComparator())
                            ?.mapNotNull { fieldWithValues ->
                                val fieldEntry =
                                    fieldWithValues.protocolStepFieldEntryEntity
                                        ?: return@mapNotNull null
                                // Values are sorted before null values are removed, so the
                                // remaining values keep their stored order.
                                val fieldValues = fieldWithValues.protocolStepFieldDataEntities
                                    ?.sortedWith(StepFieldDataOrderComparator())
                                    ?.mapNotNull { it.value } ?: emptyList()
                                // The field type comes back through
                                // ProtocolStepField.Type.fromValue from the value string that
                                // insertField stored with type.value.
                                ProtocolStepFieldEntry(
                                    fieldId = fieldEntry.fieldId,
                                    name = fieldEntry.name,
                                    values = fieldValues,
                                    authorId = fieldEntry.authorId,
                                    authorName = fieldEntry.authorName,
                                    updatedAt = fieldEntry.updatedAt,
                                    type = ProtocolStepField.Type.fromValue(fieldEntry.type)
                                )
                            } ?: emptyList()
                        ProtocolStepData(
                            protocolStepId = stepDataEntity.protocolStepId,
                            name = stepDataEntity.name,
                            fields = fieldData
                        )
                    } ?: emptyList()
                ProtocolData(
                    protocolId = protocolDataEntity.protocolId,
                    name = protocolDataEntity.name,
                    steps = stepData,
                    main = protocolDataEntity.main
                )
            } ?: emptyList()

        val event = Event(
            id = eventEntity.eventId,
            type = eventEntity.type,
            occurredAt = eventEntity.occurredAt,
            authorId = eventEntity.authorId,
            authorName = eventEntity.authorName,
            details = eventEntity.details
        )

        return Case(
            id = caseEntity.caseId,
            sequentialId = caseEntity.sequentialId,
            ownerGroupId = caseEntity.ownerGroupId,
            ownerGroupName = caseEntity.ownerGroupName,
            ownerTenantId = caseEntity.ownerTenantId,
            ownerTenantName = caseEntity.ownerTenantName,
            information = caseData,
            mainProtocolId = caseEntity.mainProtocolId,
            protocols = protocolData,
            open = caseEntity.open,
            lastEvent = event
        )
    }

    /**
     * Writes the case row, its information row and its last event row, each keyed by case.id, then
     * the protocol tree. The cursors are written as null on every save.
     */
    private suspend fun insertCaseAndRelations(case: Case) {
        joinCaseDao.insert(
            CaseEntity(
                caseId = case.id,
                sequentialId = case.sequentialId,
                ownerGroupId = case.ownerGroupId,
                ownerGroupName = case.ownerGroupName,
                ownerTenantId = case.ownerTenantId,
                ownerTenantName = case.ownerTenantName,
                mainProtocolId = case.mainProtocolId,
                open = case.open,
                prevCursor = null,
                nextCursor = null
            )
        )

        val settings = case.information.settings
        joinCaseDao.insert(
            CaseInformationEntity(
                caseId = case.id,
                name = case.information.name,
                identifier = case.information.identifier,
                pronounPreferredName = case.information.pronounPreferredName,
                age = case.information.age,
                gender = case.information.gender?.value,
                precedence = case.information.precedence,
                organization = case.information.organization,
                referralInstitution = case.information.referralInstitution,
                educationalLevel = case.information.educationalLevel,
                occupation = case.information.occupation,
                nameEnabled = settings.nameEnabled,
                identifierEnabled = settings.identifierEnabled,
                pronounPreferredNameEnabled = settings.pronounPreferredNameEnabled,
                ageEnabled = settings.ageEnabled,
                genderEnabled = settings.genderEnabled,
                precedenceEnabled = settings.precedenceEnabled,
                organizationEnabled = settings.organizationEnabled,
                referralInstitutionEnabled = settings.referralInstitutionEnabled,
                educationalLevelEnabled = settings.educationalLevelEnabled,
                occupationEnabled = settings.occupationEnabled,
                updatedAt = case.information.updatedAt
            )
        )

        joinCaseDao.insert(
            EventEntity(
                eventId = case.lastEvent.id,
                type = case.lastEvent.type,
                occurredAt = case.lastEvent.occurredAt,
                authorId = case.lastEvent.authorId,
                authorName = case.lastEvent.authorName,
                details = case.lastEvent.details,
                caseId = case.id
            )
        )

        insertProtocols(case.id, case.protocols)
    }

    /**
     * Uses each protocol's index in the list as its order. ProtocolDataComparator sorts by that
     * order on read, which restores the original list order.
     */
    private suspend fun insertProtocols(caseId: String, protocols: List<ProtocolData>) {
        protocols.forEachIndexed { index, protocol ->
            insertProtocol(caseId, index, protocol)
        }
    }

    private suspend fun insertProtocol(caseId: String, order: Int, protocol: ProtocolData) {
        // The row key is protocolId joined to caseId; for example, protocol p1 in case c9 gives
        // p1c9. This way the same protocol id in different cases gets separate rows.
        joinCaseDao.insert(
            ProtocolDataEntity(
                protocolCaseId = protocol.protocolId + caseId,
                protocolId = protocol.protocolId,
                order = order,
                name = protocol.name,
                main = protocol.main,
                caseId = caseId
            )
        )
        // Steps receive the plain protocol id and build the same joined key again to point at this
        // protocol.
        insertSteps(protocol.protocolId, caseId, protocol.steps)
    }

    private suspend fun insertSteps(
        protocolId: String,
        caseId: String,
        steps: List<ProtocolStepData>
    ) {
        // A step's order is its index within this protocol, starting at 0.
        steps.forEachIndexed { index, step ->
            insertStep(index, protocolId, caseId, step)
        }
    }

    private suspend fun insertStep(
        order: Int,
        protocolId: String,
        caseId: String,
        step: ProtocolStepData
    ) {
        // Both the step key and the parent link use the id-plus-caseId form. The protocolCaseId
        // here equals the key that insertProtocol wrote for the parent protocol.
        joinCaseDao.insert(
            ProtocolStepDataEntity(
                protocolStepCaseId = step.protocolStepId + caseId,
                protocolStepId = step.protocolStepId,
                order = order,
                name = step.name,
                protocolCaseId = protocolId + caseId
            )
        )
        // Fields receive the plain step id and rebuild the step key in the same way.
        insertFields(step.protocolStepId, caseId, step.fields)
    }

    private suspend fun insertFields(
        protocolStepId: String,
        caseId: String,
        fields: List<ProtocolStepFieldEntry>
    ) {
        // A field's order is its index within its step, starting at 0.
        fields.forEachIndexed { index, field ->
            insertField(index, protocolStepId, caseId, field)
        }
    }

    private suspend fun insertField(
        order: Int,
        protocolStepId: String,
        caseId: String,
        field: ProtocolStepFieldEntry
    ) {
        // The same key scheme applies one level down: the key is fieldId plus caseId, and
        // protocolStepId plus caseId points at the parent step.
        joinCaseDao.insert(
            ProtocolStepFieldEntryEntity(
                fieldCaseId = field.fieldId + caseId,
                fieldId = field.fieldId,
                order = order,
                name = field.name,
                authorId = field.authorId,
                authorName = field.authorName,
                updatedAt = field.updatedAt,
                type = field.type.value,
                protocolStepCaseId = protocolStepId + caseId
            )
        )
        insertValues(field.fieldId, caseId, field.values)
    }

    /**
     * Replaces the stored values of one field. Existing value rows for fieldId plus caseId are
     * deleted first, so a shorter list leaves no old values behind. Example: stored values x, y,
     * z, then saving x, w leaves x at order 0 and w at order 1.
     */
    private suspend fun insertValues(
        fieldId: String,
        caseId: String,
        values: List<String>
    ) {
        val entityId = fieldId + caseId
        joinCaseDao.deleteProtocolStepFieldData(entityId)
        // An empty values list leaves the field with no value rows at all.
        values.forEachIndexed { index, value ->
            joinCaseDao.insert(
                ProtocolStepFieldDataEntity(
                    uid = 0,
                    order = index,
                    value = value,
                    fieldCaseId = fieldId + caseId
                )
            )
        }
    }

    /**
     * Orders protocols by the order that insertProtocol wrote, which is their position in the
     * saved list.
     */
    class ProtocolDataComparator : Comparator<ProtocolWithSteps> {
        override fun compare(o1: ProtocolWithSteps, o2: ProtocolWithSteps): Int {
            val firstOrder = o1.protocolDataEntity?.order
            val secondOrder = o2.protocolDataEntity?.order
            // compareValues places null before any value, so a protocol without its entity sorts
            // first. toCaseModel then drops it.
            return compareValues(firstOrder, secondOrder)
        }
    }

}
