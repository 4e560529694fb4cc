/*
 * LiveData that runs computeFunction against a RoomDatabase. It registers itself in the
 * container's liveDataSet while it has active observers. onActive adds it to that set and posts
 * refreshRunnable to one of the database's executors, and onInactive removes it again. The atomic
 * flags track invalid, computing and invalidated state for the runnables, with invalid starting
 * true and the other two false.
 */
package app.room.livedata

import android.annotation.SuppressLint
import androidx.emoji2.text.m_2
import androidx.lifecycle.LiveData
import androidx.room.RoomDatabase
import java.util.concurrent.Callable
import java.util.concurrent.atomic.AtomicBoolean

@SuppressLint("RestrictedApi")
class RoomLiveData<T>(
    val database: RoomDatabase,
    val container: ObserverRegistry,
    val computeFunction: Callable<T>,
    tableNames: Array<String>
) : LiveData<T>() {

    val useQueryExecutor = true
    val tableObserver = TableObserver(tableNames, this)
    val invalid = AtomicBoolean(true)
    val computing = AtomicBoolean(false)
    val invalidated = AtomicBoolean(false)
    val refreshRunnable = RefreshRunnable(this, 0)
    val invalidationRunnable = m_2(this, 1)

    public override fun onActive() {
        container.liveDataSet.add(this)
        // useQueryExecutor is always true, so database.l() is the executor that runs the refresh.
        val queryExecutor = if (useQueryExecutor) database.l() else database.i()
        queryExecutor.execute(refreshRunnable)
    }

    public override fun onInactive() {
        container.liveDataSet.remove(this)
    }

    companion object {
        const val INITIAL_VERSION = 0
    }
}
