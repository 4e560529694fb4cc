package jp.co.prirevia.join.infrastructure.persistence.call

import jp.co.prirevia.join.database.DatabaseHolder
import jp.co.prirevia.join.database.dao.JoinCallDao
import jp.co.prirevia.join.database.model.CallEntity
import jp.co.prirevia.join.database.model.ParticipantEntity
import jp.co.prirevia.join.domain.model.call.CallStatus
import jp.co.prirevia.join.domain.model.call.RtcMediaType
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.withContext
import app.relations.CallWithParticipants
import app.store.ItemStore
import app.mivalia.Call
import app.mivalia.CallParticipant

class CallLocalDataSourceImpl : ItemStore {
    /**
     * Returns null rather than a flow when DatabaseHolder.database is null, unlike observeItems,
     * which throws. It emits null when the call is missing or its row has no call entity.
     */
    override fun observeItem(callId: String) =
        DatabaseHolder.database?.callDao()?.observeCallInfo(callId)?.map { entity ->
            entity?.let {
                // Each emission is converted on the IO dispatcher, so the mapping of participants
                // does not run on the collector's thread.
                withContext(Dispatchers.IO) {
                    it.toDomainModel()
                }
            }
        }

    override fun observeItems(): Flow<List<Call>> {
        // Any null in the chain, such as an uninitialised database, ends in the thrown Exception
        // rather than a null flow.
        return DatabaseHolder.database?.callDao()?.observeCallInfos()
            ?.map { calls ->
                withContext(Dispatchers.IO) {
                    // mapNotNull drops rows whose callEntity is null, so the list can be shorter
                    // than the number of stored rows.
                    calls.mapNotNull { item ->
                        withContext(Dispatchers.IO) { item.toDomainModel() }
                    }
                }
            } ?: throw Exception("Room DataBase not initialized")
    }

    override suspend fun saveItems(items: List<Call>, pageCursor: String?) {
        // The stored ids are read once, before grouping, and every later choice between insert and
        // update rests on this snapshot.
        val localResultIds = JoinCallDao.getCallIds()

        // calls whose id is already stored locally are updated, the others are inserted
        items.groupBy { item -> (item.id in localResultIds) }
            .run {
                // groupBy creates no key for an empty group, so the lookup is null and that step
                // is skipped. For example, if every call is already stored, this[false] is null
                // and nothing is inserted.
                this[false]?.let { itemsUnregistered ->
                    withContext(Dispatchers.IO) { insertCalls(itemsUnregistered, pageCursor) }
                }

                this[true]?.let { keysRegistered ->
                    withContext(Dispatchers.IO) { updateCalls(keysRegistered, pageCursor) }
                }
            }
    }

    private suspend fun insertCalls(calls: List<Call>, callHistoryCursor: String?) {
        val callsEntities = mutableListOf<CallEntity>()

        calls.forEach { call ->
            val callEntity = CallEntity(
                uid = 0L,
                id = call.id,
                callerId = call.callerId,
                groupJid = call.groupJid,
                groupName = call.groupName,
                createdAt = call.createdAt,
                endedAt = call.endedAt,
                callStatus = call.status.value,
                mediaType = call.mediaType.value,
                selfParticipantId = call.selfParticipantId,
                tokenAuth = call.tokenAuth,
                nextCursor = callHistoryCursor,
            )

            // A call is kept only if its id and mediaType are non-blank and its callerId is both
            // non-null and non-blank. A null callerId gives null == true, which is false, so that
            // call is dropped.
            callEntity.takeIf {
                with(callEntity) {
                    id.isNotBlank()
                            && callerId?.isNotBlank() == true
                            && mediaType.isNotBlank()
                }
            }?.let {
                callsEntities.add(it)
            }
        }

        // Participants are gathered only for calls that passed the check above, so a dropped
        // call's participants are never written. Each participant is also filtered by
        // toParticipantEntity.
        val participantsEntities = calls.filter { call -> callsEntities.any { it.id == call.id } }.flatMap { call ->
            call.participants.mapNotNull { participant ->
                participant.toParticipantEntity(call.id)
            }
        }

        // Calls and participants are passed to the dao together in one call.
        JoinCallDao.insertCallsAndParticipants(
            callsEntities,
            participantsEntities
        )
    }

