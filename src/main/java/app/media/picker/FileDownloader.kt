package app.media.picker

import analytics.Analytics
import android.app.Activity
import android.app.DownloadManager
import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.net.Uri
import android.widget.Toast
import androidx.core.content.ContextCompat
import app.extensions.getDownloadManager
import app.extensions.getMimeType
import app.logging.Loggable
import app.logging.Logger2
import app.extensions.openAppSettings
import app.ui.utils.PermissionUtils
import app.ui.utils.asSequence
import app.ui.utils.getStringByColumn
import seldeza.ApiException2
import resources.StringRes
import java.io.File

/**
 * A helper that is responsible for handling download
 * and including permissions check for it.
 */
@Suppress("TooManyFunctions")
class FileDownloader(
    private val appNameId: Int,
    private val activity: Activity?,
    private val callbacks: FileDownloadCallbacks,
) : Loggable {

    /**
     * Holds the requested file between startDownload and an asynchronous permission result.
     */
    private var fileName: String? = null
    private var fileUri: String? = null
    override val logEnabled: Boolean = true

    /**
     * Download file from [source] after checking for [request permissions][PERMISSIONS].
     *
     * @param source of the download request
     */
    private fun downloadWithPermission(source: String) {
        if (callbacks.hasPermissions(PERMISSIONS)) {
            enqueueDownload(source)
        } else {
            callbacks.requestPermissions2(PERMISSIONS, REQUEST_CODE_DOWNLOAD_FILE_PERMS)
        }
    }

    /**
     * Define file data and request permissions check.
     *
     * @param fileName which need to found in storage
     * @param fileUri of file which will be used for access
     * @param source which download request is processed from
     */
    fun startDownload(fileName: String, fileUri: String, source: String) {
        // Stored before the permission check so enqueueDownload can read them once permission is
        // granted later.
        this.fileName = fileName
        this.fileUri = fileUri
        downloadWithPermission(source)
    }

    /**
     * @return directory where downloaded files are saved
     */
    fun getDownloadDir(): File {
        return activity.getAppDirectory(appNameId)
    }

    // Resolves name under the download directory, rejecting names that lead outside of it
    private fun resolveInDownloadDir(name: String): File {
        val dir = getDownloadDir()
        val file = File(dir, name)
        val basePath = dir.canonicalPath
        val filePath = file.canonicalPath
        // Comparing canonical paths catches ".." segments and symlinks. The separator suffix stops
        // a sibling such as "/x/downloads2" from matching base "/x/downloads".
        if (filePath != basePath && !filePath.startsWith(basePath + File.separator)) {
            throw IllegalArgumentException("File name resolves outside of download directory: $name")
        }
        return file
    }

    // Shortens long names to MAX_FILE_NAME_LENGTH characters, keeping the extension
    private fun truncateFileName(name: String): String {
        // Example: a 130-character "….pdf" becomes its first 120 characters plus ".pdf", giving
        // 124 characters.
        return if (name.length > MAX_FILE_NAME_LENGTH) {
            if ('.' in name) {
                "${name.substring(0, MAX_FILE_NAME_LENGTH)}.${name.substringAfterLast(".")}"
            } else {
                name.substring(0, MAX_FILE_NAME_LENGTH)
            }
        } else {
            name
        }
    }

    /**
     * Log file download results.
     *
     * @param fileType of downloaded file
     * @param source main download initiator
     */
    private fun logDownloadEvent(fileType: String, source: String) {
        Analytics.logEvent(
            name = "File download",
            params = mapOf(
                "document type" to fileType,
                "source" to source
            )
        )
    }

    /**
     * Handle permission request result. If [requestCode] belongs to download request,
     * it's handled (meaning, [true] is returned) and [source] is used properly.
     *
     * @param requestCode to handle. Note, that this code should be argument from [requestPermissions] method.
     * @param permissions to check permission result
     * @param grantResults to check permission result
     * @param source of download
     */
    fun handlePermissionResult(
        requestCode: Int,
        permissions: Array<String>,
        grantResults: IntArray,
        source: String
    ): Boolean {
        when (requestCode) {
            REQUEST_CODE_DOWNLOAD_FILE_PERMS -> {
                val activity = activity
                if (!PermissionUtils.isGranted(permissions, grantResults)) {
                    // When a rationale applies, the user is sent to the app settings screen.
                    // Otherwise the permissions are requested again with the same code.
                    if (callbacks.shouldShowRationale(permissions, grantResults)) {
                        callbacks.showRationale {
                            activity?.openAppSettings()
                        }
                    } else {
                        callbacks.requestPermissions2(PERMISSIONS, REQUEST_CODE_DOWNLOAD_FILE_PERMS)
                    }
                    return true
                } else {
                    // permissions all granted, load as usual
                    enqueueDownload(source)
                }
                return true
            }

            else -> return false
        }
    }

    /**
     * Enqueues the file download through [DownloadManager], unless the same uri
     * is already being downloaded or the file already exists.
     */
    private fun enqueueDownload(source: String) {
        // With no activity or no pending uri, nothing happens and the stored state is left as it
        // is.
        val ctx = activity ?: return
        val uri = fileUri ?: return
        val downloadManager = ctx.getSystemService(Context.DOWNLOAD_SERVICE) as DownloadManager
        val fileName = fileName
        try {
            val downloadUri = Uri.parse(uri)
            val truncatedName = truncateFileName(fileName ?: "")
            val file = resolveInDownloadDir(truncatedName)

            // Only running downloads are checked, so queued or paused ones with the same uri are
            // not matched.
            val cursor = downloadManager.query(DownloadManager.Query().setFilterByStatus(DownloadManager.STATUS_RUNNING))
            cursor.use {
                for (c in cursor.asSequence()) {
                    val uriString = c.getStringByColumn(DownloadManager.COLUMN_URI)
                    if (uri == uriString) {
                        Toast.makeText(
                            ctx,
                            ctx.getString(
                                StringRes.downloading_file_format,
                                truncatedName
                            ),
                            Toast.LENGTH_SHORT
                        ).show()
                        // Returning here keeps fileName and fileUri set.
                        return
                    }
                }
            }

            if (!file.exists()) {
                val request = DownloadManager.Request(downloadUri)
                request.setNotificationVisibility(DownloadManager.Request.VISIBILITY_VISIBLE_NOTIFY_COMPLETED)
                request.setDestinationUri(Uri.fromFile(file))
                // The receiver reacts to the completion broadcast of this download and then
                // unregisters itself.
                var downloadId = -1L
                ContextCompat.registerReceiver(
                    ctx,
                    object : BroadcastReceiver() {
                        override fun onReceive(context: Context?, intent: Intent?) {
                            if (intent?.getLongExtra(DownloadManager.EXTRA_DOWNLOAD_ID, -1L) != downloadId) return
                            val succeeded = downloadManager.query(DownloadManager.Query().setFilterById(downloadId)).use {
                                it.moveToFirst() &&
                                    it.getInt(it.getColumnIndexOrThrow(DownloadManager.COLUMN_STATUS)) ==
                                    DownloadManager.STATUS_SUCCESSFUL
                            }
                            if (!succeeded) {
                                context?.unregisterReceiver(this)
                                callbacks.showMessage(
                                    error = ApiException2(errorCode = CANT_DOWNLOAD_FILE_ERROR)
                                )
                                return
                            }
                            callbacks.onFileSaved(file)
                            context?.unregisterReceiver(this)
                            logDownloadEvent(file.getMimeType(), source)
                        }
                    },
                    IntentFilter(DownloadManager.ACTION_DOWNLOAD_COMPLETE),
                    ContextCompat.RECEIVER_EXPORTED
                )

                // The receiver is registered before enqueueing, so a download that finishes
                // quickly still gets reported.
                downloadId = ctx.getDownloadManager().enqueue(request)
                callbacks.onDownloadStarted(truncatedName)
            } else {
                // An existing file is reported right away and no new download starts.
                callbacks.onFileSaved(file)
                logDownloadEvent(file.getMimeType(), source)
                Logger2.debug(
                    FILE_DOWNLOADER_TAG,
                    "File - ${file.name} from $source was successfully downloaded"
                )
            }
            // Cleared only on the enqueue and existing-file paths. The early return and errors
            // keep the state.
            fileUri = null
            this.fileName = null
        } catch (error: Throwable) {
            Logger2.error(
                FILE_DOWNLOADER_TAG, error,
                "Failed to download file - $fileName from $source " +
                    "with file uri - $uri, in context of - ${ctx.title}"
            )
            callbacks.showMessage(
                error = ApiException2(errorCode = CANT_DOWNLOAD_FILE_ERROR)
            )
        }
    }

    companion object {
        private const val MAX_FILE_NAME_LENGTH = 120
        private const val REQUEST_CODE_DOWNLOAD_FILE_PERMS = 7272
        private const val FILE_DOWNLOADER_TAG = "FILE_DOWNLOADER_TAG"
        private const val CANT_DOWNLOAD_FILE_ERROR = 1550

        private val PERMISSIONS = PermissionUtils.getStoragePermissions()
    }
}
