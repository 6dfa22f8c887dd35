/*
 * Runs the clinic search screen. initPresenter builds a SearchDelegateHolder, and the fragment
 * forwards user actions to its clinicsSearchNewDelegate: quick filters, city choice, direction
 * removal, clinic clicks and filter results. The delegate answers through the ClinicsFilterView
 * methods, which update the city button, direction bar, quick filters and empty view.
 * onViewCreated reads the launch type and optional flags from the arguments and configures the
 * delegate. It then either shows the empty view or loads at once. A chosen clinic goes back to the
 * calling activity as an OK result and the activity finishes; otherwise the result stays canceled.
 */
package app.search2

import android.content.Intent
import android.os.Bundle
import android.text.Editable
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import app.bootstrap.DependencyAccess
import app.bootstrap.FeatureFlags
import app.clinicsearch.res.ClinicSearchIds
import app.clinicsearch.res.ClinicSearchLayouts
import app.common.addBlockTextWatcher
import app.common.res.ItemLayoutRes
import app.extensions.finishActivity
import app.extensions.resultCanceled
import app.extensions.resultOk
import app.extensions.setResultCode as setResult
import com.google.android.gms.location.LocationServices
import app.googleapi.GoogleApiPartialClient
import app.intent.intentWithExtras
import app.mvp.InsuranceProgramFilter
import app.mvp.Loadable
import app.navigation7.Navigator
import app.res.DrawableIds
import app.strings.StringRes
import app.ui.ext.isVisible
import app.ui.ext.setGone
import app.ui.ext.setVisible
import app.viewfinder.fragmentView
import auth.presenter.LogoutAware
import com.google.android.gms.common.api.Api
import me.ondoc.data.models.filters.ClinicsFilterNewModel
import me.ondoc.data.models.filters.FeatureType
import app.search.filter.ClinicsFilterView
import filter.FilterType as ClinicsSearchScenarioType
import app.search.filter.ClinicSearchPresenter
import app.search.filter.FilterPresenter
import app.widgets.TypedItem
import me.ondoc.patient.ui.screens.search.ClinicSearchNewActivity
import me.ondoc.patient.ui.screens.search.cities.CitySearchActivity
import me.ondoc.patient.ui.screens.search.clinicsnew.ClinicsFilterActivity
import org.koin.android.ext.android.get

open class ClinicSearchFragment : BaseSearchFragment<ClinicsFilterView, ClinicsFilterNewModel, SearchResultsAdapter>(), ClinicsFilterView, LogoutAware, SearchResultsCallbacks {

    /**
     * Assigned in initPresenter; reading it earlier throws UninitializedPropertyAccessException.
     */
    override lateinit var presenter: SearchDelegateHolder

    private val layoutRes = ClinicSearchLayouts.fragment_clinic_search_new
    private val title = StringRes.search_clinics
    private val emptyViewId = ItemLayoutRes.empty_view_with_title

    private val cityButton: TextView by fragmentView(ClinicSearchIds.fcsr_btn_city)
    private val addClinicButton: TextView by fragmentView(ClinicSearchIds.fcsr_btn_add_clinic)
    private val quickFiltersContainer: View by fragmentView(ClinicSearchIds.fcsr_scroll_quick_filters)
    private val directionTitle: TextView by fragmentView(ClinicSearchIds.fcsr_label_direction)
    private val directionContainer: View by fragmentView(ClinicSearchIds.fcsr_container_direction)
    private val removeDirectionButton: View by fragmentView(ClinicSearchIds.fcsr_btn_remove_direction)

    /**
     * Holds FIND_MY_CLINIC until onViewCreated replaces it from the arguments; updateEmptyState
     * reads it on every call, including calls from the text watcher.
     */
    private var launchType = ClinicsSearchScenarioType.FIND_MY_CLINIC

    override fun getQueryHint(): Int = title

    override val layoutId: Int get() = layoutRes

    override fun setOnlineOnly(show: Boolean) {
        setVisible(addClinicButton, show)
    }

