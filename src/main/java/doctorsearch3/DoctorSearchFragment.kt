/*
 * Shows doctor search results, and the presenter's results delegate drives loading, filtering and
 * selection for this screen. In onCreate the company id, program id and search type from the
 * arguments are handed to the delegate. After that, clicks, quick-filter toggles and filter
 * results are forwarded to the delegate. The delegate reports back through the DoctorsFilterView
 * methods overridden here, such as showQuickFilters, showSubways and showEmptyView.
 */
package doctorsearch3

import android.os.Bundle
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import app.bootstrap.DependencyAccess
import app.search.complex.BaseComplexSearchFragment
import app.res.DrawableIds
import app.googleapi.GoogleApiPartialClient
import ids.IdResources
import layouts.ItemLayoutRes
import auth.presenter.LogoutAware
import me.ondoc.data.models.filters.DoctorsFilterModel
import doctor.search.DoctorsFilterView
import me.ondoc.patient.delegates.selrotix.search.TelemedSearchType
import com.google.android.gms.location.LocationServices
import app.widgets.TypedItem
import me.ondoc.patient.ui.screens.search.doctors.DoctorSearchFilterActivity
import app.mvp.Loadable
import app.navigation7.Navigator
import org.koin.android.ext.android.get
import org.koin.android.ext.android.inject
import search.SearchFilterContract
import app.doctorsearch.ui.SearchResultsAdapter
import app.doctorsearch.ui.SearchResultsCallbacks
import strings.StringRes
import app.user.UserIdSource
import app.ui.util.hide
import app.ui.ext.setVisible
import app.ui.util.show

class DoctorSearchFragment :
	BaseComplexSearchFragment<DoctorsFilterView, DoctorsFilterModel, SearchResultsAdapter>(),
	DoctorsFilterView,
	LogoutAware,
	SearchResultsCallbacks
{
	override val titleResId: Int = StringRes.search_doctors
	// Read in onCreate and in every forwarding method, so initPresenter must have set it first or
	// access throws UninitializedPropertyAccessException.
	override lateinit var presenter: DoctorSearchPresenter

	override fun initPresenter() {
		presenter = DoctorSearchPresenter(
			get<UserIdSource>(), DependencyAccess.settingsStore, DependencyAccess.sessionStore
		)
	}

	private val viewModel: Navigator by inject()

	override fun createAdapter() = SearchResultsAdapter(requireContext(), this)

	override val layoutResId: Int
		get() = ItemLayoutRes.empty_view_with_image

	override fun onCreate(savedInstanceState: Bundle?) {
		super.onCreate(savedInstanceState)
		// A missing key and missing arguments both give -1L, so the delegate always receives a
		// value.
		presenter.doctorSearchResultsDelegate.setCompanyId(arguments?.getLong("extra::company_id", -1L) ?: -1L)
		presenter.doctorSearchResultsDelegate.setProgramId(arguments?.getLong("extra::program_id", -1L) ?: -1L)
		// Its hosts (the menu's doctors item, DoctorsOverviewActivity) hand no search_type: the patient's own doctors.
		presenter.doctorSearchResultsDelegate.searchType = arguments?.getSerializable("search_type") as TelemedSearchType? ?: TelemedSearchType.DOCTORS_ONLINE
	}

	override fun showDoctor(doctor: Pair<Long, Triple<String, String, String?>>) {
		// Only the id in doctor.first is used for navigation; the strings in the Triple are
		// ignored.
		viewModel.navigate(Navigator.Screen.DoctorChatSettingsAction(doctor.first))
	}

	override fun showSubways(showSubways: Boolean) {
		// Does nothing while the adapter is null.
		adapter?.setCompactMode(showSubways)
	}

	override fun onSpecializationSelected(specialization: Triple<Long, String, List<String>>) {
		// Not shown on this screen
	}

	// Turns each (tag, checked) pair into (tag, label, checked). For example,
	// ("search_filter_tag::chat_consultation", false) becomes (tag,
	// StringRes.filter_consultations_chat, false). Any tag outside the three listed throws, so the
	// delegate may only send those tags.
	override fun showQuickFilters(quickFilters: List<Pair<String, Boolean>>) {
		val mapped = quickFilters.map {
			Triple(
				first = it.first,
				second = when(it.first) {
					"search_filter_tag::online" -> StringRes.filter_online
					"search_filter_tag::video_consultation" -> StringRes.filter_consultations_video
					"search_filter_tag::chat_consultation" -> StringRes.filter_consultations_chat
					else -> throw IllegalArgumentException("Unknown filter tag: ${it.first}")
				},
				third = it.second
			)
		}
		setQuickFilters(mapped)
	}

	// Resolves to the same delegate as getSearchDelegate, so loading and filtering share one
	// object.
	override val dataSource: Loadable<TypedItem, *>
		get() = getSearchDelegate()

	override fun getSearchDelegate(): SearchFilterContract<*, *> =
		presenter.doctorSearchResultsDelegate

	// Hosted by DoctorsOverviewActivity or by the home's doctors tab.
	override fun createGoogleApiClient() = GoogleApiPartialClient(
		requireActivity(),
		this,
		LocationServices.API
	)

	override fun onQuickFilterChecked(quickFilterTag: String, isChecked: Boolean) {
		presenter.doctorSearchResultsDelegate.onQuickFilterToggled(quickFilterTag, isChecked)
	}

	override fun startFilterActivity(requestCode: Int, filter: DoctorsFilterModel) {
		DoctorSearchFilterActivity.start(requireActivity(), this, requestCode, filter)
	}

	// Runs after the base view setup, then fills the empty-state icon and text and hides the
	// filter button container on this screen.
	override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
		super.onViewCreated(view, savedInstanceState)
		showEmptyState()
		view.findViewById<View>(IdResources.fcsr_container_filter_button).setVisible(false)
	}

	override fun onFilterResult(filter: DoctorsFilterModel) {
		presenter.doctorSearchResultsDelegate.applyFilter(filter)
	}

	override fun onDoctorClick(doctorId: Long) {
		presenter.doctorSearchResultsDelegate.selectDoctor(doctorId)
	}

	private fun showEmptyState() {
		// Both lookups are null-safe, so a layout without these ids is left untouched.
		view?.findViewById<ImageView>(android.R.id.icon)?.setImageResource(DrawableIds.ic_empty_doctors_all)
		view?.findViewById<TextView>(android.R.id.text1)?.setText(StringRes.not_found)
	}

	override fun showEmptyView(show: Boolean) {
		emptyViewVisible = show
		// Cancels any pending delayed show, so a hide that comes soon after a show is not undone
		// by the earlier post.
		handler.removeCallbacks(scrollToTopRunnable)
		// The empty view is shown after a short delay, hidden at once
		if (show) {
			handler.postDelayed(scrollToTopRunnable, 64L)
		} else {
			emptyViewContainer?.hide()

			recyclerView?.show()
		}
	}
}
