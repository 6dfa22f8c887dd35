package app.media.picker

import android.content.Context
import android.os.Environment
import java.io.File

/**
 * @return app external files directory named after [appNameId], or the public
 * [Environment.DIRECTORY_DOWNLOADS] directory when there is no context or no such directory.
 */
fun Context?.getAppDirectory(appNameId: Int): File {
    // Treats a null receiver the same as a missing context.
    return getAppStorageDirectory(this, appNameId)
}

/**
 * getExternalFilesDir returns null when shared storage is unavailable, and that case uses the
 * public Downloads directory.
 */
fun getAppStorageDirectory(context: Context?, appNameId: Int): File {
    return context?.getExternalFilesDir(context.getString(appNameId))
        ?: Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS)
}