    override val layoutResId: Int get() = emptyViewId

    override fun createAdapter(): SearchResultsAdapter {
        return SearchResultsAdapter(requireContext(), this)
    }

    override fun setProgressVisible(show: Boolean) {
        setVisible(filterButton, show)
    }

    override fun setFilterButtonVisible(show: Boolean) {
        setVisible(cityButton, show)
    }

    /**
     * The filter button shows only for a non-empty list, and the container copies the button's
     * visibility, so an empty list hides both.
     */
    override fun showQuickFilters(quickFilters: List<Pair<String, Boolean>>) {
        setQuickFilters(mapQuickFilters(quickFilters))
        setVisible(filterButton, quickFilters.isNotEmpty())
        setVisible(quickFiltersContainer, filterButton.isVisible)
    }

    /**
     * Maps each (tag, checked) pair to (tag, title string resource, checked) and keeps the order.
     * For example, ("search_filter_tag::nearby", true) becomes (tag, filter_nearby, true). Any tag
     * not listed throws IllegalArgumentException, so each tag the delegate can send needs a branch
     * here.
     */
    fun mapQuickFilters(quickFilters: List<Pair<String, Boolean>>): List<Triple<String, Int, Boolean>> {
        return quickFilters.map { (tag, isChecked) ->
            val titleRes = when (tag) {
                "search_filter_tag::nearby" -> StringRes.filter_nearby
                "search_filter_tag::home_call" -> StringRes.filter_clinic_services_home_call
                "search_filter_tag::online_consultation" -> StringRes.appointment_chat_title
                "search_filter_tag::round_the_clock" -> StringRes.quick_filter_round_the_clock_short
                else -> throw IllegalArgumentException("Unknown filter tag: $tag")
            }
            Triple(tag, titleRes, isChecked)
        }
    }

    override fun setSubwaysVisible(showSubways: Boolean) {
        // Does nothing while the adapter is null.
        adapter?.setActionVisible(showSubways)
    }

    /**
     * The data source and the filter presenter are the same delegate object returned by
     * getListDelegate.
     */
    override val dataSource: Loadable<TypedItem, *> get() = getListDelegate()

    override fun getFilterPresenter(): FilterPresenter<*, *, *> = getListDelegate()

    fun getListDelegate(): ClinicSearchPresenter<ClinicsFilterView> {
        return presenter.clinicsSearchNewDelegate
    }

    /**
     * A null or empty title hides the direction bar, but the text is still assigned.
     */
    override fun setTitle(title: String?) {
        setVisible(directionContainer, !title.isNullOrEmpty())
        directionTitle.text = title
    }

    override fun onQuerySelected(query: String) {
        queryView.setText(query)
    }

    override fun onSpecializationSelected(specialization: Triple<Long, String, List<String>>) {
        presenter.clinicsSearchNewDelegate.setMedicalDirection(specialization)
    }

    override fun onQuickFilterChecked(quickFilterTag: String, isChecked: Boolean) {
        presenter.clinicsSearchNewDelegate.toggleQuickFilter(quickFilterTag, isChecked)
    }

    override fun onFilterResult(filter: ClinicsFilterNewModel) {
        presenter.clinicsSearchNewDelegate.onApplyFilter(filter)
    }

    /**
     * Passes the clicked clinic id on to the delegate's ixbeDex.
     */
    override fun onClinicClick(clinicId: Long) {
        presenter.clinicsSearchNewDelegate.ixbeDex(clinicId)
    }

    /**
     * Takes the user provider from Koin and the other dependencies from DependencyAccess; this
     * must run before anything reads presenter.
     */
    override fun initPresenter() {
        presenter = SearchDelegateHolder(
                userLoggedIdProvider = get(),
                usecases = DependencyAccess.patientClinicsApi(),
                processor = DependencyAccess.subscriptionManager()
        )
    }

