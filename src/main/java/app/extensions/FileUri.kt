/*
 * Turns a file into a FileProvider content URI under the given authority.
 */
package app.extensions

import android.content.Context
import android.net.Uri
import androidx.core.content.FileProvider
import java.io.File

fun Context.getUriForFile(fileProviderAuthority: String, file: File): Uri {
  return FileProvider.getUriForFile(this, fileProviderAuthority, file)
}
