/*
 * Shows a progress screen while AppointmentCheckPresenter checks the patient, then moves the user
 * on based on what the presenter asks for. The appointment argument map comes from the fragment
 * arguments and is passed to the presenter's delegate in onCreate. The presenter can open doctor
 * selection, which replaces this activity, or the next booking step, which goes to the parent
 * AppointmentFragment.
 */
package me.ondoc.patient.ui.screens.appointment

import app.logging.logError
import android.os.Bundle
import android.view.View
import android.widget.ProgressBar
import appointment.AvailabilityView
import auth.presenter.LogoutAware
import appointment.ui.AppointmentFragment
import app.bootstrap.DependencyAccess
import app.extensions.hideKeyboard
import app.ui.utils.hideKeyboard
import app.appointment.specialization.AppointmentCheckPresenter
import resources.R
import app.ui.BaseFragment
import app.ui.Reloadable
import app.viewfinder.fragmentView
import app.ui.ext.setGone

class AppointmentCheckPatientIdFragment : BaseFragment(), AvailabilityView, LogoutAware, Reloadable {

    override lateinit var presenter: AppointmentCheckPresenter

    private val progressBar: ProgressBar by fragmentView(android.R.id.progress)

    override val layoutId get() = R.layout.fragment_check_patient_id

    override fun reload() {}

    override fun openDoctorSelection(clinicId: Long, doctorId: Long) {
        AppointmentClinicRequestConstructorActivity.startFromClinicAndDoctor(
            requireActivity(),
            clinicId,
            doctorId
        )
        // The current activity finishes after the new one starts, so back navigation skips this
        // check screen.
        activity?.finish()
    }

    override fun showLoadingProgress(isInProgress: Boolean, error: Throwable?) {
        // The progress bar follows the progress flag; an error is logged.
        progressBar.setGone(!isInProgress)
        error?.let {
            logError(throwable = error)
        }
    }

    override fun initPresenter() {
        presenter = AppointmentCheckPresenter(
            DependencyAccess.getSettingsStore(),
            DependencyAccess.getSessionStore()
        )
    }

    override fun openBooking(args: HashMap<String, Any>) {
        (parentFragment as? AppointmentFragment)?.openNextStep(args)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The presenter is lateinit, so initPresenter must have run before this line. The
        // arguments must hold a map under this key, because casting a missing value to a non-null
        // HashMap throws.
        presenter.appointmentCheckPatientIdDelegate.setArgs(
            getArguments()?.getSerializable("extra::appointment_arguments") as HashMap<String, Any>
        )
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        hideKeyboard()
    }
}
