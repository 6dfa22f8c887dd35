/*
 * Picks the app's private storage directory. Because isNoBackupEnabled returns true, getStorageDir
 * returns noBackupFilesDir.
 */
package app.storage

import android.content.Context
import java.io.File

object StorageDirs {

    @JvmStatic
    fun getStorageDir(context: Context): File {
        return  if (isNoBackupEnabled()) {
            context.noBackupFilesDir
        } else {
            context.filesDir
        }
    }

    @JvmStatic
    fun isNoBackupEnabled(): Boolean {
        return true
    }
}
