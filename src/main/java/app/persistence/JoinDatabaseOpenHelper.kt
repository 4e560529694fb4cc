/*
 * Opens the "join_database" schema and upgrades it by running each migration step between the old
 * and new version in order. The static list is the only register of steps, so a new schema version
 * needs a new migration appended at its end.
 */
package app.persistence

import android.content.Context
import app.database.JoinDaoMaster
import app.migration.Migration
import app.migration.Migration1
import app.migration.Migration10
import app.migration.Migration11
import app.migration.Migration12
import app.migration.Migration13
import app.migration.Migration14
import app.migration.Migration15
import app.migration.Migration2
import app.migration.Migration3
import app.migration.Migration4
import app.migration.Migration5
import app.migration.Migration6
import app.migration.Migration7
import app.migration.Migration8
import app.migration.Migration9
import java.util.Collections
import org.greenrobot.greendao.database.Database

class JoinDatabaseOpenHelper(context: Context) :
    JoinDaoMaster.OpenHelper(context, "join_database") {

    override fun onUpgrade(db: Database, oldVersion: Int, newVersion: Int) {
        var temp = oldVersion
        // migrations[n] upgrades the schema from version n + 1 to n + 2
        while (temp < newVersion) {
            // For example, with oldVersion 3 and newVersion 5, temp 3 runs migrations[2]
            // (Migration3) and temp 4 runs migrations[3] (Migration4). When the two versions are
            // equal, no migration runs.
            migrations[temp - 1].migrate(db)
            temp++
        }
    }

    companion object {
        /**
         * List position sets the step, so Migration15 takes version 15 to 16. The entries must
         * stay in version order and be appended, never inserted.
         */
        val migrations: List<Migration> = Collections.unmodifiableList(listOf(
            Migration1(),
            Migration2(),
            Migration3(),
            Migration4(),
            Migration5(),
            Migration6(),
            Migration7(),
            Migration8(),
            Migration9(),
            Migration10(),
            Migration11(),
            Migration12(),
            Migration13(),
            Migration14(),
            Migration15()
        ))
    }
}
