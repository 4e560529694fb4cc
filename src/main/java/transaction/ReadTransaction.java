/*
 * Overwrites a stored read receipt row with new data while keeping the row's key.
 */
package transaction;

import app.database.ReadRecord;
import jp.co.prirevia.joindatabase.model.ReadDao;

/** Replaces a chat member's stored read receipt with a newer one. */
public final class ReadTransaction implements Runnable {
    public final ReadDao readDao;
    public final ReadRecord existingRead;
    public final ReadRecord read;

    public ReadTransaction(ReadDao readDao, ReadRecord existingRead, ReadRecord read) {
        this.readDao = readDao;
        this.existingRead = existingRead;
        this.read = read;
    }

    @Override
    public void run() {
        // Taking the existing row's id makes update target that row; existingRead must not be
        // null.
        read.id = existingRead.id;
        readDao.update(read);
    }
}
