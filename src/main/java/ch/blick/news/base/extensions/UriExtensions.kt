/*
 * Reads metadata for a Uri: MIME type, display name, size, and whether it is an image or a video.
 * Content URIs are queried through the ContentResolver with a one-column projection and read from
 * the first row. File URIs are read through the File, and android.resource URIs resolve to a full
 * resource name. Failures are logged with Timber and return null, or false for the type checks.
 */
package ch.blick.news.base.extensions

import android.content.ContentResolver
import android.content.Context
import android.net.Uri
import android.provider.OpenableColumns
import androidx.core.net.toFile
import timber.log.Timber

/**
 * Returns the column's value from the first row, or null when there is no cursor or no row; the
 * finally block closes the cursor on every path, early returns included.
 */
private fun Uri.queryLongColumn(columnName: String, context: Context): Long? {
    val projection = arrayOf(columnName)
    val returnCursor = context.contentResolver
        .query(this, projection, null, null, null)
    if (returnCursor == null) {
        Timber.e("Failed to obtain cursor from the content resolver")
        return null
    }
    try {
        returnCursor.moveToFirst()
        if (returnCursor.count == 0) {
            Timber.e("The given Uri doesn't represent any file")
            return null
        }
        return returnCursor.getLong(returnCursor.getColumnIndex(columnName))
    } finally {
        returnCursor.close()
    }
}

/**
 * Same null and closing rules as queryLongColumn, reading a String instead.
 */
private fun Uri.queryStringColumn(columnName: String, context: Context): String? {
    val projection = arrayOf(columnName)
    val returnCursor = context.contentResolver
        .query(this, projection, null, null, null)
    if (returnCursor == null) {
        Timber.e("Failed to obtain cursor from the content resolver")
        return null
    }
    try {
        returnCursor.moveToFirst()
        if (returnCursor.count == 0) {
            Timber.e("The given Uri doesn't represent any file")
            return null
        }
        return returnCursor.getString(returnCursor.getColumnIndex(columnName))
    } finally {
        returnCursor.close()
    }
}

/**
 * Null when the resolver knows no type for the Uri.
 */
fun Uri.getMimeType(context: Context): String? {
    return context.contentResolver.getType(this)
}

/**
 * An android.resource URI gives the full resource name, content uses the display-name column, and
 * file uses the file name. Other schemes take the part of the URI string after its last slash.
 */
fun Uri.getDisplayName(context: Context): String? {
    return when (scheme) {
        "android.resource" -> getAndroidResourceName(context)
        ContentResolver.SCHEME_CONTENT -> queryStringColumn(OpenableColumns.DISPLAY_NAME, context)
        ContentResolver.SCHEME_FILE -> toFile().name
        else -> toString().substringAfterLast('/')
    }
}

private fun Uri.getAndroidResourceName(context: Context): String? {
    return (lastPathSegment?.toIntOrNull()?.let {
        context.resources.getResourceName(it)
    }) ?: with(this.pathSegments) {
        // The run block logs and makes the whole function return null.
        val resourceType = getOrNull(0) ?: return run {
            Timber.e("Resource type could not be found")
            null
        }
        val resourceEntry = getOrNull(1) ?: return run {
            Timber.e("Resource entry name could not be found")
            null
        }
        val resourceId = context.resources.getIdentifier(
            resourceEntry,
            resourceType,
            authority
        )
        context.resources.getResourceName(resourceId)
    }
}

/**
 * A null scheme, or any scheme other than content or file, gives null; File.length gives 0 for a
 * missing file.
 */
fun Uri.getSize(context: Context): Long? {
    return scheme?.let {
        when (it) {
            ContentResolver.SCHEME_CONTENT -> queryLongColumn(OpenableColumns.SIZE, context)
            ContentResolver.SCHEME_FILE -> toFile().length()
            else -> null
        }
    }
}

/**
 * Matches the type prefix, so "image/png" counts; an unknown type gives false.
 */
fun Uri.isImage(context: Context): Boolean {
    return getMimeType(context)?.startsWith("image") ?: false
}

fun Uri.isVideo(context: Context): Boolean {
    return getMimeType(context)?.startsWith("video") ?: false
}
