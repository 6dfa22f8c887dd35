/*
 * Opens the system share chooser for a file, exposing it as a content URI through a FileProvider.
 */
package logging2

import android.content.Context
import android.content.Intent
import androidx.core.content.FileProvider
import java.io.File

fun Context.shareLogFile(
    shareFile: File,
    fileProviderAuthority: String
) = shareFileWithChooser(shareFile, fileProviderAuthority)

fun Context.shareFileWithChooser(
    file: File,
    fileProviderAuthority: String
) {
    val sendIntent = Intent(Intent.ACTION_SEND).apply {
        // getUriForFile throws IllegalArgumentException if the file lies outside the paths
        // configured for this authority.
        putExtra(Intent.EXTRA_STREAM, FileProvider.getUriForFile(this@shareFileWithChooser, fileProviderAuthority, file))
        type = "text/plain"
    }

    // The chooser is given an empty title.
    val shareIntent = Intent.createChooser(sendIntent, "")
    startActivity(shareIntent)
}
