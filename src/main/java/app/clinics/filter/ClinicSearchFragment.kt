/*
 * Clinic search overlay screen that creates its presenter, copies search flags from its arguments
 * into the presenter's list delegate, and sends clinic taps from the adapter to that delegate. The
 * same delegate serves as data source, search presenter and query listener. Because presenter is
 * lateinit, any read of it before createPresenter runs throws.
 */
package app.clinics.filter

import android.os.Bundle
import android.view.View
import app.bootstrap.sessionStore
import app.bootstrap.usecases
import app.coldstart.ColdStartCompactView
import app.koin2.getKoinScope
import app.mvp.Loadable
import app.navigation7.Navigator
import app.search.complex.ComplexSearchOverlayFragment
import app.search.complex.QuickFilterDiffListener
import app.search.filter.SearchQueryListener
import auth.presenter.LogoutAware
import clinic.search.ClinicListView
import coldstart.ColdStartType
import resources.StringRes
import search.SearchListPresenter

open class ClinicSearchFragment : ComplexSearchOverlayFragment<ClinicSearchAdapter>(), ClinicListView, LogoutAware, ClinicSearchAdapterCallbacks {

    override val dataSource: Loadable
        get() = searchPresenter

    override val searchTitleResId = StringRes.search_clinics

    override val searchPresenter: SearchListPresenter<*>
        get() = presenter.clinicSearchOverlayDelegate

    override val searchListener: SearchQueryListener
        get() = searchPresenter

    override lateinit var presenter: ClinicSearchOverlayPresenter

    /**
     * Navigation uses only the clinic id; the name and address arguments are not read.
     */
    override fun openClinic(clinic: Pair<Long, String>, address: Triple<Double, Double, String>) {
        val navigator = getKoinScope().get<Navigator>()

        navigator.navigate(Navigator.Screen.SyneTec(clinic.first))
    }

    override fun createSearchView(callbacks: QuickFilterDiffListener): View {
        // The search view is a compact cold-start view of clinic type, wired to the given
        // quick-filter listener.
        val view = ColdStartCompactView(requireContext(), ColdStartType.CLINIC)
        view.setQuickFilterCallbacks(callbacks)

        return view
    }

    /**
     * Clinic taps forwarded by the adapter arrive here and go on to the list delegate.
     */
    override fun onClinicClick(clinicId: Long) {
        presenter.clinicSearchOverlayDelegate.onClinicClick(clinicId)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // A missing arguments bundle or key leaves each flag false.
        presenter.clinicSearchOverlayDelegate.isMedSearch = arguments?.getBoolean("extra::is_med_search", false) ?: false
        presenter.clinicSearchOverlayDelegate.isOnlyMy = arguments?.getBoolean("extra::is_only_my", false) ?: false
        presenter.clinicSearchOverlayDelegate.isSortedSearch = arguments?.getBoolean("extra::is_sorted_search", false) ?: false
    }

    override fun createAdapter(): ClinicSearchAdapter {
        return ClinicSearchAdapter(requireContext(), this)
    }

    override fun createPresenter() {
        presenter = ClinicSearchOverlayPresenter(usecases, sessionStore)
    }

}
