/*
 * Connects an Activity to the file-download and message callbacks. Permission checks and requests
 * go through PermissionUtils against the activity. Every message goes to one SnackbarToaster
 * anchored on the first child of the content view. requestPermissions2 sends the request through
 * showRationale when a rationale is needed, so the system dialog opens only after the user taps
 * the message's action. A saved file is then opened through a chooser, using the
 * FileAuthorityProvider authority.
 */
package attachment.ui

import android.app.Activity
import android.view.View
import android.view.ViewGroup
import app.intent.MessageHost
import app.intent.SnackbarToaster
import app.intent.openFile
import app.media.picker.FileDownloadCallbacks
import app.ui.utils.PermissionUtils
import files.FileAuthorityProvider
import java.io.File

internal class ActivityFileDelegate(private val activity: Activity) : FileDownloadCallbacks, MessageHost {

    /**
     * The anchor is read once, at construction, so the content view must already be set. If the
     * content view is not a ViewGroup, the toaster gets null.
     */
    private val snackbars =
        SnackbarToaster((activity.findViewById<View>(android.R.id.content) as? ViewGroup)?.getChildAt(0))

    override fun hasPermissions(permissions: Array<String>): Boolean {
        return PermissionUtils.hasPermissions(activity, *PermissionUtils.storagePermissions())
    }

    override fun requestPermissions2(permissions: Array<String>, requestCode: Int) {
        // Both branches pass the same requestCode, so the activity's result callback sees one code
        // whether or not the rationale was shown first.
        if (PermissionUtils.needsRationale(activity, *permissions)) {
            showRationale {
                activity.requestPermissions(permissions, requestCode)
            }
        } else {
            activity.requestPermissions(permissions, requestCode)
        }
    }

    override fun shouldShowRationale(
        permissions: Array<String>,
        grantResults: IntArray,
    ): Boolean {
        // The answer comes from PermissionUtils.shouldOpenSettings, given the permissions and
        // results of a finished request.
        return PermissionUtils.shouldOpenSettings(activity, permissions, grantResults)
    }

    override fun showRationale(action: () -> Unit) {
        // The View handed to the action is dropped. Only the deferred request runs when OK is
        // tapped.
        showMessage(uikit.R.string.rationale_cant_save_file, actionLabel = uikit.R.string.ok) { action() }
    }

    override fun showToast(messageResId: Int, message: CharSequence?) {
        snackbars.showToast(messageResId, message)
    }

    override fun showError(errorResId: Int, errorMessage: CharSequence?, error: Throwable?) {
        snackbars.showError(errorResId, errorMessage, error)
    }

    override fun showMessage(
        messageResId: Int,
        message: CharSequence?,
        error: Throwable?,
        actionLabel: Int,
        action: ((View) -> Unit)?,
    ) {
        snackbars.showMessage(messageResId, message, error, actionLabel, action)
    }

    override fun displayError(errorMessage: String?, error: Throwable?) {
        snackbars.displayError(errorMessage, error)
    }

    override fun onFileSaved(file: File) {
        // The authority is passed along with the file so that openFile can share it with the app
        // the user picks.
        activity.openFile(file, FileAuthorityProvider.authority(), uikit.R.string.intent_chooser_title)
    }
}
