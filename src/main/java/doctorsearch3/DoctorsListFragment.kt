/*
 * Overlay fragment where a doctor search is entered and listed. Its data source, search presenter
 * and query listener all resolve to one list delegate. In onCreate that delegate gets the company
 * and program ids from the arguments. The search view is a cold-start view whose quick-filter
 * changes go to the listener the base class supplies, and doctor clicks are forwarded to the same
 * delegate.
 */
package doctorsearch3

import android.os.Bundle
import android.view.View
import app.bootstrap.DependencyAccess
import app.coldstart.BaseColdStartView
import app.search.complex.ComplexSearchOverlayFragment
import app.search.complex.QuickFilterDiffListener
import auth.presenter.LogoutAware
import doctor.search.DoctorSearchView
import app.mvp.Loadable
import app.navigation7.Navigator
import org.koin.android.ext.android.inject
import search.SearchListContract
import coldstartdelegate.ColdStartType
import app.widgets.TypedItem
import app.search.filter.SearchQueryPresenter
import app.doctorsearch.ui.SearchResultsAdapter
import app.doctorsearch.ui.SearchResultsCallbacks
import strings.StringRes
import kotlin.Pair
import kotlin.Triple

class DoctorsListFragment : ComplexSearchOverlayFragment<SearchResultsAdapter>(),
	DoctorSearchView,
	LogoutAware,
	SearchResultsCallbacks
{
	override val titleResId: Int = StringRes.search_doctors
	// The query hint reuses the title string.
	override val queryHintResId: Int get() = titleResId
	private val viewModel: Navigator by inject()
	override val dataSource: Loadable<TypedItem, *>
		get() = searchPresenter
	// lateinit: the getters below and onCreate throw if they are read before initPresenter assigns
	// it.
	override lateinit var presenter: DoctorsListPresenter

	override fun initPresenter() {
		presenter = DoctorsListPresenter(DependencyAccess.settingsStore, DependencyAccess.sessionStore)
	}

	override val searchPresenter: SearchListContract<*>
		get() = presenter.listDelegate

	override val searchListener: SearchQueryPresenter<TypedItem, *>
		get() = searchPresenter

	override fun onCreate(savedInstanceState: Bundle?) {
		super.onCreate(savedInstanceState)

		// A missing key or missing arguments gives -1L.
		presenter.listDelegate.setCompanyId(arguments?.getLong("extra::company_id", -1L) ?: -1L)
		presenter.listDelegate.setProgramId(arguments?.getLong("extra::program_id", -1L) ?: -1L)
	}

	override fun showDoctor(doctor: Pair<Long, Triple<String, String, String?>>) {
		// Navigation uses only the doctor id in doctor.first.
		viewModel.navigate(Navigator.Screen.DoctorChatSettingsAction(doctor.first))
	}

	override fun createAdapter() = SearchResultsAdapter(requireContext(), this)

	// Wires the listener in before returning, so quick-filter changes on the cold-start view reach
	// the base fragment's diff handling.
	override fun createSearchView(listener: QuickFilterDiffListener): View {
		val view = BaseColdStartView(requireContext(), type = ColdStartType.DOCTOR)
		view.setQuickFilterCallbacks(listener)

		return view
	}

	override fun onDoctorClick(doctorId: Long) {
		presenter.listDelegate.selectDoctor(doctorId)
	}
}
