/*
 * Lists specializations in a paged RecyclerListFragment backed by the presenter's
 * DrabeBexSpecializationPresenter delegate. A tap reported by the adapter passes only the
 * specialization id to the delegate. showArguments forwards the resulting argument map to the host
 * so the flow can advance. The argument map read from the bundle in onCreate reaches the delegate
 * through the presenter.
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
import app.drabebex.SpecializationView
import auth.presenter.LogoutAware
import me.ondoc.data.models.response.AppointmentSpecializationResponseModel
import app.mvp.Loadable
import appointment.search.SpecializationAdapter
import appointment.search.SpecializationSearchCallbacks

class DrabeBexSpecializationFragment :
    RecyclerListFragment<AppointmentSpecializationResponseModel, Long, SpecializationAdapter>(),
    SpecializationView, LogoutAware, SpecializationSearchCallbacks {
    /**
     * Holds the last setEndReached value. isDataLoaded returns it, so the list reports itself as
     * loaded only after setEndReached(true).
     */
    private var listEndReached = false

    override lateinit var presenter: DrabeBexSpecializationPresenter

    override fun setEndReached(endReached: Boolean) {
        listEndReached = endReached
    }

    override val isDataLoaded: Boolean get() = listEndReached

    override val dataSource: Loadable<AppointmentSpecializationResponseModel, *>
        get() = presenter.drabeBexSpecializationDelegate

    override fun onLoadStart() {}

    override fun onLoadComplete() {}

    override fun createPresenter() {
        presenter = DrabeBexSpecializationPresenter(
            provideUseCases(),
            provideProcessor()
        )
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The bundle must hold a HashMap under this key; otherwise this unchecked cast throws
        // during onCreate.
        presenter.setArgs(
            arguments?.getSerializable("extra::second_opinion_arguments") as HashMap<String, Any>
        )
    }

    override fun onSpecializationSelected(specializationAlias: String, specializationId: Long) {
        // The alias is ignored; the selection is keyed by the numeric id alone.
        presenter.drabeBexSpecializationDelegate.selectSpecialization(specializationId)
    }

    override fun onSelected(model: Long) {}

    override fun showLoadError(error: Throwable) {
        logError(error = error)
    }

    override fun updateEmptyView(isVisible: Boolean) {
        emptyViewContainer?.setVisible(isVisible)
    }

    override fun createAdapter(): SpecializationAdapter {
        return SpecializationAdapter(requireContext(), this)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        val root = super.onCreateView(inflater, container, savedInstanceState)
        // The empty-state layout must be inflated into the android.R.id.empty frame here, before
        // onViewCreated looks up text1 and icon inside it.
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

        // Pull-to-refresh is disabled for this list; a null refreshLayout is skipped.
        refreshLayout?.setCanRefresh(false)
    }

    /**
     * Forwards to the next step only when the parent is DrabeBexHostFragment. Under any other
     * parent nothing happens.
     */
    override fun showArguments(args: HashMap<String, Any>) {
        (parentFragment as? DrabeBexHostFragment)?.openNextStep(args)
    }
}