    override fun openFilterScreen(requestCode: Int, filter: ClinicsFilterNewModel) {
        ClinicsFilterActivity.start(requireActivity(), this, requestCode, filter)
    }

    override fun showClinicAddress(clinic: Pair<Long, String?>, address: Triple<Double?, Double?, String?>) {
        // Uses only the clinic id to build the navigation target; the address argument is not
        // read.
        get<Navigator>().navigate(Navigator.Screen.SyneTec(clinic.first))
    }

    open fun openCitySearch() {
        CitySearchActivity.launchForResult(
            requireActivity(),
            this,
            REQUEST_CODE_CITY,
            InsuranceProgramFilter.Default
        )
    }

    override fun showCity(city: String?) {
        // A null city falls back to the all-cities label.
        cityButton.text = city ?: getString(StringRes.city_all)
    }

    fun openPlacePicker() {
        get<Navigator>().navigate(Navigator.Screen.FragmentForResult(this, REQUEST_CODE_ADD_CLINIC))
    }

    /**
     * The cast requires the host activity to be a ClinicSearchNewActivity; any other host throws
     * ClassCastException.
     */
    override fun createGoogleApiClient(): GoogleApiPartialClient<*> {
        val activity = requireActivity() as ClinicSearchNewActivity
        return GoogleApiPartialClient(activity, this, arrayOf<Api<*>>(LocationServices.API))
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // The launch_type argument is required: if it is missing, this cast to a non-null type
        // throws. It must be read before setSearchMode and updateEmptyState below.
        launchType = arguments?.getSerializable("launch_type") as ClinicsSearchScenarioType

        presenter.clinicsSearchNewDelegate.setSearchMode(launchType)

        // isOnlyMy stays null when the key is absent, which keeps "not given" apart from false;
        // the service-search check below depends on that null.
        val isOnlyMy = if (arguments?.containsKey("extra::is_only_my") == true) {
            arguments?.getBoolean("extra::is_only_my")
        } else {
            null
        }

        val featureType = arguments?.getSerializable("feature_type") as? FeatureType

        if (isOnlyMy != null) {
            presenter.clinicsSearchNewDelegate.setOnlyMy(isOnlyMy)
        }

        if (featureType != null) {
            presenter.clinicsSearchNewDelegate.setFeatureType(featureType)
        }

        cityButton.setOnClickListener { openCitySearch() }
        addClinicButton.setOnClickListener { openPlacePicker() }
        removeDirectionButton.setOnClickListener {
            presenter.clinicsSearchNewDelegate.setMedicalDirection(null)
        }
        // Called after launchType is set so the matching empty-state texts are chosen.
        updateEmptyState()

        if (launchType == ClinicsSearchScenarioType.SELECT_CLINIC) {
            queryView.setHint(StringRes.clinic_name_or_service)
        }

        val isOndoc2 = FeatureFlags.isOndoc2

        // True only when the flag is on, the launch type is HOUSE_CALL and no is_only_my argument
        // was passed; HOUSE_CALL with is_only_my=false gives false.
        val isOndoc2ServiceSearch = isOndoc2 && launchType == ClinicsSearchScenarioType.HOUSE_CALL && isOnlyMy == null

        // FIND_MY_CLINIC, or the service-search case above, starts on the empty view without
        // loading. Every other case loads at once with loadData(false).
        if (launchType == ClinicsSearchScenarioType.FIND_MY_CLINIC || isOndoc2ServiceSearch) {
            showEmptyView(true)
        } else {
            presenter.clinicsSearchNewDelegate.loadData(false)
        }

        // Sets a canceled result first, so leaving without a choice reports cancel; showClinicCard
        // later replaces it with OK.
        setResult(resultCanceled())

        // Added after updateEmptyState has run once, so later edits keep the empty-state texts in
        // step with the query.
        queryView.addBlockTextWatcher(EmptyQueryListener())
    }

