/*
 * Submits the appointment as soon as its view is created and shows what the booking returns. The
 * presenter's appointmentApplyDelegate does the submission, and each outcome arrives as a view
 * callback. Depending on the outcome, the fragment opens the request constructor activity,
 * advances the parent AppointmentFragment, reports a step error to the parent, or embeds an
 * AppointmentMisErrorFragment in place of the main container. That child fragment's retry and
 * send-request buttons route back here. isLoading mirrors the progress bar.
 */
package me.ondoc.patient.ui.screens.appointment

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.ProgressBar
import android.widget.TextView
import androidx.fragment.app.Fragment
import appointment.ui.AppointmentDelegatesPresenter
import appointment.ui.AppointmentFragment
import app.ui.BaseFragment
import auth.presenter.LogoutAware
import appointment.ArgumentsReadyView
import app.bootstrap.DependencyAccess as BaseApplication
import app.res.DrawableIds
import me.ondoc.patient.delegates.appointment.AppointmentArgs
import app.ui.Reloadable
import app.ids.Id
import resources.Layout
import strings.StringRes
import app.ui.ext.setGone
import app.ui.ext.setVisible
import app.viewfinder.fragmentView
import widgets.ItemLayoutRes

class ClinicTalonFragment : BaseFragment(), Reloadable, ArgumentsReadyView, LogoutAware, AppointmentMisErrorFragment.Callbacks {

    override lateinit var presenter: AppointmentDelegatesPresenter

    private val progressBar: ProgressBar by fragmentView(android.R.id.progress)
    private val container: View by fragmentView(Id.flt_container)

    private var isLoading: Boolean = false

    private var childFragment: Fragment? = null

    override val layoutId: Int get() = Layout.fragment_clinic_talon

    override fun onLoadStart() {
        setLoading(true)
    }

    override fun onLoadComplete() {
        setLoading(false)
    }

    override fun createPresenter() {
        this.presenter = AppointmentDelegatesPresenter(BaseApplication.settingsStore, BaseApplication.sessionStore)
    }

    /**
     * The error is shown, loading is cleared, and then the parent is told that the step failed. If
     * the parent is not an AppointmentFragment, nothing is reported.
     */
    override fun showLoadError(error: Throwable) {
        showError(error = error)
        setLoading(false)

        ((parentFragment as? AppointmentFragment))?.onStepError()
    }

    /** The booking's refusal: its message shows over this step, which stays. */
    override fun showError(error: Throwable) {
        setLoading(false)
        showErrorMessage(error)
    }

    override fun showArgs(arguments: AppointmentArgs) {
        // Opens the request constructor with the arguments and finishes this activity, ending the
        // flow here.
        AppointmentClinicRequestConstructorActivity.start(requireActivity(), arguments)
        activity?.finish()
    }

    /**
     * Hides the main container and replaces whatever sits in flt_mis_container, so repeated calls
     * swap the child rather than stack it. The child receives the args under the same key this
     * fragment reads in onCreate.
     */
    override fun showArgsForVisit(args: AppointmentArgs) {
        setLoading(false)
        container.setGone()

        childFragment = AppointmentMisErrorFragment().apply { arguments = Bundle().apply { putSerializable("extra::appointment_arguments", args) } }
        val transaction = childFragmentManager.beginTransaction()
        transaction.replace(Id.flt_mis_container, childFragment!!)
        transaction.commit()
    }

    override fun showArgsWithPrice(args: AppointmentArgs) {
        (parentFragment as? AppointmentFragment)?.openNextStep(args)
    }

    override fun onRetryClick() {
        // Retry runs the same submission that onViewCreated starts.
        presenter.appointmentApplyDelegate.submitAppointment()
    }

    override fun onSendRequestClick() {
        // Send request only resets the delegate's state. What follows is up to the delegate.
        presenter.appointmentApplyDelegate.resetState()
    }

    override fun reload() {

    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The cast throws if the arguments lack an AppointmentArgs under this key.
        presenter.setArgs(arguments?.getSerializable("extra::appointment_arguments") as AppointmentArgs)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        // The base view must exist, because the empty-state layout is inflated into its
        // android.R.id.empty FrameLayout and attached there.
        val view = super.onCreateView(inflater, container, savedInstanceState)!!
        val emptyContainer = view.findViewById<FrameLayout>(android.R.id.empty)
        inflater.inflate(ItemLayoutRes.empty_view_with_image, emptyContainer, true)
        return view
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // The empty-state icon and text can only be set here, because the views they fill were
        // inflated in onCreateView.
        view.findViewById<ImageView>(android.R.id.icon).setImageResource(DrawableIds.ic_empty_doctors_all)
        view.findViewById<TextView>(android.R.id.text1).setText(StringRes.appointment_empty_text)

        // The submission runs every time a view is created, including when the view is recreated.
        presenter.appointmentApplyDelegate.submitAppointment()
    }

    override fun setLoading(value: Boolean) {
        isLoading = value
        progressBar.setVisible(value)
    }

}
