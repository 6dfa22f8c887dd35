/*
 * Builds a named file path under the app's files directory, in datastore.
 */
package datastore

import android.content.Context
import java.io.File

internal fun Context.dataStoreFile(fileName: String): File {
	return File(applicationContext.filesDir, "datastore/$fileName")
}
