/*
 * Lists grouped specialization services in the appointment flow and passes the chosen one to the
 * presenter's list delegate as filters. The delegate answers through the view methods.
 * showServiceFilters and onSingleResult move the parent AppointmentFragment forward, while
 * showNoResults leaves for a clinic request screen.
 */
package appointment.search

import app.logging.logError
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.TextView
import app.analytics.AnalyticsParams
import app.analytics.AnalyticsConsultationType as ConsultationType
import app.appointment.presenter.AppointmentSpecializationServiceView
import app.bootstrap.DependencyAccess
import app.res.DrawableIds
import app.res.ItemLayoutRes
import app.res.StringRes
import app.analytics.Analytics
import app.mvp.Loadable
import app.ui.RecyclerListFragment
import app.ui.Reloadable
import app.ui.ext.setVisible
import appointment.ui.AppointmentFragment
import appointment.ui.ServiceSearchAdapter
import appointment.ui.ServiceSelectionListener
import auth.presenter.LogoutAware
import me.ondoc.data.models.response.AppointmentGroupedSpecializationServiceModel
import me.ondoc.data.models.response.appointmentPrices
import me.ondoc.patient.ui.screens.appointment.AppointmentClinicRequestConstructorActivity

class ServiceSearchFragment :
    RecyclerListFragment<AppointmentGroupedSpecializationServiceModel, Unit, ServiceSearchAdapter>(),
    AppointmentSpecializationServiceView, LogoutAware,
    Reloadable,
    ServiceSelectionListener {
    override lateinit var presenter: ServiceSearchPresenter
    override val dataSource: Loadable<AppointmentGroupedSpecializationServiceModel, *>
        get() = presenter.listDelegate

    override fun createAdapter() = ServiceSearchAdapter(requireContext(), this)

    override fun initPresenter() {
        presenter = ServiceSearchPresenter(usecases = DependencyAccess.settingsStore, processor = DependencyAccess.sessionStore)
    }

    override fun onLoadStart() {
        // no op
    }

    override fun onLoadComplete() {
        // no op
    }

    override fun reload() {
        // no op
    }

    override fun onSelected(model: Unit) {

    }

    /**
     * Opens the request constructor with the same args and finishes the host activity, so back
     * navigation does not return here.
     */
    override fun showNoResults(args: HashMap<String, Any>) {
        AppointmentClinicRequestConstructorActivity
            .start(requireActivity(), args)
        activity?.finish()
    }

    /**
     * If the parent is not an AppointmentFragment, the safe cast yields null and nothing happens.
     */
    override fun showServiceFilters(args: HashMap<String, Any>) {
        (parentFragment as? AppointmentFragment)?.openNextStep(args)
    }

    override fun onSingleResult() {
        (parentFragment as? AppointmentFragment)?.continueFlow()
    }

    override fun showLoadError(error: Throwable) {
        logError(error = error)
    }

    override fun onServiceSelected(model: AppointmentGroupedSpecializationServiceModel) {
        // Both price bounds are null when appointmentPrices is null, and missing specialization or
        // service names become empty strings.
        val priceRange = model.appointmentPrices
        presenter.listDelegate.applyFilters(
            model.ids,
            model.specialization?.name ?: "",
            model.name ?: "",
            priceRange?.first,
            priceRange?.second,
            model.currency
        )
        // The visit type is lowercased before matching, so matching ignores case. Audio and video
        // both log as VideoConsultation, and any unlisted type passes null.
        Analytics.logEvent("Service type select",
                AnalyticsParams.of(mapOf("service type" to model.name), when (model.visitType.lowercase()) {
                    "chat" -> ConsultationType.ChatConsultation
                    "audio" -> ConsultationType.VideoConsultation
                    "video" -> ConsultationType.VideoConsultation
                    "visit" -> ConsultationType.ClinicVisit
                    "examination" -> ConsultationType.MedicalExamination
                    "second_opinion" -> ConsultationType.DrabeBex
                    else -> null
                })
        )
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The HashMap under this key is required, because a missing value makes the non-null cast
        // throw.
        presenter.setArgs(arguments?.getSerializable("extra::appointment_arguments") as HashMap<String, Any>)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        return super.onCreateView(inflater, container, savedInstanceState).apply {
            val vg = findViewById<FrameLayout>(android.R.id.empty)
            // Inflates the empty-state layout into the android.R.id.empty frame, where
            // onViewCreated later finds the icon and text1 views.
            inflater.inflate(ItemLayoutRes.empty_view_with_image, vg, true)
        }
    }

    override fun updateEmptyView(isVisible: Boolean) {
        emptyViewContainer?.setVisible(isVisible)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        view.findViewById<ImageView>(android.R.id.icon).setImageResource(DrawableIds.ic_empty_doctors_all)
        view.findViewById<TextView>(android.R.id.text1).setText(StringRes.search_service_empty)

        // Pull-to-refresh is turned off, which matches reload doing nothing.
        refreshLayout?.setCanRefresh(false)
    }
}
