package app.media.picker

import android.content.Intent
import android.os.Bundle
import androidx.fragment.app.Fragment
import app.core2.Destroyable2
import java.io.File

interface MediaPickerView : Destroyable2 {

    fun takePhoto()

    fun pickImage()

    fun pickFile()

    /**
     * Call with the bundle later passed to restoreState, so a result that arrives after the host
     * is recreated still finds the pending action, file name and uri.
     */
    fun saveState(outState: Bundle)

    /**
     * A null bundle leaves the current state unchanged.
     */
    fun restoreState(savedState: Bundle?)

    /**
     * Must be called from fragment & activity [onActivityResult] overridden method
     */
    fun handleActivityResult(requestCode: Int, resultCode: Int, data: Intent?): Boolean

    /**
     * Must be called from fragment [onRequestPermissionsResult]
     * @return true if [requestCode] is handled by this picker, and false otherwise
     */
    fun handlePermissionResult(requestCode: Int, permissions: Array<String>, grantResults: IntArray): Boolean

    /**
     * Arguments container for [MediaPickerView]
     */
    class MediaPickerArgs(
        val fragment: Fragment,
        val photosDir: File?,
        val callbacks: PickerCallbacks,
    )
}
