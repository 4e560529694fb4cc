/*
 * Keys a file by its path, plus its last-modified time when enabled, so rewrites yield new keys.
 */
package cachekey

import request.ContactSearchCallable
import java.io.File

class FileKeyGenerator(private val includeLastModified: Boolean) : KeyGenerator<File> {
    override fun generateKey(t: File, callable: ContactSearchCallable): String {
        return if (includeLastModified) {
            "${t.path}:${t.lastModified()}"
        } else {
            t.path
        }
    }
}
