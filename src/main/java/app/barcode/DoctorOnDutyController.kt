/*
 * Connects a doctor-on-duty bottom sheet to navigation, countdown cancellation and callbacks
 * supplied by the caller. The init block sets the sheet's listener, turning taps on a doctor,
 * consultation, repeat or event into those callbacks or into navigation. The public methods let
 * the owner move the sheet between hidden, collapsed and expanded states, toggle its progress
 * indicator, and push countdown state into it. showCountdown updates the state at once but delays
 * the visibility change until the view's own queued setup has run.
 */
package app.barcode

import android.view.View
import app.selrotix.CountdownCanceller
import app.navigation7.Navigator
import me.ondoc.patient.data.models.vm.SelroTixCountdownViewModel
import me.ondoc.patient.data.models.vm.SelroTixQueueViewModel
import me.ondoc.patient.ui.screens.home.health.selrotix.DoctorOnDutySheetView

class DoctorOnDutyController(
        private val activityNavigation: Navigator,
        private val doctorOnDutySheetView: DoctorOnDutySheetView,
        private val doctorOnDutyCancelApi: CountdownCanceller,
        private val onChatRequested: (Long) -> Unit,
        private val onRepeatRequested: (SelroTixQueueViewModel) -> Unit,
        onCollapsed: (Boolean) -> Unit
) {

    /**
     * The sheet is wired once, at construction. Its listener and collapse callback belong to this
     * controller from then on.
     */
    init {
        doctorOnDutySheetView.onCollapsedStateListener = onCollapsed
        doctorOnDutySheetView.listener = (object : DoctorOnDutySheetView.Listener {
            // Progress is switched on before the chat request. Only hideProgress or
            // setProgressVisible2(false) turns it off again.
            override fun onMiniDoctorSelected(id: Long) {
                doctorOnDutySheetView.setProgressVisible(true)
                onChatRequested(id)
            }

            override fun onConsultationRequested(model: SelroTixCountdownViewModel) {
                // Requesting a consultation from the countdown row is handled by cancelling that
                // countdown through the injected canceller.
                doctorOnDutyCancelApi.cancel(model)
            }

            override fun onRepeatRequested(model: SelroTixQueueViewModel) {
                onRepeatRequested.invoke(model)
            }

            override fun onEventSelected(id: Long) {
                // Selecting an event opens the video-session wait screen for that event id.
                activityNavigation.navigate(Navigator.Screen.VideoSessionAwait(id))
            }
        })
    }

    fun hide() {
        doctorOnDutySheetView.collapseSheetDeferred()
    }

    fun hideProgress() {
        doctorOnDutySheetView.setProgressVisible(false)
    }

    fun hideCompletely() {
        // The sheet view is removed from layout once it has been hidden
        doctorOnDutySheetView.hideSheet {
            it.visibility = View.GONE
        }
    }

    /**
     * Calls release on the sheet rather than any collapse method.
     */
    fun collapse() {
        doctorOnDutySheetView.release()
    }

    /**
     * Visibility is restored first, which undoes the GONE set by hideCompletely, and only then is
     * the deferred expand queued.
     */
    fun show() {
        doctorOnDutySheetView.visibility = View.VISIBLE
        doctorOnDutySheetView.expandSheetDeferred()
    }

    fun setProgressVisible2(isInProgress: Boolean) {
        doctorOnDutySheetView.setProgressVisible(isInProgress)
    }

    fun setState(model: SelroTixCountdownViewModel) {
        doctorOnDutySheetView.setState(model)
    }

    fun showCountdown(model: SelroTixCountdownViewModel) {
        // A hidden sheet (no peek) shows its mini row with the countdown; an open one keeps its place. Posted behind the
        // sheet's own set-up and hiding (posted from its init), which an answer on the first home comes before.
        setState(model)
        doctorOnDutySheetView.post { showIfIdle() }
    }

    /**
     * Makes the sheet visible in every case. Only a sheet that reports itself collapsed gets a
     * further deferred collapse, so an expanded sheet keeps its position.
     */
    fun showIfIdle() {
        doctorOnDutySheetView.visibility = View.VISIBLE
        if (doctorOnDutySheetView.isCollapsed()) {
            doctorOnDutySheetView.collapseSheetDeferred()
        }
    }
}
