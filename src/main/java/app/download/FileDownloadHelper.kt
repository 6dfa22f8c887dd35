/*
 * Adapts an activity to the FileDownloadCallbacks and MessageHost interfaces by forwarding each
 * event to a constructor-supplied lambda or to a snackbar helper. Saved files go to
 * onDownloadFileFinished. Permission checks and requests are answered from the shared
 * PermissionsState, which also decides when the rationale callback fires. Errors go to
 * onErrorReceived when a throwable is present, otherwise their text goes to onErrorMessage.
 * Messages and toasts go to a SnackbarToaster built once at construction.
 */
package app.download

import android.app.Activity
import android.content.pm.PackageManager
import android.view.View
import android.view.ViewGroup
import app.intent.MessageHost
import app.intent.SnackbarToaster
import app.media.picker.FileDownloadCallbacks
import app.permissions.PermissionsState
import java.io.File

class FileDownloadHelper(
    private val activity: Activity,
    private val filePermissionsLauncher: PermissionsState,
    private val onDownloadFileFinished: (File) -> Unit,
    private val onShowRationaleInvoked: () -> Unit,
    private val onErrorReceived: (Throwable?) -> Unit,
    private val onErrorMessage: (String) -> Unit,
) : FileDownloadCallbacks,
    MessageHost {
    private val snackbarHelper: SnackbarToaster

    init {
        val contentView =
            activity.findViewById<View>(android.R.id.content) as? ViewGroup
        // The toaster is anchored to the first child of the content view, or gets null when the
        // content view isn't a ViewGroup or has no children.
        snackbarHelper = SnackbarToaster(contentView?.getChildAt(0))
    }

    override fun onFileSaved(file: File) {
        onDownloadFileFinished(file)
    }

    override fun requestPermissions2(permissions: Array<String>, requestCode: Int) {
        // When a rationale is due, no request is launched, and only the rationale callback runs.
        if (filePermissionsLauncher.shouldShowRationale)
            onShowRationaleInvoked()
        else
            filePermissionsLauncher.launchPermissionRequest()
    }

    override fun showRationale(action: () -> Unit) {
        // do nothing
    }

    override fun hasPermissions(permissions: Array<String>): Boolean {
        return filePermissionsLauncher.allPermissionsGranted
    }

    override fun shouldShowRationale(
        permissions: Array<String>,
        grantResults: IntArray
    ): Boolean {
        // Pairs permissions with grantResults by index, so grantResults must be at least as long
        // as permissions. The loop stops at the first denied entry for which PermissionsState
        // reports no rationale, fires the callback and returns true. For example, a denied result
        // with shouldShowRationale false gives true.
        permissions.indices.forEach { i ->
            if (grantResults[i] == PackageManager.PERMISSION_DENIED) {
                if (!filePermissionsLauncher.shouldShowRationale) {
                    onShowRationaleInvoked()
                    return true
                }
            }
        }
        return false
    }

    override fun showMessage(
        titleId: Int,
        title: CharSequence?,
        throwable: Throwable?,
        actionTitleId: Int,
        actionProvider: ((View) -> Unit)?
    ) {
        snackbarHelper.showMessage(titleId, title, throwable, actionTitleId, actionProvider)
    }

    override fun showToast(messageId: Int, message: CharSequence?) {
        snackbarHelper.showToast(messageId, message)
    }

    override fun showError(
        messageId: Int,
        message: CharSequence?,
        error: Throwable?
    ) {
        // A throwable wins over the message text, and when both are null nothing is reported.
        if (error != null) {
            onErrorReceived(error)
        } else if (message != null) {
            onErrorMessage(message.toString())
        }
    }

    override fun displayError(message: String?, error: Throwable?) {
        snackbarHelper.displayError(message, error)
    }
}
