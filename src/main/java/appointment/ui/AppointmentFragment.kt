/*
 * Hosts a step-by-step appointment flow in which ClinicFlowPresenter holds the current state
 * number. The host asks this class, for each state, which fragment, title, back rule and
 * full-screen mode to use. Each step fragment receives the whole flow argument map under
 * "extra::appointment_arguments". onViewCreated reads this host's own map from the same key into
 * the flow delegate. Steps call the public methods to add args, advance, skip, exit or navigate,
 * and the dialog and confirmation callbacks close the activity or roll back the polis step.
 */
package appointment.ui

import android.os.Bundle
import android.view.View
import androidx.core.os.bundleOf
import androidx.fragment.app.Fragment
import app.appointment.specialization.AppointmentDoctorsFragment
import app.appointment.specialization.AppointmentTimeFragment
import app.bootstrap.DependencyAccess
import app.extensions.finishActivity
import app.koin2.getKoinScope
import app.navigation.destinations.Destinations
import app.navigation8.NavigationCommands
import app.patient.confirm.ConfirmationCallback
import app.patient.confirm.ConfirmEmailFragment
import app.patient.confirm.ConfirmNameFragment
import app.patient.confirm.PhoneConfirmFragment
import app.patient.confirm.PolisOmsFragment
import app.torrorio.RelationViewContract
import appointment.AppointmentTags
import appointment.ClinicOwnerView
import appointment.direction.ui.ClinicBranchFragment
import appointment.direction.ui.SearchServiceFragment
import appointment.search.ClinicBranchSearchFragment
import appointment.search.ServiceSearchFragment
import auth.presenter.LogoutAware
import dialogs.MessageDialogFragment
import dialogs.MessageDialogListener
import me.ondoc.patient.ui.screens.appointment.AppointmentCheckPatientIdFragment
import me.ondoc.patient.ui.screens.appointment.AppointmentTypeFragment
import me.ondoc.patient.ui.screens.appointment.TicketListFragment
import me.ondoc.patient.ui.screens.appointment.ClinicTalonFragment
import me.ondoc.patient.ui.screens.appointment.clinic.AppointmentClinicTimeFragment
import host.BaseHostFragment
import ps0.FlowPresenter
import wu.StringRes

