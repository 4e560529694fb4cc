/*
 * Wraps the case-protocol DAO reached through DatabaseHolder in a singleton whose writes run only
 * when a database and its DAO are present, and do nothing otherwise. Each write resolves the DAO,
 * then takes the shared Mutex, makes one DAO call or one existence check followed by one write,
 * and releases the lock in a finally block. The single lock is shared by every entity type, so at
 * most one write through this object runs at a time, while getCaseIds reads without it. Because a
 * kotlinx Mutex is not reentrant, no locked section may call another write method of this object,
 * or it suspends forever.
 */
package jp.co.prirevia.join.database.dao

import jp.co.prirevia.join.database.DatabaseHolder
import jp.co.prirevia.join.database.model.CaseEntity
import jp.co.prirevia.join.database.model.CaseInformationEntity
import jp.co.prirevia.join.database.model.EventEntity
import jp.co.prirevia.join.database.model.ProtocolDataEntity
import jp.co.prirevia.join.database.model.ProtocolStepDataEntity
import jp.co.prirevia.join.database.model.ProtocolStepFieldDataEntity
import jp.co.prirevia.join.database.model.ProtocolStepFieldEntryEntity
import kotlinx.coroutines.sync.Mutex

/**
 *   Join case dao
 *
 */
object JoinCaseDao {

    // Serializes the write operations below.
    private val mutex: Mutex = Mutex()

    /**
     * delete case
     *
     * @param caseId : case id
     */
    suspend fun deleteCase(caseId: String) {
        // When the database or its DAO is null, the whole block is skipped: the call returns
        // normally, the lock is never taken, and the caller can't tell a skipped delete from a
        // done one.
        DatabaseHolder.database?.caseProtocolDao()?.let { dao ->
            mutex.lock()
            // The finally releases the lock even when the DAO call throws; without it, one failure
            // would leave the mutex held and every later write through this object would suspend
            // forever.
            try {
                dao.removeCaseById(caseId = caseId)
            } finally {
                mutex.unlock()
            }
        }
    }

    /**
     * delete protocol step field data
     *
     * @param id : id
     */
    suspend fun deleteProtocolStepFieldData(id: String) {
        DatabaseHolder.database?.caseProtocolDao()?.let { dao ->
            mutex.lock()
            try {
                dao.deleteEventById(id = id)
            } finally {
                mutex.unlock()
            }
        }
    }

    /**
     * get case ids
     *
     * @return list of case ids, empty when unavailable
     */
    suspend fun getCaseIds(): List<String> {
        // This read does not take the lock, so it never waits for a write in progress here; a
        // missing database or DAO yields an empty list rather than null, so callers can iterate
        // the result without a check.
        return DatabaseHolder.database?.caseProtocolDao()?.listCaseIds() ?: emptyList()
    }

    /**
     * insert case
     *
     * @param caseEntity : case entity
     */
    suspend fun insert(caseEntity: CaseEntity) {
        DatabaseHolder.database?.caseProtocolDao()?.let { dao ->
            mutex.lock()

            // The existence check and the write that follows share one locked section, so no other
            // write through this object can run between them and change what the check saw.
            try {
                if (dao.hasCase(caseId = caseEntity.caseId).not()) {
                    dao.saveCase(entity = caseEntity)
                } else {
                    dao.deleteCase(entity = caseEntity)
                }
            } finally {
                mutex.unlock()
            }
        }
    }

    /**
     * insert case information
     *
     * @param caseInformationEntity : caseInformation entity
     */
    suspend fun insert(caseInformationEntity: CaseInformationEntity) {
        DatabaseHolder.database?.caseProtocolDao()?.let { dao ->
            mutex.lock()

            try {
                if (dao.hasProtocolFieldEntryCase(caseId = caseInformationEntity.caseId).not()) {
                    dao.saveCaseInformation(entity = caseInformationEntity)
                } else {
                    dao.deleteCaseInformation(entity = caseInformationEntity)
                }
            } finally {
                mutex.unlock()
            }
        }
    }

    /**
     * insert event
     *
     * @param eventEntity : event entity
     */
    suspend fun insert(eventEntity: EventEntity) {
        DatabaseHolder.database?.caseProtocolDao()?.let { dao ->
            mutex.lock()

            try {
                if (dao.hasProtocolField(caseId = eventEntity.eventId).not()) {
                    dao.deleteEvent(entity = eventEntity)
                } else {
                    dao.saveEvent(entity = eventEntity)
                }
            } finally {
                mutex.unlock()
            }
        }
    }

    /**
     * insert protocol data
     *
     * @param protocolDataEntity : protocolData entity
     */
    suspend fun insert(protocolDataEntity: ProtocolDataEntity) {
        DatabaseHolder.database?.caseProtocolDao()?.let { dao ->
            mutex.lock()

            try {
                if (dao.hasProtocolData(caseId = protocolDataEntity.protocolCaseId).not()) {
                    dao.deleteProtocolData(entity = protocolDataEntity)
                } else {
                    dao.saveProtocolData(entity = protocolDataEntity)
                }
            } finally {
                mutex.unlock()
            }
        }
    }

    /**
     * insert protocol step data
     *
     * @param protocolStepDataEntity : protocolStepData entity
     */
    suspend fun insert(protocolStepDataEntity: ProtocolStepDataEntity) {
        DatabaseHolder.database?.caseProtocolDao()?.let { dao ->
            mutex.lock()

            try {
                if (dao.hasProtocolStepData(caseId = protocolStepDataEntity.protocolStepCaseId).not()) {
                    dao.saveProtocolStep(entity = protocolStepDataEntity)
                } else {
                    dao.deleteProtocolStep(entity = protocolStepDataEntity)
                }
            } finally {
                mutex.unlock()
            }
        }
    }

    /**
     * insert protocol step field data
     *
     * @param protocolStepFieldDataEntity : protocolStepFieldData entity
     */
    suspend fun insert(
        protocolStepFieldDataEntity: ProtocolStepFieldDataEntity,
    ) {
        DatabaseHolder.database?.caseProtocolDao()?.let { dao ->
            mutex.lock()

            try {
                // Unlike the other insert overloads, nothing is checked first: the entity goes
                // straight to saveProtocolStepField, so what a duplicate key does is up to that
                // DAO method.
                dao.saveProtocolStepField(entity = protocolStepFieldDataEntity)
            } finally {
                mutex.unlock()
            }
        }
    }

    /**
     * insert protocol step field entry
     *
     * @param protocolStepFieldEntryEntity : protocolStepFieldEntry entity
     */
    suspend fun insert(
        protocolStepFieldEntryEntity: ProtocolStepFieldEntryEntity,
    ) {
        DatabaseHolder.database?.caseProtocolDao()?.let { dao ->
            mutex.lock()

            try {
                // The lookup is keyed on fieldCaseId alone, so any stored entry with the same
                // fieldCaseId decides which branch runs, whatever its other fields hold.
                if (dao.hasProtocolFieldEntry(caseId = protocolStepFieldEntryEntity.fieldCaseId)
                        .not()) {
                    dao.saveProtocolFieldEntry(entity = protocolStepFieldEntryEntity)
                } else {
                    dao.deleteProtocolFieldEntry(entity = protocolStepFieldEntryEntity)
                }
            } finally {
                mutex.unlock()
            }
        }
    }
}
