/*
 * A base fragment for a full-screen clinics map that ties an MVP presenter to the fragment
 * lifecycle and sends messages, errors and progress to the hosting BaseActivity. The presenter is
 * bound in onCreate, started and stopped with onStart and onStop, unbound in onDestroyView and
 * destroyed in onDestroy. Its state goes through the saved-instance Bundle. Configuring the map
 * pads it below the bars and then runs the location flow: enable my-location if permission is
 * held, otherwise show a rationale snackbar or request the permission directly. A progress hide
 * that arrives while no usable activity exists is kept in pendingDialogHide, which survives
 * recreation.
 */
package ui.clinics.map

import android.annotation.SuppressLint
import android.os.Bundle
import android.view.View
import app.extensions.getActionBarHeight
import app.extensions.getStatusBarHeight
import app.extensions.hasTranslucentStatus
import app.intent.BaseActivity
import app.intent.MessageHost
import app.intent.ToggleListener
import app.mvp.CaptchaView
import app.mvp.MvpPresenter
import app.navigation7.Navigator
import app.ui.utils.ErrorMessageResolver
import app.ui.utils.PermissionUtils
import auth.presenter.LogoutAware
import com.google.android.material.snackbar.Snackbar
import com.google.android.gms.maps.GoogleMap
import logging.FirebaseLogger
import me.ondoc.patient.ui.screens.clinics.maps.BaseClinicsMapFragment
import org.koin.android.ext.android.inject
import resources.StringRes