open class AppointmentFragment : BaseHostFragment(),
        ClinicOwnerView,
        RelationViewContract,
        LogoutAware,
        MessageDialogListener,
        ConfirmationCallback {

    /**
     * Set only in initPresenter; every method here that reads presenter or flowDelegate needs that
     * call to have run first.
     */
    override lateinit var presenter: ClinicFlowPresenter
    override val titleRes: Int = StringRes.appointment

    override fun createFragment(
            state: Int,
            args: HashMap<String, Any>): Fragment? {
        // States not listed give null, and a null step gets no arguments. CLINIC_ENTRY_POINT
        // builds app.appointment3.AppointmentFragment, which is a different class from this host
        // despite the same simple name.
        var stateFragment: Fragment? = when (state) {
            FlowPresenter.State.PHONE -> PhoneConfirmFragment()
            FlowPresenter.State.USER -> ConfirmNameFragment()
            FlowPresenter.State.PATIENT_ID -> AppointmentCheckPatientIdFragment()
            FlowPresenter.State.DATETIME -> app.appointment.specialization.AppointmentTimeFragment()
            FlowPresenter.State.EMAIL -> ConfirmEmailFragment()
            FlowPresenter.State.FINISH -> AppointmentFinishFragment()
            FlowPresenter.State.CLINIC_AGREEMENT_DENIED -> ClinicCallFragment2().apply {
                // The call screen reads the event id under its own key; when the args hold none,
                // -1L is passed.
                arguments = bundleOf(
                        "extra::event_id" to (AppointmentTags.getEventId2(args) ?: -1L)
                )
            }
            FlowPresenter.State.OMS_POLIS -> PolisOmsFragment()
            FlowPresenter.State.CLINIC_BRANCH -> ClinicBranchSearchFragment()
            FlowPresenter.State.CLINIC_SPECIALIZATION2 -> AppointmentDoctorsFragment()
            FlowPresenter.State.CLINIC_BRANCH2 -> ClinicBranchFragment()
            FlowPresenter.State.CLINIC_SPECIALIZATION3 -> SearchServiceFragment()
            FlowPresenter.State.CLINIC_EVENT_TYPE -> AppointmentTypeFragment()
            FlowPresenter.State.CLINIC_DOCTOR -> ServiceSearchFragment()
            FlowPresenter.State.CLINIC_DATETIME -> AppointmentClinicTimeFragment()
            FlowPresenter.State.CLINIC_TICKET -> TicketListFragment()
            FlowPresenter.State.CLINIC_TALON -> ClinicTalonFragment()
            FlowPresenter.State.CLINIC_DENIED -> AppointmentAlertFragment()
            FlowPresenter.State.CONFIRM_ENTRY_POINT -> AppointmentCheckConfirmFragment()
            FlowPresenter.State.CLINIC_ENTRY_POINT -> app.appointment3.AppointmentFragment()
            FlowPresenter.State.ESIA_ENTRY_POINT -> EsiaAuthFragment()
            else -> null
        }
        if (stateFragment != null) {
            // Starting from the fragment's existing bundle keeps extras set above, such as the
            // event id, so that step ends up with both entries.
            val arguments = stateFragment.arguments ?: Bundle()
            // HashMap is Serializable, so the whole map is stored and each step reads it back
            // under this key.
            arguments.putSerializable("extra::appointment_arguments", args)
            stateFragment.arguments = arguments
        }
        return stateFragment
    }

    override fun getTitleResId(state: Int): Int {
        return when (state) {
            // Only the finish title depends on the flow type. For example, a flow named "chat"
            // gives event_type_chat.
            FlowPresenter.State.FINISH -> getTypeTitle(presenter.flowDelegate.getFlowName())
            FlowPresenter.State.CLINIC_AGREEMENT_DENIED -> StringRes.appointment_pay
            FlowPresenter.State.CLINIC_SPECIALIZATION2 -> StringRes.select_service
            FlowPresenter.State.CLINIC_EVENT_TYPE -> StringRes.select_type
            FlowPresenter.State.CONFIRM_ENTRY_POINT -> StringRes.event_details_status_request_to_patient
            else -> StringRes.appointment
        }
    }

    override fun isStepWithoutBack(state: Int): Boolean {
        // Six states answer true; every other state, including unknown numbers, answers false.
        return when (state) {
            FlowPresenter.State.PHONE,
            FlowPresenter.State.USER,
            FlowPresenter.State.FINISH,
            FlowPresenter.State.EMAIL,
            FlowPresenter.State.CLINIC_AGREEMENT_DENIED,
            FlowPresenter.State.CLINIC_EVENT_TYPE-> true
            else -> false
        }
    }

    override fun isFullScreenState(state: Int): Boolean {
        // Six states answer true; the two date steps, the polis step and the phone, user and email
        // confirmations all use the full screen.
        return when (state) {
            FlowPresenter.State.PHONE,
            FlowPresenter.State.USER,
            FlowPresenter.State.DATETIME,
            FlowPresenter.State.EMAIL,
            FlowPresenter.State.CLINIC_DATETIME,
            FlowPresenter.State.OMS_POLIS -> true
            else -> false
        }
    }

    fun getTypeTitle(type: String): Int {
        // Any name not matched here, including unknown flow types, falls back to the visit title.
        return when (type) {
            "examination" -> StringRes.examination
            "video" -> StringRes.consultations_video
            "chat" -> StringRes.event_type_chat
            else -> StringRes.consultations_visit
        }
    }

    override fun initPresenter() {
        // The first argument is resolved from the Koin scope by the type the constructor expects;
        // the other two come from DependencyAccess.
        presenter = ClinicFlowPresenter(getKoinScope().get(), DependencyAccess.getSettingsStore(), DependencyAccess.getSessionStore())
    }

    override fun onNotFound() {
        // Shows the message first, then ends the whole activity.
        showMessage(StringRes.cannot_enroll_for_profile, null)
        finishActivity()
    }

    override fun onPositive() {
        finishActivity()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The host must be started with a map under this key; a missing bundle or entry makes the
        // cast throw.
        presenter.flowDelegate.setArgs(arguments?.getSerializable("extra::appointment_arguments") as HashMap<String, Any>)
    }

    override fun getFlowPresenter(): FlowPresenter {
        return presenter
    }

    override fun onCancel() {
        finishActivity()
    }

    override fun onConfirmed() {
        // A confirmation from a confirm step sends the flow back past the polis step.
        presenter.flowDelegate.rollbackPolisStep()
    }

    /** Adds a step's args to the flow's arguments without moving on. */
    fun applyArgs(args: HashMap<String, Any>) {
        presenter.flowDelegate.applyArgs(args)
    }

    /** The date step is done: its args go to the flow and the next step shows. */
    fun showDateArguments(args: HashMap<String, Any>) {
        // Unlike applyArgs, this hands the args to openNextStep, so the flow moves on.
        openNextStep(args)
    }

    /** A step failed to load what it shows: the flow can't go on, so its exit is shown. */
    fun onStepError() = showFlowExit()

    /** Opens a screen of the app's navigation from the flow, through the one navigation dispatcher. */
    fun navigateTo(destination: Destinations) {
        // The dispatcher is looked up in the Koin scope with Destinations.qualifier on each call.
        getKoinScope().get<NavigationCommands<Destinations>>(Destinations.qualifier).forwardTo(destination)
    }

    fun continueFlow() {
        // Skips the current step through the flow delegate rather than passing it new args.
        presenter.flowDelegate.skipCurrentStep()
    }

    override fun finishFlow() {
        // Marks the flow finished in the delegate before the host closes with a null result.
        presenter.flowDelegate.markFlowFinished()
        finishHost(null)
    }

    override fun showOwnerDialog(isNoUserOwner: Boolean, isNoPhoneOwner: Boolean, isNoOmsOwner: Boolean) {
        val canChooseMessage = getString(StringRes.appointment_no_owner)
        // The text is resolved here and passed as messageString, with messageResId set to 0.
        MessageDialogFragment.newInstance(messageResId = 0, messageString = canChooseMessage).show(childFragmentManager, "owner_dialog_fragment_tag");
    }


    override fun showNoOwner() {
        // Both owner dialogs use the same tag in the child fragment manager.
        MessageDialogFragment.newInstance(messageResId = StringRes.appointment_pay_denied).show(childFragmentManager, "owner_dialog_fragment_tag");
    }

}
