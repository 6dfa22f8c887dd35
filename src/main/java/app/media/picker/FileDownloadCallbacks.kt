package app.media.picker

import app.intent.MessageHost
import java.io.File

/**
 * A callbacks for [FileDownloader].
 */
interface FileDownloadCallbacks: MessageHost {

    /**
     * Called after file download has started.
     *
     * @param fileName file name of downloaded file
     */
    fun onDownloadStarted(fileName: String) {
    }

    /**
     * Called after file download has completed.
     *
     * @param file downloaded file
     */
    fun onFileSaved(file: File)

    /**
     * Checks whether argument permissions are granted.
     *
     * @param permissions which need to be checked
     * @return whether permissions granted
     */
    fun hasPermissions(permissions: Array<String>): Boolean

    /**
     * Request argument permissions.
     *
     * @param permissions which need to be requested
     * @param requestCode which need to be used for [requestPermissions] method
     */
    fun requestPermissions2(permissions: Array<String>, requestCode: Int)

    /**
     * Check permissions rationale.
     *
     * @param permissions which need to be checked for rationale.
     * @param grantResults with results in respect with [permissions].
     * @return whether should show rationale.
     */
    fun shouldShowRationale(permissions: Array<String>, grantResults: IntArray): Boolean

    /**
     * Shows permissions rationale.
     *
     * @param action which need to be invoked when user confirmed rationale.
     */
    fun showRationale(action: () -> Unit)
}