abstract class BaseFullScreenMapFragment<PrezenterView : CaptchaView, Prezenter : MvpPresenter<in PrezenterView>> : BaseClinicsMapFragment(),
        CaptchaView,
        MessageHost,
        LogoutAware {

    override val readOnly: Boolean = true

    abstract val presenter: Prezenter

    val eventBus: FirebaseLogger by inject()

    /**
     * Set when a progress hide could not reach a live activity; it is saved in onSaveInstanceState
     * and acted on in onActivityCreated.
     */
    private var pendingDialogHide = false

    /**
     * True shows the host's progress. False goes through dismissDialogSafely, so a hide asked for
     * while the activity is absent or finishing is remembered instead of lost.
     */
    open val progressListener: ToggleListener = object : ToggleListener {
        override fun onToggled(value: Boolean) {
            if (value) showProgress() else dismissDialogSafely()
        }
    }
    private val store: Navigator by inject()

    override fun configureMap(map: GoogleMap) {
        super.configureMap(map)
        // With a translucent status bar, a 24 px status bar and a 56 px action bar give a top
        // padding of 80, so map controls sit below both bars. Otherwise only the action bar height
        // is used, and a missing context counts as 0.
        if (activity?.hasTranslucentStatus() == true) {
            val statusHeight = context?.getStatusBarHeight() ?: 0
            val actionBarHeight = context?.getActionBarHeight() ?: 0
            map.setPadding(0, statusHeight + actionBarHeight, 0, 0)
        } else {
            map.setPadding(0, context?.getActionBarHeight() ?: 0, 0, 0)
        }
        // Runs after the map is configured because enableMyLocation writes to the map.
        checkLocationPermission()
    }

    override var mapVisible: Boolean = true

    private fun enableMyLocation() {
        map?.isMyLocationEnabled = true
        map?.uiSettings?.isMyLocationButtonEnabled = true
    }

    @SuppressLint("MissingPermission")
    fun checkLocationPermission() {
        if (PermissionUtils.hasPermissions(this, *PermissionUtils.locationPermissions())) {
            enableMyLocation()
        } else {
            showPermissionRationale()
        }
    }

    /**
     * Shows progress and a session-closed error. onLogout later hides the progress and goes to the
     * Login screen.
     */
    override fun onLogoutStarted() {
        progressListener.onToggled(true)
        showError(StringRes.error_session_closed)
    }

    abstract fun initView()

    override fun showError(errorResId: Int, errorMessage: CharSequence?, error: Throwable?) {
        hostActivity?.showError(errorResId, errorMessage, error)
    }

    open val hostActivity: BaseActivity?
        get() = activity as? BaseActivity

    override fun showToast(messageResId: Int, message: CharSequence?) {
        hostActivity?.showToast(messageResId, message)
    }

    fun dismissDialogSafely() {
        val current = hostActivity
        // When the host is missing or finishing, no hide is attempted and the flag stays true, so
        // the hide is retried after recreation.
        if (current != null && !current.isFinishing) {
            current.hideProgress()
            pendingDialogHide = false
        } else {
            pendingDialogHide = true
        }
    }

    fun onLogout() {
        progressListener.onToggled(false)
        store.navigate(Navigator.Screen.Login(true))
    }

    fun requestLocationPermission() {
        // Not attached to an activity, so the permission request is skipped.
        if (activity == null) return
        requestPermissions(PermissionUtils.locationPermissions(), REQUEST_PERMISSION_LOCATION)
    }


    fun showPermissionRationale() {
        if (activity == null) return
        // When the platform says a rationale should be shown, the request waits for the snackbar's
        // OK action. Otherwise it is made at once.
        if (PermissionUtils.shouldShowRationale(this, *PermissionUtils.locationPermissions())) {
            showMessage(
                    messageResId = StringRes.rationale_location_permission,
                    actionLabel = StringRes.ok,
                    action = { requestLocationPermission() })
        } else {
            requestLocationPermission()
        }
    }

    fun showProgress() {
        hostActivity?.showProgress()
    }


    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)

        // check on activity recreate and may be we have dialog which requires immediate hiding
        savedInstanceState?.run {
            pendingDialogHide = getBoolean("pending_dialog_hiding_out_state", false)
        }
        // If the activity is still finishing here, the flag simply stays set.
        if (pendingDialogHide) {
            dismissDialogSafely()
        }
    }


    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        initView()
        presenter.bind(this as PrezenterView)
        // The state is the map saved under PRESENTER_STATE_OUT_STATE in onSaveInstanceState. It is
        // null on first creation or when the stored value is not a Map.
        presenter.restoreState(savedInstanceState?.getSerializable("PRESENTER_STATE_OUT_STATE") as? Map<String, Any?>)
    }


    override fun onDestroy() {
        presenter.destroy()
        super.onDestroy()
    }

    override fun onDestroyView() {
        // Unbinding happens with the view, but the presenter is only destroyed in onDestroy.
        presenter.unbind()
        super.onDestroyView()
    }


    @SuppressLint("MissingPermission")
    override fun onRequestPermissionsResult(requestCode: Int, permissions: Array<String>, grantResults: IntArray) {
        // Only code 7, sent by requestLocationPermission, is handled here; other codes go to the
        // superclass.
        if (requestCode == REQUEST_PERMISSION_LOCATION) {
            if (PermissionUtils.allGranted(permissions, grantResults)) {
                enableMyLocation()
            } else {
                // On denial the same rationale snackbar comes back, and its OK action asks again.
                showMessage(
                        messageResId = StringRes.rationale_location_permission,
                        actionLabel = StringRes.ok,
                        action = { requestLocationPermission() })
            }
        } else {
            super.onRequestPermissionsResult(requestCode, permissions, grantResults)
        }
    }


    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        outState.putSerializable("PRESENTER_STATE_OUT_STATE", presenter.getState())
        outState.putBoolean("pending_dialog_hiding_out_state", pendingDialogHide)
    }


    override fun onStart() {
        eventBus.logCurrentFragment(this)
        super.onStart()
        presenter.start()
    }


    override fun onStop() {
        presenter.stop()
        super.onStop()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Passes true only on a fresh creation, not on restore from saved state.
        presenter.viewIsReady(savedInstanceState == null)
    }

    override fun showMessage(messageResId: Int, message: CharSequence?, error: Throwable?, actionLabel: Int, action: ((View) -> Unit)?) {
        // With no view the message is silently dropped.
        val v = view ?: return

        // An explicit message wins. Next comes the resource id unless it is -1, then text resolved
        // from the error, then the generic message for code -1.
        val text = message ?: when {
            messageResId != -1 -> getText(messageResId)
            error != null -> ErrorMessageResolver.getErrorMessage(error)
            else -> ErrorMessageResolver.getErrorMessageByCode(-1)
        }

        val snackbar = Snackbar.make(v, text, Snackbar.LENGTH_LONG)
        // Any action needs a label, or this throws. Snackbars with an action stay indefinitely
        // instead of for the long duration.
        if (action != null) {
            if (actionLabel == -1) {
                throw IllegalArgumentException("If action != null, then you need to provide an action label")
            }
            snackbar.setAction(actionLabel, action)
            snackbar.duration = Snackbar.LENGTH_INDEFINITE
        }
        snackbar.show()
    }

    companion object {

        /**
         * Request code that links requestLocationPermission to onRequestPermissionsResult.
         */
        private const val REQUEST_PERMISSION_LOCATION = 7
    }
}
