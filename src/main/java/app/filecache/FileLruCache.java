/*
 * LRU index of `CacheEntry` values keyed by string. Its size is the total byte length of the
 * entries' files, and a file is deleted whenever its entry leaves the cache.
 */
package app.filecache;

import android.util.LruCache;

public final class FileLruCache extends LruCache<String, CacheIndex.CacheEntry> {
    public final CacheIndex.CacheOwner owner;

    @Override
    public final void entryRemoved(boolean evicted, String key, CacheIndex.CacheEntry oldValue, CacheIndex.CacheEntry newValue) {
        // `LruCache` calls this for evictions, explicit removals and replacements by `put`; the
        // deletion then runs on the owner's executor.
        if (owner != null) ((DiskCache) this.owner).executor.execute(new FileDeleter(oldValue.file));
    }

    @Override
    public final int sizeOf(String key, CacheIndex.CacheEntry value) {
        int size = 0;
        try {
            // A missing file has length 0 and so adds nothing to the total.
            size = (int) value.file.length();
        } catch (SecurityException ignored) {}
        return size;
    }

    public FileLruCache(CacheIndex.CacheOwner cacheOwner) {
        // 20971520 = 20 × 1024 × 1024, a 20 MiB cap on total file bytes.
        super(20971520);
        owner = cacheOwner;
    }
}
