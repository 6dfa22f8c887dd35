/*
 * Runs camera capture, gallery image pick and file pick for a fragment and reports the outcome
 * through PickerCallbacks. Each public entry point records pendingAction, checks the needed
 * permissions, and either launches an intent or requests the permissions. handlePermissionResult
 * and handleActivityResult then route by request code to handlers that resume the pending action
 * or notify the callbacks. imageFileName and selectedImageUri carry data from launch to result,
 * and saveState/restoreState keep these fields and pendingAction across recreation. The fragment
 * and callbacks are held weakly, so after destroy the steps that need them return early or are
 * skipped.
 */
package app.media.picker

import android.app.Activity.RESULT_OK
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.provider.MediaStore
import androidx.fragment.app.Fragment
import app.config2.AuthorityFileProvider
import app.extensions.ensureDirs
import app.extensions.decodedPath
import app.extensions.getFileUri
import app.intent.FilePickerIntents
import app.intent.pickImage as pickImageIntent
import app.logging.Loggable
import app.ui.utils.PermissionUtils
import app.ui.utils.StorageManager
import resources.StringRes
import java.io.File
import java.lang.ref.WeakReference

/**
 * A default implementation of [MediaPickerView] API.
 */
@Suppress("TooManyFunctions")
class MediaPickerPresenter(
    args: MediaPickerView.MediaPickerArgs,
    private val authorityFileProvider: AuthorityFileProvider
) : MediaPickerView, Loggable {

    /**
     * Both references are weak, so the presenter does not keep the fragment or callbacks
     * reachable; every use goes through get() and copes with a null result.
     */
    private val fragmentRef: WeakReference<Fragment> = WeakReference(args.fragment)
    private val callbacksRef: WeakReference<PickerCallbacks> = WeakReference(args.callbacks)
    /**
     * Stays null when storage is not mounted or the directory is unavailable; launchCamera then
     * shows an error instead of starting the camera.
     */
    private val photosDir: File?
    private var imageFileName: String? = null
    /**
     * Which of REQUEST_ACTION_SELECT_IMAGE, _CAMERA or _SELECT_FILE is waiting for permissions or
     * a result; notifyImageCaptured and notifyFilePicked reset it to REQUEST_ACTION_UNKNOWN.
     */
    private var pendingAction: Int = REQUEST_ACTION_UNKNOWN
    private var selectedImageUri: Uri? = null

    private val fragment: Fragment?
        get() = fragmentRef.get()

    init {
        // The !! requires args.photosDir to be non-null whenever external storage is mounted;
        // photosDir is kept only if ensureDirs on it also returns true.
        photosDir = if (StorageManager.isExternalStorageMounted() && args.photosDir!!.ensureDirs()) {
            args.photosDir
        } else {
            null
        }
    }

    override fun takePhoto() = requestCaptureAction(REQUEST_ACTION_CAMERA)

    override fun pickImage() = requestCaptureAction(REQUEST_ACTION_SELECT_IMAGE)

    /**
     * Saving these three fields lets a result that arrives after the fragment is recreated still
     * find its pending action, file name and output uri.
     */
    override fun saveState(outState: Bundle) {
        outState.putInt(ADD_FROM_INTENTION_OUT_STATE, pendingAction)
        outState.putString(IMAGE_FILE_NAME_OUT_STATE, imageFileName)
        outState.putParcelable(SELECTED_IMAGE_URI_OUT_STATE, selectedImageUri)
    }

    override fun restoreState(savedState: Bundle?) {
        if (savedState == null) {
            return
        }
        // A bundle without the key falls back to REQUEST_ACTION_UNKNOWN, so no pending action gets
        // resumed.
        pendingAction = savedState.getInt(ADD_FROM_INTENTION_OUT_STATE, REQUEST_ACTION_UNKNOWN)
        imageFileName = savedState.getString(IMAGE_FILE_NAME_OUT_STATE)
        selectedImageUri = savedState.getParcelable(SELECTED_IMAGE_URI_OUT_STATE)
    }

    /**
     * File picking goes through the storage-permission path and its own request code, not through
     * requestCaptureAction.
     */
    override fun pickFile() = requestFilePermissions(from = REQUEST_ACTION_SELECT_FILE)

    /**
     * Handle the result of a launched camera, image pick or file pick action.
     *
     * @param resultCode result code returned in [Activity.onActivityResult] method
     * @param data       intent with intent results
     */
    @Suppress("ComplexMethod")
    override fun handleActivityResult(
        requestCode: Int,
        resultCode: Int,
        data: Intent?
    ) = when (requestCode) {
        // These activity request codes are distinct from the permission request codes, so a code
        // is never handled by both dispatchers.
        REQUEST_CODE_CAPTURE_IMAGE -> handleCameraResult(resultCode)
        REQUEST_CODE_SELECT_IMAGE -> handleImagePickResult(resultCode, data)
        REQUEST_CODE_SELECT_FILE -> handleFilePickResult(resultCode, data)
        else -> false
    }

    /**
     * After clearing, results are still consumed as handled, but no message or callback reaches
     * the caller.
     */
    override fun destroy() {
        fragmentRef.clear()
        callbacksRef.clear()
    }

    /**
     * Handle requested permissions request action result
     * @see [MediaPickerView.handlePermissionResult]
     */
    override fun handlePermissionResult(
        requestCode: Int,
        permissions: Array<String>,
        grantResults: IntArray
    ) = when (requestCode) {
        REQUEST_CODE_CAPTURE_IMAGE_PERMS -> handleCapturePermissionResult(permissions, grantResults)
        REQUEST_CODE_SELECT_FILE_PERMS -> handleSelectFilePermResult(permissions, grantResults)
        REQUEST_CODE_SELECT_IMAGE_PERMS -> handleSelectImagePermResult(permissions, grantResults)
        else -> false
    }

    /**
     * Launch camera [Intent] to capture a photo
     */
    private fun launchCamera() {
        // Without a fragment, nothing is launched and no state changes.
        val fragment = fragment ?: return
        if (photosDir == null) {
            callbacksRef.get()?.showMessage(StringRes.error_external_storage_unmounted)
            return
        }
        // The timestamp is kept without an extension; ".jpg" is added only to the file name, and
        // the bare timestamp is later passed to onImageCaptured.
        imageFileName = StorageManager.formatTimestamp()
        val imageFile = File(photosDir, "$imageFileName.jpg")
        // The content uri built with the provider authority is handed to the camera through
        // EXTRA_OUTPUT, and the write-uri flag lets the camera app write to it.
        selectedImageUri = imageFile.getFileUri(fragment.requireContext(), authorityFileProvider.authority)
        val intent = Intent(MediaStore.ACTION_IMAGE_CAPTURE)
            .putExtra(MediaStore.EXTRA_OUTPUT, selectedImageUri)
            .addFlags(Intent.FLAG_GRANT_WRITE_URI_PERMISSION)
        fragment.startActivityForResult(intent, REQUEST_CODE_CAPTURE_IMAGE)
    }

    /**
     * Launch [Intent] for file pick
     */
    private fun launchFilePicker() {
        // This timestamp, not the picked file's own name, becomes fileName in onFilePicked.
        imageFileName = StorageManager.formatTimestamp()
        val intent = FilePickerIntents.pickFile()
        fragment?.startActivityForResult(intent, REQUEST_CODE_SELECT_FILE)
    }

    /**
     * Launch [Intent] for image pick
     */
    private fun launchImagePicker() {
        imageFileName = StorageManager.formatTimestamp()
        val intent = pickImageIntent()
        fragment?.startActivityForResult(intent, REQUEST_CODE_SELECT_IMAGE)
    }

    /**
     * Launch action that was pending to be handled
     */
    private fun launchPendingAction() = when (pendingAction) {
        REQUEST_ACTION_SELECT_IMAGE -> launchImagePicker()
        REQUEST_ACTION_CAMERA -> launchCamera()
        else -> Unit
    }

    /**
     * Request storage permissions
     */
    private fun requestFilePermissions(from: Int) {
        // pendingAction is recorded before the fragment check, so resumePickFile launches the
        // picker only while this value is still REQUEST_ACTION_SELECT_FILE.
        pendingAction = from
        val fragment = fragment ?: return
        if (PermissionUtils.arePermissionsGranted(fragment, *PermissionUtils.getStoragePermissions())) {
            resumePickFile()
        } else {
            fragment.requestPermissions(PermissionUtils.getStoragePermissions(), REQUEST_CODE_SELECT_FILE_PERMS)
        }
    }

    /**
     * Request the permissions needed by the pending action before launching it
     */
    private fun requestCaptureAction(from: Int) {
        pendingAction = from
        val fragment = fragment ?: return
        // Only the image and camera actions are handled here; any other value does nothing.
        when (pendingAction) {
            REQUEST_ACTION_SELECT_IMAGE -> if (PermissionUtils.arePermissionsGranted(fragment, *PERMISSIONS)) {
                launchPendingAction()
            } else {
                fragment.requestPermissions(PERMISSIONS, REQUEST_CODE_SELECT_IMAGE_PERMS)
            }

            // The camera needs both storage and camera permissions, so capturePermissions is
            // checked and requested together.
            REQUEST_ACTION_CAMERA -> if (PermissionUtils.arePermissionsGranted(fragment, *capturePermissions)) {
                launchPendingAction()
            } else {
                fragment.requestPermissions(capturePermissions, REQUEST_CODE_CAPTURE_IMAGE_PERMS)
            }
        }
    }

    private fun handleFilePickResult(
        resultCode: Int,
        data: Intent?
    ): Boolean {
        // Returns true even when the callbacks are gone, so the caller still treats the request
        // code as handled.
        val callbacks = callbacksRef.get() ?: return true
        if (resultCode != RESULT_OK) {
            callbacks.showMessage(StringRes.error_cancelled_by_user)
        } else if (data == null) {
            callbacks.showMessage(StringRes.error_cant_get_file)
        } else {
            // The picked content uri replaces selectedImageUri and is passed to onFilePicked
            // together with the timestamp name set in launchFilePicker.
            selectedImageUri = data.data
            notifyFilePicked()
        }
        return true
    }

    private fun handleImagePickResult(
        resultCode:
        Int, data: Intent?
    ): Boolean {
        val callbacks = callbacksRef.get() ?: return true
        if (resultCode != RESULT_OK) {
            callbacks.showMessage(StringRes.error_cancelled_by_user)
        } else if (data == null) {
            callbacks.showMessage(StringRes.error_cant_get_image)
        } else {
            selectedImageUri = data.data
            notifyImageCaptured()
        }
        return true
    }

    private fun handleSelectImagePermResult(
        permissions: Array<String>,
        grantResults: IntArray
    ): Boolean {
        if (PermissionUtils.isGranted(permissions, grantResults)) {
            launchPendingAction()
        } else {
            // On denial, the image path asks again only behind a rationale, via
            // requestPermissionsWithRationale.
            requestPermissionsWithRationale(PERMISSIONS, REQUEST_CODE_SELECT_IMAGE_PERMS)
        }
        return true
    }

    private fun handleSelectFilePermResult(
        permissions: Array<String>,
        grantResults: IntArray
    ): Boolean {
        if (PermissionUtils.isGranted(permissions, grantResults)) {
            resumePickFile()
        } else {
            // The file path, unlike the image and camera paths, always shows its rationale on
            // denial without checking shouldShowRationale.
            showPermissionRationale(PermissionUtils.getStoragePermissions(), REQUEST_CODE_SELECT_FILE_PERMS)
        }
        return true
    }

    private fun handleCameraResult(resultCode: Int): Boolean {
        val callbacks = callbacksRef.get() ?: return true
        if (resultCode != RESULT_OK) {
            callbacks.showMessage(StringRes.error_cancelled_by_user)
            return true
        }
        // selectedImageUri comes from launchCamera or from restoreState; its decoded path is
        // reported as a File, and then onImageCaptured also fires, so a camera result reaches both
        // callbacks.
        callbacks.onImagePicked(File(selectedImageUri!!.decodedPath))
        notifyImageCaptured()
        return true
    }

    private fun handleCapturePermissionResult(
        permissions: Array<String>,
        grantResults: IntArray
    ): Boolean {
        if (PermissionUtils.isGranted(permissions, grantResults)) {
            launchPendingAction()
        } else {
            requestPermissionsWithRationale(capturePermissions, REQUEST_CODE_CAPTURE_IMAGE_PERMS)
        }
        return true
    }

    private fun requestPermissionsWithRationale(
        permissions: Array<String>,
        requestCode: Int
    ) {
        val fragment = fragment ?: return
        // The rationale is offered only when the platform says one should be shown; confirming it
        // repeats the same permission request with the same code.
        if (PermissionUtils.shouldShowRationale(fragment, *permissions)) {
            callbacksRef.get()?.showRationale(
                messageRes = StringRes.rationale_cant_get_image,
                actionStringRes = StringRes.ok
            ) {
                // The fragment is read again when the user confirms, so a fragment released while
                // the rationale was shown causes no request.
                this@MediaPickerPresenter.fragment?.requestPermissions(permissions, requestCode)
            }
        }
        // Without a rationale the permission is denied for good: asking again would bring the
        // denial straight back to the result handler, and so on without end.
    }

    /**
     * Shows the file rationale whenever a fragment exists; confirming it re-requests the given
     * permissions, whose result comes back through handlePermissionResult.
     */
    fun showPermissionRationale(permissions: Array<String>, requestCode: Int) {
        if (fragment == null) {
            return
        }
        callbacksRef.get()?.showRationale(
            messageRes = StringRes.rationale_cant_get_file,
            actionStringRes = StringRes.ok
        ) {
            fragment?.requestPermissions(permissions, requestCode)
        }
    }

    private fun notifyImageCaptured() {
        // Both !! require that a launch or restoreState has set the name and uri before a result
        // is reported.
        callbacksRef.get()?.onImageCaptured(
            imageFileName = imageFileName!!,
            imageUri = selectedImageUri!!
        )
        // Clearing the state keeps a later result from reusing an old name, uri or pending action.
        pendingAction = REQUEST_ACTION_UNKNOWN
        imageFileName = null
        selectedImageUri = null
    }

    private fun notifyFilePicked() {
        callbacksRef.get()?.onFilePicked(
            fileName = imageFileName!!,
            fileUri = selectedImageUri!!
        )
        pendingAction = REQUEST_ACTION_UNKNOWN
        imageFileName = null
        selectedImageUri = null
    }

    private fun resumePickFile() {
        // Launches only when file picking is still the pending action, so a grant for another
        // action does not open the file picker.
        if (pendingAction == REQUEST_ACTION_SELECT_FILE) launchFilePicker()
    }

    companion object {
        private const val ADD_FROM_INTENTION_OUT_STATE = "ADD_FROM_INTENTION_OUT_STATE"
        private const val IMAGE_FILE_NAME_OUT_STATE = "IMAGE_FILE_NAME_OUT_STATE"
        private const val SELECTED_IMAGE_URI_OUT_STATE = "SELECTED_IMAGE_URI_OUT_STATE"

        /**
         * Action ids mark what is pending, while the REQUEST_CODE values below identify activity
         * and permission results.
         */
        private const val REQUEST_ACTION_UNKNOWN = -1
        private const val REQUEST_ACTION_SELECT_IMAGE = 0
        private const val REQUEST_ACTION_CAMERA = 1
        private const val REQUEST_ACTION_SELECT_FILE = 2

        private const val REQUEST_CODE_CAPTURE_IMAGE = 2424
        private const val REQUEST_CODE_SELECT_IMAGE = 4242
        private const val REQUEST_CODE_SELECT_FILE = 8585
        private const val REQUEST_CODE_CAPTURE_IMAGE_PERMS = 3377
        private const val REQUEST_CODE_SELECT_FILE_PERMS = 5588
        private const val REQUEST_CODE_SELECT_IMAGE_PERMS = 7733

        private val PERMISSIONS = PermissionUtils.getStoragePermissions()

        // Storage and camera permissions needed to take a photo
        private val capturePermissions: Array<String> by lazy {
            // Computed lazily on first camera use; the storage permissions come first, followed by
            // the camera permissions.
            PermissionUtils.getStoragePermissions() + PermissionUtils.getCameraPermissions()
        }
    }
}
