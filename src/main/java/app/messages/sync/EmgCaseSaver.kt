/*
 * Upserts an emergency case into the local database while holding a shared lock, then posts a sync
 * event. A case whose id is set and non-negative is updated directly. Otherwise a stored row with
 * the same case identifier lends its id for an update, or the case is inserted as new.
 */
package app.messages.sync

import events.SyncEvent
import jp.co.prirevia.joindatabase.data.Messages
import jp.co.prirevia.joindatabase.model.EmgCase
import jp.co.prirevia.joindatabase.model.EmgCaseDao
import app.persistence.DatabaseManager
import app.persistence.EventBusHelper
import session.EmergencyCaseLock

object EmgCaseSaver {
    @JvmField
    val messages: Messages = Messages

    @JvmStatic
    fun save(case: EmgCase) {
        // With no DAO session the call returns at once: nothing is saved and no event is posted.
        val dao = DatabaseManager.daoSession?.emgCaseDao ?: return
        synchronized(EmergencyCaseLock.instance) {
            val id = case.id

            if (id != null && id >= 0) {
                case.id!!
                dao.update(case)
            } else {
                // check if this emergency case already exists
                val existing = dao.queryBuilder()
                        .where(EmgCaseDao.Properties.EmgCaseId.eq(case.emgCaseId))
                        .unique()
                if (existing != null) {
                    case.id = existing.id
                    case.id!!
                    dao.update(case)
                } else {
                    dao.insert(case)
                }
            }
            EventBusHelper.instance.post(SyncEvent())
        }
    }
}
