/*
 * Runs doctor search inside the complex-search overlay. It creates a DoctorSearchPresenter and
 * copies three boolean flags from its arguments into the presenter's overlay delegate. That
 * delegate then serves as the search presenter, the data source and the query listener. Results
 * appear in a SearchResultsAdapter that sends clicks back to this fragment. A doctor click asks
 * the delegate to show that doctor, and showDoctor then opens the doctor's chat settings through
 * the navigator.
 */
package app.doctorsearch.ui

import android.os.Bundle
import android.view.View
import androidx.annotation.StringRes
import app.bootstrap.DependencyAccess
import app.mvp.Loadable
import app.navigation7.Navigator
import search.SearchListContract
import app.coldstart.BaseColdStartView
import app.search.complex.ComplexSearchOverlayFragment
import app.search.complex.QuickFilterDiffListener
import app.search.filter.SearchQueryPresenter
import app.widgets.TypedItem
import coldstartdelegate.ColdStartType
import app.koin2.getKoinScope
import auth.presenter.LogoutAware
import doctorsearch.DoctorSearchView
import resources.R

open class DoctorSearchFragment :
            ComplexSearchOverlayFragment<SearchResultsAdapter>(), DoctorSearchView, LogoutAware,
            SearchResultsCallbacks {

    /**
     * createPresenter must assign this before onCreate reads it, because an unset lateinit
     * throws.
     */
    override lateinit var presenter: DoctorSearchPresenter

    override fun createPresenter() {
        presenter = DoctorSearchPresenter(
                DependencyAccess.usecases(),
                DependencyAccess.processor())
    }

    /**
     * This, dataSource and searchPresenter all resolve to the same overlay delegate object.
     */
    override val searchListener: SearchQueryPresenter<TypedItem, *> get() = searchPresenter

    @StringRes
    override val titleRes: Int = R.string.search_doctors

    /**
     * The query hint reuses the title string.
     */
    override val queryHintResId: Int get() = titleRes

    override val dataSource: Loadable<TypedItem, *> get() = searchPresenter

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val delegate = presenter.doctorSearchOverlayDelegate
        // If the arguments are missing or a key is absent, the flag is false.
        delegate.setMedSearch(arguments?.getBoolean(EXTRA_IS_MED_SEARCH, false) ?: false)
        delegate.setOnlyMy(arguments?.getBoolean(EXTRA_IS_ONLY_MY_SEARCH, false) ?: false)
        delegate.setSortedSearch(arguments?.getBoolean(EXTRA_IS_SORTED_SEARCH, false) ?: false)
    }

    override fun createSearchView(callbacks: QuickFilterDiffListener): View {
        // The doctor-type cold-start view appears before a query is entered and reports
        // quick-filter changes to the given callbacks.
        return BaseColdStartView(requireContext(), ColdStartType.DOCTOR).apply {
            setQuickFilterCallbacks(callbacks)
        }
    }

    override val searchPresenter: SearchListContract<*>
        get() = presenter.doctorSearchOverlayDelegate

    override fun createAdapter(): SearchResultsAdapter {
        // Passing this fragment as the listener sends adapter clicks back to onDoctorClick.
        return SearchResultsAdapter(requireContext(), this)
    }

    override fun onDoctorClick(doctorId: Long) {
        presenter.doctorSearchOverlayDelegate.showDoctorFromList(doctorId)
    }

    override fun showDoctor(
            doctor: Pair<Long, Triple<String, String, String?>>,
            address: Triple<Double?, Double?, String?>,
            specializations: List<Pair<Long, String>>,
            avatarUrl: String?
    ) {
        // The navigator comes from the Koin scope, and the target screen is chosen by the doctor
        // id in doctor.first.
        val doctor7Service = getKoinScope().get<Navigator>(Navigator::class, null, null)
        doctor7Service.navigate(Navigator.Screen.DoctorChatSettingsAction(doctor.first))
    }

}

/**
 * Argument keys read in onCreate.
 */
private const val EXTRA_IS_MED_SEARCH = "extra::is_med_search"
private const val EXTRA_IS_ONLY_MY_SEARCH = "extra::is_only_my"
private const val EXTRA_IS_SORTED_SEARCH = "extra::is_sorted_search"