    /**
     * Records the flag and removes any pending scroll runnable, so repeated calls never stack
     * posts. Showing is left to scrollToTopRunnable 64 ms later, while hiding takes effect at
     * once: the empty container goes and the list appears.
     */
    override fun showEmptyView(show: Boolean) {
        emptyViewVisible = show
        handler.removeCallbacks(scrollToTopRunnable)
        if (show) {
            handler.postDelayed(scrollToTopRunnable, 64L)
        } else {
            emptyViewContainer?.setGone()
            recyclerView?.setVisible()
        }
    }

    /**
     * Add-clinic results pass straight to showClinicCard, which returns them to the caller, and
     * city results go to the delegate. A result that is not OK, or has null data, is ignored; any
     * other request code goes to super.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        when {
            requestCode == REQUEST_CODE_ADD_CLINIC -> {
                if (resultCode == resultOk() && data != null) {
                    val clinic = data.getSerializableExtra("extra::clinic_id") as Pair<Long, String>
                    val address = data.getSerializableExtra("extra::place") as Triple<Double?, Double?, String?>
                    showClinicCard(clinic, address, data.getStringExtra("extra::image_uri"))
                }
            }
            requestCode == REQUEST_CODE_CITY -> {
                if (resultCode == resultOk() && data != null) {
                    presenter.clinicsSearchNewDelegate.setCity(data.getSerializableExtra("extra::city") as Triple<Long, String, Int>)
                }
            }
            else -> {
                super.onActivityResult(requestCode, resultCode, data)
            }
        }
    }

    private inner class EmptyQueryListener : (Editable) -> Unit {
        override fun invoke(editable: Editable) {
            // Lengths 0 and 1 cover the edit that crosses between empty and non-empty text one
            // character at a time. Only that crossing changes which set of empty-state texts
            // applies.
            if (editable.length <= 1) {
                updateEmptyState()
            }
        }
    }

    private fun updateEmptyState() {
        val isOndoc2 = FeatureFlags.isOndoc2
        val isOndoc2DraneLio = isOndoc2 && launchType == ClinicsSearchScenarioType.HOUSE_CALL
        // Shows the prompt texts for FIND_MY_CLINIC, MEDICAL_CARD, or HOUSE_CALL with the flag on,
        // while the query is empty; every other case shows the no-results texts. The safe calls on
        // view make this a no-op once the view is gone.
        if ((launchType == ClinicsSearchScenarioType.FIND_MY_CLINIC || launchType == ClinicsSearchScenarioType.MEDICAL_CARD || isOndoc2DraneLio) && queryView.text.isEmpty()) {
            view?.findViewById<ImageView>(android.R.id.icon)?.setImageResource(DrawableIds.ph_find_clinic)
            view?.findViewById<TextView>(android.R.id.text1)?.setText(StringRes.start_search_your_clinic)
            view?.findViewById<TextView>(android.R.id.text2)?.setText(StringRes.add_your_clinic_to_favorite)
        } else {
            view?.findViewById<ImageView>(android.R.id.icon)?.setImageResource(DrawableIds.ic_not_found_clinic_new)
            view?.findViewById<TextView>(android.R.id.text1)?.setText(StringRes.no_result_were_found)
            view?.findViewById<TextView>(android.R.id.text2)?.setText(StringRes.change_search_params)
        }
    }

    override fun showClinicCard(
        clinic: Pair<Long, String?>,
        address: Triple<Double?, Double?, String?>,
        avatar: String?
    ) {
        // A null avatar is sent as an empty string. The keys match those read in onActivityResult
        // for REQUEST_CODE_ADD_CLINIC, so a picked clinic is forwarded unchanged.
        setResult(resultOk(), intentWithExtras(
            "extra::clinic_id" to clinic,
            "extra::place" to address,
            "extra::image_uri" to (avatar ?: "")
        ))
        finishActivity()
    }

    companion object {
        /**
         * These two codes tell apart the results handled in onActivityResult, so they must differ
         * from each other.
         */
        private const val REQUEST_CODE_CITY = 1823
        private const val REQUEST_CODE_ADD_CLINIC = 1824
    }
}
