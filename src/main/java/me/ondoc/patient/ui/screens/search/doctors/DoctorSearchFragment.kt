/*
 * Shows doctor search results inside the complex search screen, with an empty-state stub whose
 * button opens clinic search. A DoctorResultsPresenter created in initPresenter supplies the
 * results delegate, which drives the list, quick filters and filter screen. It also supplies a
 * favorites delegate that marks a chosen clinic as favorite. Clinic choices come back either
 * through the registered result launcher or through onActivityResult with request code 111, and
 * both paths set the clinic id before requesting the favorite change.
 */
package me.ondoc.patient.ui.screens.search.doctors

import app.logging.logError
import android.app.Activity
import android.content.Intent
import android.os.Build
import android.os.Bundle
import android.view.View
import android.widget.Button
import android.widget.ImageView
import android.widget.TextView
import androidx.activity.result.ActivityResult
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import com.google.android.gms.location.LocationServices
import app.bootstrap.DependencyAccess
import app.clinic.ui3.ClinicFavoritesView
import app.doctorsearch.ui.DoctorResultsPresenter
import app.doctorsearch.ui.SearchResultsAdapter
import app.doctorsearch.ui.SearchResultsCallbacks
import app.extensions.resultOk
import app.mvp.Loadable
import app.widgets.TypedItem
import app.navigation7.Navigator
import app.res.DrawableIds
import filter.FilterType as ClinicSearchType
import app.ui.ext.isVisible
import app.ui.ext.setGone
import app.ui.ext.setVisible
import app.user.UserIdSource
import app.viewfinder.fragmentView
import auth.presenter.LogoutAware
import doctorsearch.DoctorListView
import doctorsearch.EmptyViewState
import idres.IdResources
import layoutres.ItemLayoutRes
import me.ondoc.data.models.filters.DoctorsFilterModel
import app.search.complex.BaseComplexSearchFragment
import org.koin.android.ext.android.get
import org.koin.android.ext.android.inject
import search.SearchFilterContract
import stringres.StringRes
import app.googleapi.GoogleApiPartialClient

