/*
 * Lists the services offered for a chosen specialization in a paged RecyclerListFragment, whose
 * data source is the presenter's DrabeBexServicesPresenter delegate. The adapter reports taps back
 * to this fragment as SpecializationCallbacks, and the fragment passes the selected service to the
 * delegate. The two view calls that move on are showArguments, which forwards the argument map to
 * the host, and openBooking, which leaves the flow for the booking screen. Arguments from the
 * fragment bundle reach the delegate through the presenter in onCreate.
 */
package ui.drabebex

import app.logging.logError
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.TextView
import app.ui.RecyclerListFragment
import commonui.R as CommonR
import coreui.R as CoreR
import app.bootstrap.DependencyAccess.processor as provideProcessor
import app.bootstrap.DependencyAccess.usecases as provideUseCases
import doctorsui.R as DoctorsR
import app.ui.ext.setVisible
import app.drabebex.SpecializationServiceView
import auth.presenter.LogoutAware
import me.ondoc.data.models.response.AppointmentSpecializationServiceResponseModel
import me.ondoc.patient.data.models.vm.DoctorSpecializationServiceViewModel
import me.ondoc.patient.data.models.vm.MiniClinicViewModel
import me.ondoc.patient.ui.screens.appointment.AppointmentClinicRequestConstructorActivity
import app.mvp.Loadable
import app.appointment.specialization.DoctorSpecializationAdapter
import app.appointment.specialization.SpecializationCallbacks

class DrabeBexServiceFragment :
    RecyclerListFragment<DoctorSpecializationServiceViewModel, Unit, DoctorSpecializationAdapter>(),
    SpecializationServiceView, LogoutAware, SpecializationCallbacks {
    /**
     * Set by setEndReached and read back through isDataLoaded, so the list counts as fully loaded
     * only once setEndReached(true) has been received.
     */
    private var listEndReached = false

    override lateinit var presenter: DrabeBexServicePresenter

    override fun setEndReached(endReached: Boolean) {
        listEndReached = endReached
    }

    override val isDataLoaded: Boolean get() = listEndReached

    override val dataSource: Loadable<DoctorSpecializationServiceViewModel, *>
        get() = presenter.drabeBexServiceDelegate

    override fun onLoadStart() {}

    override fun onLoadComplete() {}

    override fun onSelected(model: Unit) {}

    override fun createPresenter() {
        presenter = DrabeBexServicePresenter(
            provideUseCases(),
            provideProcessor()
        )
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // A missing argument bundle, or a value that is not a HashMap, makes this unchecked cast
        // throw during onCreate.
        presenter.setArgs(
            arguments?.getSerializable("extra::second_opinion_arguments") as HashMap<String, Any>
        )
    }

    override fun onSpecializationSelected(
        clinic: MiniClinicViewModel?,
        specialization: AppointmentSpecializationServiceResponseModel
    ) {
        // The clinic argument is not used; only the picked service response model goes to the
        // delegate.
        presenter.drabeBexServiceDelegate.onServiceSelected(specialization)
    }

    override fun showLoadError(error: Throwable) {
        logError(error = error)
    }

    override fun updateEmptyView(isVisible: Boolean) {
        emptyViewContainer?.setVisible(isVisible)
    }

    override fun createAdapter(): DoctorSpecializationAdapter {
        return DoctorSpecializationAdapter(requireContext(), this)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val root = super.onCreateView(inflater, container, savedInstanceState)
        // The empty-state layout is inflated into the list's android.R.id.empty frame here, so
        // onViewCreated can find its text1 and icon views. Without this step, those lookups would
        // return null.
        val containerForEmpty = root.findViewById<FrameLayout>(android.R.id.empty)
        inflater.inflate(CommonR.layout.empty_view_with_image, containerForEmpty, true)
        return root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        val emptyText = view.findViewById<TextView>(android.R.id.text1)
        val emptyIcon = view.findViewById<ImageView>(android.R.id.icon)

        emptyIcon.setImageResource(DoctorsR.drawable.ic_empty_doctors_all)
        emptyText.setText(CoreR.string.appointment_empty_text)

        refreshLayout?.setCanRefresh(false)
    }

    /**
     * Forwards to the next step only when the parent is DrabeBexHostFragment.
     */
    override fun showArguments(args: HashMap<String, Any>) {
        (parentFragment as? DrabeBexHostFragment)?.openNextStep(args)
    }

    override fun openBooking(clinicId: Long, doctorId: Long) {
        // Starts booking for the given clinic and doctor, then finishes the current activity, so
        // back navigation does not return into this flow.
        AppointmentClinicRequestConstructorActivity.startFromClinicAndDoctor(requireActivity(), clinicId, doctorId)
        activity?.finish()
    }
}
