/*
 * Shows a searchable list of grouped appointment services and reports results to a parent
 * AppointmentFragment. onCreate hands the stored appointment arguments to the presenter's list
 * delegate, which also serves as the search delegate and data source. Choosing a service applies
 * it as filters on that delegate. A single result and showFilters are passed to the parent only
 * when it is an AppointmentFragment.
 */
package appointment.direction.ui

import android.os.Bundle
import android.view.View
import android.widget.TextView
import app.appointment.presenter.AppointmentDirectionServiceView
import app.search2.BaseSearchFragment2
import app.search.filter.SearchQueryPresenter
import app.ui.Reloadable
import app.mvp.Loadable
import app.bootstrap.DependencyAccess
import appointment.ui.AppointmentFragment
import auth.presenter.LogoutAware
import me.ondoc.data.models.response.AppointmentGroupedDirectionServiceModel
import strings.StringRes

internal class SearchServiceFragment : BaseSearchFragment2<AppointmentGroupedDirectionServiceModel, Long, GroupedDirectionListAdapter>(),
        AppointmentDirectionServiceView,
        LogoutAware,
        GroupedDirectionCallbacks,
        Reloadable {

    override val titleRes: Int = StringRes.search_examination_service

    /**
     * Only set by initPresenter; reading it earlier throws UninitializedPropertyAccessException.
     */
    override lateinit var presenter: SearchServicePresenter

    override fun getSearchHintRes(): Int = StringRes.search_examination_service

    override fun getSearchDelegate(): SearchQueryPresenter<AppointmentGroupedDirectionServiceModel, *> = presenter.listDelegate

    /**
     * The safe cast makes this a no-op when the parent is not an AppointmentFragment.
     */
    override fun onSingleResult() {
        (parentFragment as? AppointmentFragment)?.continueFlow()
    }

    override val dataSource: Loadable<AppointmentGroupedDirectionServiceModel, *>
        get() = getSearchDelegate()

    override fun initPresenter() {
        // The settings store and session store fill the presenter's PatientClinicsApi and
        // SubscriptionManager parameters, in that order.
        presenter = SearchServicePresenter(
                DependencyAccess.getSettingsStore(),
                DependencyAccess.getSessionStore()
        )
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Requires a map under this key in the arguments; if the arguments or the value are
        // missing, the cast to a non-null HashMap throws.
        @Suppress("UNCHECKED_CAST")
        presenter.listDelegate.setArgs(arguments?.getSerializable("extra::appointment_arguments") as HashMap<String, Any>)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Puts the search_service_empty string into the android.R.id.text1 view, which the layout
        // must contain.
        view.findViewById<TextView>(android.R.id.text1).setText(strings.StringRes.search_service_empty)
    }

    override fun createAdapter(): GroupedDirectionListAdapter = GroupedDirectionListAdapter(requireContext(), this)

    override fun reload() {
    }

    override fun onSelected(model: Long) {}

    /**
     * Forwards to onSelected, which ignores the id.
     */
    override fun onContentLoaded(item: Long) {
        onSelected(item)
    }

    override fun onServiceSelected(model: AppointmentGroupedDirectionServiceModel) {
        // A null direction or name becomes an empty string; ids, price bounds and currency pass
        // through unchanged.
        presenter.listDelegate.applyFilters(model.ids, model.direction?.name.orEmpty(), model.name.orEmpty(), model.minPrice, model.maxPrice, model.currency)
    }

    override fun showFilters(args: HashMap<String, Any>) {
        (parentFragment as? AppointmentFragment)?.applyArgs(args)
    }
}
