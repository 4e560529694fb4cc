/*
 * Static helper that creates a new, empty file with a random UUID name in the context's cache
 * directory.
 */
package app.util3;

import android.content.Context;

import java.io.File;
import java.io.IOException;

public final class CacheFileUtils {
   public CacheFileUtils() {
      throw new AssertionError("Instantiation is not supported.");
   }

   public static File createCacheFile(Context context) throws IOException {
      File cacheDir = context.getCacheDir();
      synchronized (CacheFileUtils.class) {
         File file;
         do {
            file = new File(cacheDir, java.util.UUID.randomUUID().toString());
         }
         while (!file.createNewFile());
         return file;
      }
   }
}
