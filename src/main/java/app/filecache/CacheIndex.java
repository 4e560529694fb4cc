/*
 * Wraps the `FileLruCache` of a `DiskCache` and defines `CacheEntry`, the pair of a file and its
 * creation time that the cache stores and `DiskCache` serializes.
 */
package app.filecache;

import java.io.File;

import org.joda.time.DateTime;
import org.joda.time.Days;

public final class CacheIndex {
    public final FileLruCache cache;

    public static final class CacheEntry {
        public DateTime timestamp;
        public File file;

        public CacheEntry(File file) {
            timestamp = DateTime.now();
            this.file = file;
        }

        /**
         * Leaves both fields null; `isExpired` then returns false.
         */
        public CacheEntry() {
        }

        /**
         * True only past more than `maxAgeDays` whole days: with 7, an entry exactly 7 days old is
         * kept and one 8 days old expires.
         */
        public final boolean isExpired(int maxAgeDays) {
            return timestamp != null && Days.daysBetween(timestamp, DateTime.now()).getDays() > maxAgeDays;
        }
    }

    /**
     * Declares no methods; holders are cast to `DiskCache` where its executor is needed.
     */
    public interface CacheOwner {
    }

    public CacheIndex(DiskCache owner) {
        cache = new FileLruCache(owner);
    }
}
