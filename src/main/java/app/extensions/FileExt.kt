/*
 * File helpers for creating directories, looking up a MIME type by extension, getting a
 * FileProvider URI and writing bytes.
 */
package app.extensions

import android.content.Context
import android.net.Uri
import android.webkit.MimeTypeMap
import app.logging.Logger2
import java.io.File
import java.io.FileOutputStream

fun File.ensureDirs(): Boolean {
  // True only when the path is missing and mkdirs fails; the result is negated, so an existing
  // path counts as success.
  val success = !exists() && !mkdirs()
  if (success) {
    Logger2.log("File::ensureDirs", "Can't create dirs path: $absolutePath")
  }
  return !success
}

fun File.getMimeType(): String {
  return MimeTypeMap.getSingleton()
    .getMimeTypeFromExtension(extension) ?: ""
}

fun File.getFileUri(context: Context, fileProviderAuthority: String): Uri {
  return context.getUriForFile(fileProviderAuthority, this)
}

fun File.writeBytes(byteArray: ByteArray) {
  FileOutputStream(this).use {
    it.write(byteArray)
  }
}
