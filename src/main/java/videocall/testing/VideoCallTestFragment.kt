/*
 * Screen that shows whether camera and microphone permissions are granted and lets the user
 * request them, open the app's system settings or open a help page. onViewCreated wires all four
 * buttons to onClick, tints the progress spinner and fills both status labels. onClick routes each
 * button to a permission request, a settings screen or the help page. After any permission dialog,
 * onRequestPermissionsResult re-reads the real permission state into the labels.
 */
package videocall.testing

import android.graphics.PorterDuff
import android.net.Uri
import android.os.Bundle
import android.view.View
import android.widget.Button
import android.widget.ProgressBar
import android.widget.TextView
import androidx.core.content.ContextCompat
import app.extensions.openAppSettings
import app.intent.viewUri
import app.res.ColorIds
import app.strings.StringRes
import app.ui.ToolbarFragment
import app.ui.utils.cameraPermissions
import app.ui.utils.hasPermissions
import app.ui.utils.micPermissions
import app.ui.utils.shouldShowRationale
import app.viewfinder.fragmentView
import videocall.R

class VideoCallTestFragment : ToolbarFragment(), View.OnClickListener {

    companion object {
        /**
         * Builds the combined array on the first call and returns that same cached array on later
         * calls.
         */
        fun getPermissions() = allPermissions.value

        // Camera and microphone permissions needed for a test call
        private val allPermissions: Lazy<Array<String>> = lazy {
            val allPermissions = mutableListOf<String>().apply {
                addAll(cameraPermissions())
                addAll(micPermissions())
            }
            // Camera permissions come first, then microphone permissions.
            allPermissions.toTypedArray()
        }
    }

    override val layoutResId = R.layout.fragment_video_call_testing
    override val titleResId = StringRes.connection_settings
    val cameraButton by fragmentView<View>(R.id.fvct_btn_camera)
    val micButton by fragmentView<View>(R.id.fvct_btn_mic)
    val testButton by fragmentView<Button>(R.id.fvct_btn_test)
    val howToFixButton by fragmentView<Button>(R.id.fvct_btn_fix)
    val cameraPermissionLabel by fragmentView<TextView>(R.id.fvct_tv_camera_status)
    val micPermissionLabel by fragmentView<TextView>(R.id.fvct_tv_mic_status)
    private val progress by fragmentView<ProgressBar>(R.id.progress)

    /**
     * A granted permission gets the online-status colour and a denied one the secondary text
     * colour. requireContext throws if the fragment is not attached.
     */
    fun updatePermissionLabel(label: TextView, granted: Boolean) {
        val statusText = getString(if (granted) StringRes.permission_granted else StringRes.permission_denied)
        label.text = statusText
        val colorId = if (granted) ColorIds.text_online_status else ColorIds.text_secondary
        label.setTextColor(ContextCompat.getColor(requireContext(), colorId))
    }

    /**
     * Each label checks only its own permission group, so camera and microphone can show different
     * states.
     */
    fun refreshPermissionStatus() {
        updatePermissionLabel(cameraPermissionLabel, hasPermissions(*cameraPermissions()))
        updatePermissionLabel(
            micPermissionLabel,
            hasPermissions(*micPermissions())
        )
    }

    /**
     * Dispatches by view id; a null view or an unknown id does nothing.
     */
    override fun onClick(v: View?) {
        when (v?.id) {
            R.id.fvct_btn_mic -> {
                val permissions = micPermissions()
                if (hasPermissions(*permissions)) {
                    // Already granted: open the system settings of the app
                    context?.openAppSettings()
                } else {
                    // Microphone and camera share request code 124. The result handler ignores the
                    // code and refreshes both labels.
                    requestPermissions(micPermissions(), 124)
                }
            }
            R.id.fvct_btn_camera -> {
                val permissions = cameraPermissions()
                if (hasPermissions(*permissions)) {
                    // Already granted: open the system settings of the app
                    context?.openAppSettings()
                } else {
                    requestPermissions(cameraPermissions(), 124)
                }
            }
            R.id.fvct_btn_test -> {
                // Acts only when some camera or microphone permission is missing. With everything
                // granted, this button does nothing here.
                if (!hasPermissions(*getPermissions())) {
                    // When the system asks for a rationale, a message is shown first, and its OK
                    // action makes the same request with code 123. Otherwise the request is made
                    // directly.
                    if (shouldShowRationale(*getPermissions())) {
                        showActionMessage(
                            StringRes.rationale_video_call_test,
                            actionRes = StringRes.ok,
                            action = { requestPermissions(getPermissions(), 123) }
                        )
                    } else {
                        requestPermissions(getPermissions(), 123)
                    }
                }
            }
            R.id.fvct_btn_fix -> {
                // Opens a fixed help page through the viewUri extension, if the fragment has a
                // context.
                context?.viewUri(Uri.parse("https://portal.example/faq/326"))
            }
        }
    }

    override fun onRequestPermissionsResult(requestCode: Int, permissions: Array<out String>, grantResults: IntArray) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)
        // Ignores requestCode and grantResults and queries the current permissions instead, so
        // codes 123 and 124 both end in the same label refresh.
        refreshPermissionStatus()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        testButton.setOnClickListener(this)
        micButton.setOnClickListener(this)
        cameraButton.setOnClickListener(this)
        howToFixButton.setOnClickListener(this)

        val progressBarDrawable = progress.indeterminateDrawable
        val colorFilter = ContextCompat.getColor(requireContext(), ColorIds.white)
        // SRC_IN keeps the spinner's shape and alpha but replaces its colour with white.
        progressBarDrawable.setColorFilter(colorFilter, PorterDuff.Mode.SRC_IN)
        // Sets the labels' initial state as soon as the views exist.
        refreshPermissionStatus()
    }
}