open class DoctorSearchFragment : BaseComplexSearchFragment<DoctorListView, DoctorsFilterModel, SearchResultsAdapter>(),
        DoctorListView, ClinicFavoritesView, LogoutAware, SearchResultsCallbacks {

    override val titleResId: Int = StringRes.search_doctors

    override val layoutResId: Int get() = ItemLayoutRes.empty_view_with_button

    /**
     * Bound lazily to platform ids inside the empty-view layout, so they resolve only once the
     * view exists.
     */
    private val stubIcon: ImageView by fragmentView(android.R.id.icon)
    val stubTextLabel: TextView by fragmentView(android.R.id.text1)
    private val stubButton: Button by fragmentView(android.R.id.button1)

    private val searchApi: Navigator by inject()

    /**
     * Registered as a field initializer so registration happens while the fragment is constructed,
     * as the Activity Result API requires; results go to onClinicSelectionResult.
     */
    private val resultLauncher: ActivityResultLauncher<Intent> =
        registerForActivityResult(
            ActivityResultContracts.StartActivityForResult(),
            ::onClinicSelectionResult
        )

    /**
     * Must be assigned by initPresenter before getSearchDelegate, dataSource or any callback below
     * reads it.
     */
    override lateinit var presenter: DoctorResultsPresenter

    override fun getSearchDelegate(): SearchFilterContract<*, *> =
            presenter.doctorSearchResultsDelegate

    override fun createAdapter(): SearchResultsAdapter = SearchResultsAdapter(requireContext(), this)

    override val dataSource: Loadable<TypedItem, *> get() = getSearchDelegate()

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Runs after super.onViewCreated, once the view passed in exists for the stub lookups.
        setupEmptyState()
    }

    override fun showDoctor(
            doctor: Pair<Long, Triple<String, String?, String?>>,
            address: Triple<Double?, Double?, String?>,
            specializations: List<Pair<Long, String>>,
            avatarUrl: String,
    ) {
        // Navigation uses only the id from doctor.first; the other arguments do not affect the
        // destination.
        val navigator = get<Navigator>()
        val doctorId = doctor.first
        navigator.navigate(
                Navigator.Screen.DoctorChatSettingsAction(doctorId)
        )
    }

    private fun setupEmptyState() {
        stubButton.setText(StringRes.select_company)
        stubButton.setOnClickListener(::onSelectCompanyClicked)
        stubIcon.setImageResource(DrawableIds.ph_empty_doctors)
    }

    private fun onSelectCompanyClicked(v: View) {
        // Passing resultLauncher makes the chosen clinic come back through
        // onClinicSelectionResult.
        searchApi.navigate(
            Navigator.Screen.ClinicSearch(
                context = requireContext(),
                type = ClinicSearchType.MEDICAL_CARD,
                launcher = resultLauncher
            )
        )
    }

    private fun onClinicSelectionResult(result: ActivityResult) {
        if (result.resultCode == Activity.RESULT_OK && result.data != null) {
            val intent = result.data
            if (intent != null) {
                // API 33+ offers a type-safe lookup for serializable extras
                val serializableExtra: Pair<*, *>? = if (Build.VERSION.SDK_INT >= 33) {
                    intent.getSerializableExtra("extra::clinic_id", Pair::class.java)
                } else {
                    // Before API 33 the untyped getter is used, and a value that is not a Pair
                    // becomes null.
                    intent.getSerializableExtra("extra::clinic_id") as? Pair<*, *>
                }
                // A successful result without the Pair throws IllegalStateException here.
                checkNotNull(serializableExtra) {
                    "No required Serializable for key: extra::clinic_id in the intent: $intent"
                }
                // Going through Number accepts either an Int or a Long id; for example, Pair(42,
                // name) gives 42L.
                val clinicId = (serializableExtra.first as Number).toLong()
                presenter.syneTecFavoriteDelegate.setClinicId(clinicId)
                // The clinic id is set first, then the favorite change is requested for it.
                presenter.syneTecFavoriteDelegate.changeFavorite(true)
            }
        }
    }

    override fun initPresenter() {
        // Builds the presenter from the Koin-provided UserIdSource and from the use cases and
        // processor supplied by DependencyAccess.
        presenter = DoctorResultsPresenter(
                get<UserIdSource>(),
                DependencyAccess.usecases(),
                DependencyAccess.processor()
        )
    }

    override fun setAddToFavoritesVisible(canAddToFavorites: Boolean) = Unit

    /**
     * Ignores the flag; this fragment switches between the empty view and the list in
     * showEmptyState.
     */
    override fun showEmptyView(show: Boolean) {
    }

    override fun showEmptyState(show: Boolean, emptyViewState: EmptyViewState) {
        emptyViewVisible = show
        updateEmptyState(emptyViewState)
        // Cancelling first keeps repeated calls from queuing several scroll-to-top runs; a shown
        // empty state schedules one run after 64 ms.
        handler.removeCallbacks(scrollToTopRunnable)
        if (show) {
            handler.postDelayed(scrollToTopRunnable, 64L)
        } else {
            emptyViewContainer?.setGone()
            recyclerView?.setVisible()
        }
    }

    fun updateEmptyState(emptyViewState: EmptyViewState) {
        stubTextLabel.setText(emptyViewState.textResId)
        // The select-company button appears only when no favorite clinic exists.
        stubButton.setVisible(emptyViewState == EmptyViewState.FAVORITE_CLINIC_STATE_NOT_EXISTS)
        filterButton.setVisible(presenter.doctorSearchResultsDelegate.isCustomizationEnabled)
        // When filtering is off, the parent of the add-doctor button is hidden; nothing happens if
        // the view or that button is not found.
        if (!filterButton.isVisible) {
            // hide the container that holds the add-doctor button
            val fcsr_btn_add_doctor: Int = IdResources.fcsr_btn_add_doctor;
            val firstChild: View? = view?.findViewById<View>(fcsr_btn_add_doctor)?.parent as? View
            firstChild?.setVisible(false)
        }
    }

    override fun onQuickFilterChecked(quickFilterTag: String, isChecked: Boolean) {
        presenter.doctorSearchResultsDelegate.applyQuickFilter(quickFilterTag, isChecked)
    }

    override fun onDoctorClick(doctorId: Long) {
        presenter.doctorSearchResultsDelegate.showDoctorFromList(doctorId)
    }

    override fun onSpecializationSelected(specialization: Triple<Long, String, List<String>>) {
    }

    override fun showSubways(showSubways: Boolean) {
        adapter?.setCompactMode(value = showSubways)
    }

    override fun showQuickFilters(quickFilters: List<Pair<String, Boolean>>) {
        // Order is kept and each tag maps to its label, so (search_filter_tag::nearby, true)
        // becomes Triple(tag, filter_nearby, true); any other tag throws IllegalArgumentException.
        setQuickFilters(quickFilters.map { (tag, checked) ->
            val resId = when (tag) {
                "search_filter_tag::nearby" -> StringRes.filter_nearby
                "search_filter_tag::video_consultation" -> StringRes.filter_consultations_video
                "search_filter_tag::appointment_consultation" -> StringRes.filter_consultations_clinic
                "search_filter_tag::chat_consultation" -> StringRes.filter_consultations_chat
                else -> throw IllegalArgumentException("Unknown filter tag: $tag")
            }
            Triple(tag, resId, checked)
        })
    }

    override fun showFavoriteProgress(isInProgress: Boolean, error: Throwable?) {
        // Errors are only logged, and onRefresh runs on every call, whether progress is starting,
        // ending or failed.
        progressListener.setInProgress(isInProgress)
        if (error != null) {
            logError(error = error)
        }
        onRefresh()
    }

    override fun showFavoriteState(isFavorite: Boolean, hasFavorite: Boolean) {
    }

    override fun onFilterResult(filter: DoctorsFilterModel) {
        presenter.doctorSearchResultsDelegate.applyFilter(filter)
    }

    override fun startFilterActivity(requestCode: Int, filter: DoctorsFilterModel) {
        // Passing this fragment routes the filter result to this fragment's onActivityResult with
        // the given requestCode.
        DoctorSearchFilterActivity.start(requireActivity(), this, requestCode, filter)
    }

    override fun createGoogleApiClient(): GoogleApiPartialClient<*> {
        // Requires hosting by DoctorComplexSearchActivity, since the cast throws under any other
        // activity; this fragment receives the client callbacks for the location API.
        return GoogleApiPartialClient(
                activity = (getActivity() as DoctorComplexSearchActivity),
                googleCallbacks = this,
                LocationServices.API,
        )
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        // Request code 111 carries a clinic selection; every other code goes to the base class.
        if (requestCode == 111) {
            if (resultCode == resultOk && data != null) {
                // Here the first element of the Pair is expected to be the Long clinic id.
                val res = data.getSerializableExtra("extra::clinic_id") as Pair<Long, String>
                val clinicId = res.first
                presenter.syneTecFavoriteDelegate.setClinicId(clinicId)
                presenter.syneTecFavoriteDelegate.changeFavorite(true)
            }
        } else {
            super.onActivityResult(requestCode, resultCode, data)
        }
    }

    companion object
}
