/*
 * Finds or creates directories in app-specific or shared external storage, and puts a .nomedia
 * file into app dirs. Most steps first check that storage is mounted, then log the problem and
 * return null or false on failure. It also builds timestamps whose time part uses hyphens instead
 * of colons.
 */
package app.ui.utils

import android.content.Context
import android.os.Environment
import app.extensions.ensureDirs
import app.logging.Loggable
import app.logging.loge
import org.koin.core.component.KoinComponent
import java.io.File
import java.io.IOException
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale

object StorageManager : Loggable, KoinComponent {
    /**
     * Null when the system has no external files dir; the .nomedia result is ignored, so the dir
     * is returned even if that file could not be created.
     */
    fun getAppExternalDir(context: Context, dirName: String) =
            context.getExternalFilesDir(dirName)?.apply { createNoMediaFile(this) }

    fun getExternalDir(dirName: String): File? {
        require(dirName.isNotEmpty()) { "Dir name can't be empty" }
        if (!isExternalStorageMounted()) {
            return null
        }
        // The return null inside apply exits getExternalDir itself, because apply's lambda is
        // inline.
        return File(Environment.getExternalStorageDirectory(), dirName).apply {
            if (!ensureDirs()) {
                return null
            }
        }
    }

    /**
     * Builds a new formatter on every call, so callers never share one SimpleDateFormat across
     * threads.
     */
    fun createDateFormat() = SimpleDateFormat("yyyy-MM-dd HH-mm-ss", Locale.getDefault())

    fun formatTimestamp(): String = createDateFormat().format(Date())

    fun createNoMediaFile(dir: File): Boolean {
        if (!isExternalStorageMounted()) {
            loge(loggerTag, "Storage is not mounted. Can't create .nomedia file")
            return false
        }
        if (!dir.ensureDirs()) {
            return false
        }
        return try {
            // createNewFile returns false when .nomedia already exists, so a repeated call reports
            // false even though the file is present.
            File(dir, ".nomedia").createNewFile()
        } catch (e: IOException) {
            loge(loggerTag, e, "Can't create .nomedia file in dir: ${dir.absolutePath}")
            false
        }
    }

    fun isExternalStorageMounted(): Boolean {
        if (Environment.MEDIA_MOUNTED != Environment.getExternalStorageState()) {
            loge(loggerTag, "Storage is not mounted")
            return false
        }
        return true
    }
}