    /**
     * Calls with no stored row from findCallInfo are skipped silently, for example when the
     * database is null. Unlike insertCalls, this path does not check callerId or mediaType.
     */
    private suspend fun updateCalls(calls: List<Call>, callHistoryCursor: String?) {
        val participantsToInsertMerged = mutableListOf<ParticipantEntity>()
        val participantsToUpdateMerged = mutableListOf<ParticipantEntity>()
        val callsToUpdateMerged = mutableListOf<CallEntity>()

        calls.forEach { call ->
            val foundData = DatabaseHolder.database?.callDao()?.findCallInfo(call.id)

            foundData?.run {
                // add new participants
                val participantIdsToFind = this.participantEntities.mapNotNull { it?.id }
                // Incoming participants whose id is not stored yet become new rows, still passing
                // the id and userId check.
                call.participants
                    .filter { it.id !in participantIdsToFind }
                    .mapNotNull { it.toParticipantEntity(callId = call.id) }
                    .also {
                        participantsToInsertMerged.addAll(it)
                    }

                // update existing participants
                call.participants
                    .filter { it.id in participantIdsToFind }
                    .forEach { participant ->
                        this.participantEntities.find { entity ->
                            entity?.id == participant.id
                        }?.let { foundParticipantEntity ->
                            val updatedEntity = ParticipantEntity(
                                uid = foundParticipantEntity.uid,
                                callId = foundParticipantEntity.callId,
                                id = foundParticipantEntity.id,
                                duration = participant.duration,
                                jid = foundParticipantEntity.jid,
                                joinedAt = participant.joinedAt,
                                leftAt = participant.leftAt,
                                participantStatus = participant.participantStatus,
                                userId = foundParticipantEntity.userId,
                                userName = foundParticipantEntity.userName,
                                lastInvitedAt = participant.lastInvitedAt
                            )

                            // The merged participant keeps its stored uid, callId, id, jid, userId
                            // and userName. It takes duration, joinedAt, leftAt, participantStatus
                            // and lastInvitedAt from the incoming data.
                            participantsToUpdateMerged.add(updatedEntity)
                        }
                    }

                // update call entity
                this.callEntity?.run {
                    // The merged call keeps its stored identity fields, including uid, callerId,
                    // createdAt and tokenAuth. It takes groupName, endedAt, status, mediaType and
                    // the new cursor from the incoming call.
                    val updatedEntity = CallEntity(
                        uid = this.uid,
                        id = this.id,
                        callerId = this.callerId,
                        groupJid = this.groupJid,
                        groupName = call.groupName,
                        createdAt = this.createdAt,
                        endedAt = call.endedAt,
                        callStatus = call.status.value,
                        mediaType = call.mediaType.value,
                        selfParticipantId = this.selfParticipantId,
                        tokenAuth = this.tokenAuth,
                        nextCursor = callHistoryCursor
                    )

                    callsToUpdateMerged.add(updatedEntity)
                }
            }
        }

        // New participants are inserted with an empty call list, since their calls already exist.
        // The updates for calls and existing participants are then applied in a separate dao call.
        JoinCallDao.insertCallsAndParticipants(emptyList(), participantsToInsertMerged)
        JoinCallDao.updateCallsAndParticipants(callsToUpdateMerged, participantsToUpdateMerged)
    }

    /**
     * Returns null when id or userId is blank, and callers use mapNotNull to drop such
     * participants.
     */
    private fun CallParticipant.toParticipantEntity(callId: String): ParticipantEntity? {
        val participantEntity = ParticipantEntity(
            uid = 0L,
            callId = callId,
            id = this.id,
            duration = this.duration,
            jid = this.jid,
            joinedAt = this.joinedAt,
            leftAt = this.leftAt,
            participantStatus = this.participantStatus,
            userId = this.userId,
            userName = this.userName,
            lastInvitedAt = this.lastInvitedAt,
        )

        return participantEntity.takeIf {
            with(participantEntity) {
                id.isNotBlank() && userId.isNotBlank()
            }
        }
    }

    /**
     * Returns null when the row has no callEntity. A null duration becomes 0, a null callerId
     * becomes an empty string, and a callStatus not found in CallStatus.map becomes FAILED.
     */
    private fun CallWithParticipants.toDomainModel(): Call? {
        return this.callEntity?.run {
            val participants = this@toDomainModel.participantEntities.mapNotNull { entity ->
                if (entity != null) {
                    CallParticipant(
                        id = entity.id,
                        duration = entity.duration ?: 0,
                        jid = entity.jid,
                        joinedAt = entity.joinedAt,
                        leftAt = entity.leftAt,
                        participantStatus = entity.participantStatus,
                        userId = entity.userId,
                        userName = entity.userName,
                        lastInvitedAt = entity.lastInvitedAt
                    )
                } else {
                    // Null participant entries are skipped rather than turned into domain objects.
                    null
                }
            }

            Call(
                id = this.id,
                callerId = this.callerId ?: "",
                groupJid = this.groupJid,
                groupName = this.groupName,
                createdAt = this.createdAt,
                endedAt = this.endedAt,
                status = CallStatus.map[this.callStatus] ?: CallStatus.FAILED,
                mediaType = RtcMediaType.fromValue(type = this.mediaType),
                selfParticipantId = this.selfParticipantId,
                tokenAuth = this.tokenAuth,
                participants = participants,
                nextCursor = this.nextCursor
            )
        }
    }
}
