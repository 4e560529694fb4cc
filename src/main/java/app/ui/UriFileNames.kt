package app.ui

import android.content.ContentResolver
import android.net.Uri
import android.provider.OpenableColumns
import java.io.File

/**
 * Returns the uri's file extension if it has one, else its display name
 * (for content uris) or its last path segment, trimmed.
 */
fun getFileName(uri: Uri, contentResolver: ContentResolver): String? {
    // Holds the text after the last dot, or an empty string when there is none; a non-empty value
    // returns at once.
    var fileName: String? = File(uri.toString()).extension
    if (!fileName.isNullOrEmpty()) return fileName
    if (uri.scheme == ContentResolver.SCHEME_CONTENT) {
        contentResolver.query(uri, null, null, null, null)?.use { cursor ->
            if (cursor.moveToFirst()) {
                // A negative index means the provider has no display name column.
                val columnIndex = cursor.getColumnIndex(OpenableColumns.DISPLAY_NAME)
                if (columnIndex >= 0) {
                    fileName = cursor.getString(columnIndex)
                }
            }
        }
    }
    if (fileName.isNullOrEmpty()) {
        fileName = uri.path?.split("/")?.last()
    }
    return fileName?.trim()
}
