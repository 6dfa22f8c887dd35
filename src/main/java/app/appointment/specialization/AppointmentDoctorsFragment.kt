/*
 * Shows a list of doctor specialization rows in a recycler list and reports row events back to a
 * shared presenter and to the parent fragment. Rows come from the presenter's list delegate, which
 * also decides whether more pages can load. Picking a service fills that delegate's arguments.
 * Updated arguments reach every args-aware delegate and then trigger a branch fetch. Navigation
 * goes to the parent only when it is an AppointmentFragment; otherwise those calls do nothing.
 * Booking a specialist starts another activity and finishes the current one.
 */
package app.appointment.specialization

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.TextView
import appointment2.QuavoNiaView
import appointment2.DoctorSpecializationView
import app.bootstrap.DependencyAccess
import app.layout.ItemLayoutRes
import app.mvp.Loadable
import app.res.DrawableIds
import app.strings.StringRes
import app.ui.RecyclerListFragment
import app.ui.Reloadable
import app.ui.ext.setVisible
import appointment.ui.AppointmentFragment
import host.BaseHostFragment
import me.ondoc.data.models.response.AppointmentSpecializationServiceResponseModel
import me.ondoc.patient.data.models.vm.DoctorSpecializationServiceViewModel
import me.ondoc.patient.data.models.vm.MiniClinicViewModel
import me.ondoc.patient.ui.screens.appointment.AppointmentClinicRequestConstructorActivity
import java.util.HashMap
import auth.presenter.LogoutAware as ReferralFactory

internal class AppointmentDoctorsFragment :
    RecyclerListFragment<DoctorSpecializationServiceViewModel, Unit, DoctorSpecializationAdapter>(),
    DoctorSpecializationView, QuavoNiaView,
    ReferralFactory, Reloadable, SpecializationCallbacks {

    /**
     * Assigned in createPresenter. Any read before that throws, because the property is lateinit.
     */
    lateinit override var presenter: AppointmentPresenter

    /**
     * Both navigation paths depend on the parent being an AppointmentFragment. With any other
     * parent, or none, the safe cast gives null and nothing happens.
     */
    override fun openNextStep() {
        (parentFragment as? AppointmentFragment)?.continueFlow()
    }

    /**
     * Starts false, so load-more stays off until the first hasMore report. isLoadMoreEnabled then
     * returns the latest reported value.
     */
    private var shown: Boolean = false
    override fun setHasMore(hasMore: Boolean) {
        shown = hasMore
    }

    override val dataSource: Loadable<DoctorSpecializationServiceViewModel, *>
        get() = presenter.listDelegate

    override fun openNextScreen(args: HashMap<String, Any>) {
        val host: BaseHostFragment? = parentFragment as? AppointmentFragment
        host?.openNextStep(args)
    }

    override fun onLoadStart() {}
    override fun onLoadComplete() {}

    override fun reload() {

    }

    override val isLoadMoreEnabled: Boolean
        get() = shown

    override fun updateEmptyView(isVisible: Boolean) {
        emptyViewContainer?.setVisible(isVisible)
    }

    override fun onSpecializationSelected(
        clinic: MiniClinicViewModel?,
        specialization: AppointmentSpecializationServiceResponseModel
    ) {
        // The selected clinic, which may be null, and the service go into the list delegate's
        // arguments rather than navigating directly.
        presenter.listDelegate.fillArguments(clinic, specialization)
    }

    override fun createPresenter() {
        presenter = AppointmentPresenter(DependencyAccess.getSettingsStore(), DependencyAccess.getSessionStore())
    }

    override fun createAdapter(): DoctorSpecializationAdapter {
        return DoctorSpecializationAdapter(requireContext(), this)
    }

    override fun onSelected(model: Unit) {
    }

    override fun showLoadError(error: Throwable) {
        showError(error = error)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // Needs presenter to be assigned already. The map stored under this key is passed to every
        // args-aware delegate before any view exists.
        presenter.setArgs(arguments?.getSerializable("extra::appointment_arguments") as HashMap<String, Any>)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        val view = super.onCreateView(inflater, container, savedInstanceState)

        // The empty-state layout is inflated into the framework empty container here.
        // onViewCreated, which runs after this, can then find its icon and text1 views.
        val empty = view.findViewById<FrameLayout>(android.R.id.empty)
        inflater.inflate(ItemLayoutRes.empty_view_with_image, empty, true)

        return view
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        val icon = view.findViewById<ImageView>(android.R.id.icon)
        icon.setImageResource(DrawableIds.ic_empty_doctors_all)

        val text1 = view.findViewById<TextView>(android.R.id.text1)
        text1.setText(StringRes.appointment_empty_text)

        // Pull-to-refresh is turned off, which matches reload doing nothing.
        refreshLayout?.setCanRefresh(false)
    }

    /**
     * Arguments are applied to the delegates first, so the branch fetch that follows uses the new
     * values.
     */
    override fun showArguments(args: HashMap<String, Any>) {
        presenter.setArgs(args)
        presenter.doctorTagsDelegate.fetchBranches()
    }

    /**
     * The host activity is finished right after the booking screen starts, so going back does not
     * return to this flow.
     */
    override fun openSpecialistBooking(clinicId: Long, doctorId: Long) {
        AppointmentClinicRequestConstructorActivity.startFromClinicAndDoctor(requireActivity(), clinicId, doctorId)
        activity?.finish()
    }
}
