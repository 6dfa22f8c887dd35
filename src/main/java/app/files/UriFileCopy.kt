package app.files

import android.content.ContentResolver
import android.net.Uri
import android.provider.OpenableColumns
import app.extensions.readBytes
import app.extensions.writeBytes
import seldeza.ApiException
import java.io.File
import java.io.IOException

/** Opens [fileUri], finds its name and copies it into [targetDir] under the same name.
 * Throws [ApiException] if the name of the file cannot be read. */
@Throws(ApiException::class, IOException::class)
fun copyUriToFile(targetDir: File, fileUri: Uri, contentResolver: ContentResolver): File {
    val cursor = contentResolver.query(fileUri, null, null, null, null, null)
        ?: throw ApiException(1550)

    var fileName = cursor.use {
        if (it.moveToFirst()) {
            it.getString(it.getColumnIndex(OpenableColumns.DISPLAY_NAME))
        } else {
            throw ApiException(1550)
        }
    }

    val inputStream = contentResolver.openInputStream(fileUri)
    // Taking only the last path segment drops directory parts from the display name.
    val fromFile = File(targetDir, File(fileName).name)
    // Rejects any name that resolves outside targetDir, such as "..".
    if (fromFile.canonicalFile.parentFile != File(targetDir, ".").canonicalFile) {
        inputStream?.close()
        throw ApiException(1550)
    }
    // If no stream opens, nothing is written, but the file is still returned.
    inputStream?.use { it.readBytes() }?.let { fromFile.writeBytes(it) }

    return fromFile
}
