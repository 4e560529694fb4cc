/*
 * Keeps a directory of cached files, an in-memory index of them and a JSON metadata file mapping
 * keys to `CacheEntry`. Construction queues a `DiskScanner` on a single-thread executor. The
 * scanner rebuilds the index from the metadata, deletes expired or unlisted files, then sets
 * `loaded`. `evictExpired` drops old entries from the index and queues a `FileWriteTask` that
 * rewrites the metadata with what remains. The same executor runs the `FileDeleter` tasks queued
 * by the index, so scanning, deletions and metadata writes run one at a time in submission order.
 */
package app.filecache;

import com.google.gson.JsonIOException;
import com.google.gson.JsonSyntaxException;
import com.google.gson.GsonBuilder;
import com.google.gson.reflect.TypeToken;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileReader;
import java.io.IOException;
import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import jp.co.prirevia.join.infrastructure.service.cache.DateTimeConverter;

import org.joda.time.DateTime;

import com.google.gson.Gson;

import animation.factory.FileWriteTask;

import util.IoUtils;

public final class DiskCache implements CacheIndex.CacheOwner {
    /**
     * Captures the generic map type so Gson reads and writes `CacheEntry` values rather than
     * untyped maps.
     */
    public static final Type entriesType = new TypeToken<Map<String, CacheIndex.CacheEntry>>() {}.getType();
    public final Gson gson;
    public final ExecutorService executor;
    /**
     * Volatile so other threads see the `true` written by the scanner thread. It is set even when
     * the scan fails.
     */
    public volatile boolean loaded;
    public final CacheIndex index;
    public final String directory;
    public final String metadataPath;
    public final int maxAgeDays;

    public DiskCache(String path) {
        // Builds the JSON serializer with the DateTime converter registered.
        GsonBuilder builder = new GsonBuilder();
        DateTimeConverter converter = new DateTimeConverter();
        builder.registerTypeAdapter(DateTime.class, converter);
        gson = builder.create();
        executor = Executors.newSingleThreadExecutor();
        loaded = false;
        index = new CacheIndex(this);
        directory = path;
        maxAgeDays = 7;
        metadataPath = directory + File.separator + ".metadata";
        // Queued first, so every later task on this executor runs after the index is rebuilt.
        executor.execute(new DiskScanner());
    }

    public final void evictExpired() {
        // Iterates a snapshot copy, so removing entries inside the loop does not disturb the
        // iteration.
        Map<String, CacheIndex.CacheEntry> snapshot = index.cache.snapshot();
        for (String str : snapshot.keySet()) {
            if (snapshot.get(str).isExpired(maxAgeDays)) {
                // Removal fires `entryRemoved`, which queues deletion of the entry's file.
                index.cache.remove(str);
            }
        }
        // A second snapshot is taken after the removals, so the written metadata lists only the
        // surviving entries.
        executor.execute(new FileWriteTask(gson.toJson(index.cache.snapshot(), entriesType), metadataPath, 1));
    }

    // Restores the index from the metadata file and deletes files it does not list.
    public final class DiskScanner implements Runnable {
        /**
         * Wraps in an `ArrayList` because the fixed-size list from `Arrays.asList` rejects
         * `remove`. A null from `listFiles` becomes an empty list.
         */
        public final List<File> listCacheFiles(File file) {
            File[] files = file.listFiles();
            if (files != null) {
                return new ArrayList(Arrays.asList(files));
            }
            return new ArrayList();
        }

        public DiskScanner() {
        }

        @Override
        public final void run() {
            File file = new File(directory);
            // If the directory cannot be created, nothing is scanned, but `loaded` is still set.
            file.mkdirs();
            if (file.exists()) {
                File metadataFile = new File(metadataPath);
                if (metadataFile.exists()) {
                    BufferedReader bufferedReader = null;
                    try {
                        bufferedReader = new BufferedReader(new FileReader(metadataFile));
                        // Every file starts out as stale; files listed in the metadata are taken
                        // off below and the rest are deleted.
                        List<File> staleFiles = listCacheFiles(file);
                        staleFiles.remove(metadataFile);
                        Map map = (Map) gson.fromJson(bufferedReader, DiskCache.entriesType);
                        for (String str : (Set<String>) map.keySet()) {
                            CacheIndex.CacheEntry cacheEntry = (CacheIndex.CacheEntry) map.get(str);
                            if (cacheEntry != null) {
                                File entryFile = cacheEntry.file;
                                if (entryFile != null && entryFile.exists()) {
                                    // Matching uses `File.equals`, so the stored path must have
                                    // the same form as the one `listFiles` builds from
                                    // `directory`, or the file is deleted as stale.
                                    staleFiles.remove(entryFile);
                                    if (cacheEntry.isExpired(maxAgeDays)) {
                                        entryFile.delete();
                                    } else {
                                        // A `put` beyond the size limit can evict older entries,
                                        // which queues deletion of their files.
                                        index.cache.put(str, cacheEntry);
                                    }
                                }
                            }
                        }
                        // Listed entries whose file is missing were skipped above and are left out
                        // of the index.
                        Iterator<File> it = staleFiles.iterator();
                        while (it.hasNext()) {
                            it.next().delete();
                        }
                    } catch (IOException | JsonIOException | NullPointerException | JsonSyntaxException ignored) {
                    } finally {
                        // On a read or parse failure the index may be partly filled and stale
                        // files stay on disk.
                        IoUtils.closeQuietly(bufferedReader);
                    }
                } else {
                    // Without metadata no file can be matched to a key, so every file in the
                    // directory is deleted.
                    for (File cacheFile : listCacheFiles(file)) {
                        cacheFile.delete();
                    }
                }
            }
            loaded = true;
        }
    }
}
