package clinics.search.results

import android.content.Intent
import android.location.Location
import android.os.Bundle
import android.provider.Settings
import android.view.KeyEvent
import android.view.View
import android.view.ViewGroup
import android.view.inputmethod.EditorInfo
import android.widget.EditText
import android.widget.ImageButton
import android.widget.ImageView
import android.widget.TextView
import androidx.appcompat.widget.Toolbar
import androidx.core.view.isVisible
import androidx.lifecycle.lifecycleScope
import app.bootstrap.DependencyAccess
import app.clinics.filter.ClinicFilters
import app.clinics.filter.ClinicSearchAdapter
import app.clinics.filter.ClinicSearchAdapterCallbacks
import app.clinics.res.ClinicsIds
import app.clinics.res.ClinicsLayouts
import app.core.res.DimenIds
import app.core.res.StringRes
import app.res.DrawableIds
import app.res.ElevationDimens
import app.extensions.getDimensionPixelOffset
import app.extensions.resultOk
import app.googleapi.FragmentMixin
import app.googleapi.GoogleApiPartialClient
import app.location2.LocationDefaults
import app.location2.checkLocationSettings
import app.location2.removeLocationUpdates
import app.location2.requestLocationUpdates
import app.logging.Logger
import app.mvp.InsuranceProgramFilter
import app.mvp.Loadable
import app.navigation7.Navigator
import app.patient.mapping.PatientVerificationInteractor
import app.search.bindSearchContainer
import app.search.res.IdResources
import app.search.res.LayoutResources
import app.ui.RecyclerListFragment
import app.viewfinder.fragmentView
import app.viewfinder.lazyFragmentView
import app.ui.buttons.CheckableButtonListener
import app.ui.ext.applyDefaultStyle
import app.ui.ext.bindToContext
import app.ui.ext.getTrimmedText
import app.ui.ext.setElevationRes
import app.ui.ext.setGone
import app.ui.ext.setPaddingRight
import app.ui.ext.setRightPaddingRes
import app.ui.ext.setStartDrawable
import app.ui.res.ItemLayoutRes
import app.ui.res.ToolbarResourceIds
import app.ui.util2.bindDebouncedTextWatcher
import app.ui.utils.PermissionUtils
import app.user.UserIdSource
import app.widgets.TypedItem
import clinic.search.ClinicSearchFilterDelegate
import com.google.android.gms.common.api.CommonStatusCodes
import com.google.android.gms.location.LocationListener
import com.google.android.gms.location.LocationRequest
import com.google.android.gms.location.LocationServices
import com.google.android.gms.location.LocationSettingsRequest
import com.google.android.gms.location.LocationSettingsResult
import com.google.android.gms.location.LocationSettingsStatusCodes
import me.ondoc.data.models.filters.ClinicsFilterModel
import me.ondoc.patient.data.models.vm.ClinicLocationViewModel
import me.ondoc.patient.ui.screens.insurance.clinics.ClinicsSearchResultsActivity
import me.ondoc.patient.ui.screens.search.clinics.ClinicSearchFilterActivity
import me.ondoc.platform.config.InsuranceClinicsDestination
import org.koin.android.ext.android.get
import org.koin.android.ext.android.inject
import stdlib.kotlin.android.ui.widgets.CheckableButton

internal class ClinicsSearchResultsFragment : RecyclerListFragment<TypedItem, Unit, ClinicSearchAdapter>(),
    InsuranceClinicsView,
    FragmentMixin,
    View.OnClickListener,
    LocationListener {
    private val mapButtonLayoutId: Int = LayoutResources.partial_filter_button_map_round
    private val queryView: EditText by fragmentView(IdResources.search_et_query)
    val searchContainer: ViewGroup? by lazyFragmentView(IdResources.search_container)

    val scrollQuickFiltersContainer: View by fragmentView(ClinicsIds.fcsr_scroll_quick_filters)
    val quickFiltersContainer: ViewGroup by fragmentView(ClinicsIds.fcsr_container_quick_filters)

    private val filterButton: TextView by fragmentView(IdResources.fcsr_btn_filter)
    val mapButton: TextView by fragmentView(IdResources.fcsr_btn_map)
    private val clearButton: ImageButton by fragmentView(IdResources.search_btn_clear)

    /**
     * Lazy because the child map fragment can only be found once the view hierarchy exists. The
     * cast fails if another fragment type sits in that container.
     */
    private val mapScreen: ClinicsMapView by lazy {
        childFragmentManager.findFragmentById(ClinicsIds.fcsr_container_map) as ClinicsMapView
    }

    private val navigator: Navigator by inject()

    private val quickFilterButtons = ArrayList<CheckableButton>(5)

    private val quickFilterListener = object : CheckableButtonListener {
        override fun onButtonChecked(button: CheckableButton, isChecked: Boolean) {
            onQuickFilterToggled(button.tag as String, isChecked)
        }
    }

    private lateinit var presenter: InsuranceClinicsPresenter

    override fun getPresenter(): InsuranceClinicsPresenter = presenter

    private lateinit var googleApiPartial: GoogleApiPartialClient<*>
    /**
     * Built once and shared by the settings check and the update requests, so both use the same
     * balanced-power priority.
     */
    private val locationRequest: LocationRequest by lazy {
        LocationRequest().apply {
            priority = LocationRequest.PRIORITY_BALANCED_POWER_ACCURACY
        }
    }
    private val locationRequestBuilder: LocationSettingsRequest.Builder by lazy {
        LocationSettingsRequest.Builder().addLocationRequest(locationRequest)
    }

    override fun createAdapter(): ClinicSearchAdapter {
        val args = requireArguments()
        // getLong returns 0 for a missing key, so the key is checked first. With no key the id
        // stays null, so no clinic id can match and every click opens details.
        val programClinicId = if (args.containsKey("CLINIC_ID_FOR_PROGRAM")) {
            args.getLong("CLINIC_ID_FOR_PROGRAM")
        } else null

        return ClinicSearchAdapter(requireContext(), object : ClinicSearchAdapterCallbacks {
            override fun onSpecializationClick(specialization: Triple<Long, String, List<String>>) {
            }

            override fun onSelected(model: Unit) {
            }

            // Only the clinic passed as CLINIC_ID_FOR_PROGRAM opens the profile screen; every
            // other clinic opens details.
            override fun onClinicClick(clinicId: Long) {
                navigator.navigate(
                    if (clinicId == programClinicId) {
                        Navigator.Screen.SyneTec(clinicId)
                    } else {
                        Navigator.Screen.ClinicDetails(clinicId)
                    }
                )
            }
        })
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // The client must exist before onStart and onSaveInstanceState use it, so it is built
        // here. Its saved state is restored right after creation.
        googleApiPartial = createGoogleApiPartial()
        googleApiPartial.restoreState(savedInstanceState)

        setBottomPaddingWithFab(true)

        // The presenter is lateinit, so initPresenter must already have run by this point or this
        // line throws. The flag defaults to false when the argument or the bundle is absent.
        presenter.searchResultsDelegate.setOnlyMy(
            arguments?.getBoolean(
                "extra::is_only_my",
                false
            ) ?: false
        )
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        initSupportActionBar(true)
        setupViews(view)

        bindFilterButtons(view.findViewById(ClinicsIds.fcsr_container_filter_button))
        setupClearButton()
        observeSearchQuery()

        scrollQuickFiltersContainer.setElevationRes(ElevationDimens.elevation_action_bar)

        view.bindToContext()

        (arguments?.getSerializable("extra::search_filter_diff") as HashMap<String, Any>?)
            ?.let { filterPrivileges ->
                presenter.searchResultsDelegate.applyFilterDiff(filterPrivileges)
            }

        view.findViewById<ImageView>(android.R.id.icon)
            .setImageResource(DrawableIds.ph_empty_clinics)
        view.findViewById<TextView>(android.R.id.text1).setText(StringRes.not_found_clinics)

        presenter.isNeedToShowMapOrList()

        clearButton.setGone()
    }

    override fun showQuery(query: String) {
    }

    override fun showQueryHint(query: String) {
    }

    private fun onToolbarBackClicked(v: View) {
        requireActivity().onBackPressed()
    }

    private fun onClearClick(v: View) {
        queryView.setText(null)
        queryView.applyDefaultStyle()
    }

    override fun showClinics(
        clinics: List<ClinicLocationViewModel>,
        mapFocusOn: MapFocusOn?
    ) {
        mapScreen.showClinicsOnMap(clinics, mapFocusOn)
    }

    private fun onQuickFilterToggled(quickFilterTag: String, isChecked: Boolean) {
        presenter.searchResultsDelegate.selectQuickFilter(quickFilterTag, isChecked)
    }

    private fun bindFilterButtons(container: ViewGroup) {
        layoutInflater.inflate(mapButtonLayoutId, container, true)
        filterButton.setOnClickListener(this)
        mapButton.setOnClickListener(this)
    }

    private fun observeSearchQuery() {
        // Waits 250 ms after the last keystroke. It only passes text that is empty, so clearing
        // the field resets the search, or at least 2 characters long. A single character never
        // triggers a search.
        queryView.bindDebouncedTextWatcher(
            viewLifecycleOwner.lifecycleScope,
            {
                clearButton.isVisible = it.isNotEmpty()
                // Text is trimmed only after the length check, so "  " passes the filter and
                // searches for "".
                presenter.searchResultsDelegate.onSearch(it.trim())
            },
            250L,
            1,
            { it.isEmpty() || it.length >= 2 }
        )
    }

    override fun hideGoogleApiProgress() {
        googleApiPartial.dismissProgress()
    }

    override fun showSubways(value: Boolean) {
        // The adapter may not exist yet, and the call is then a no-op.
        adapter?.setFilterEnabled(value)
    }

    override fun setFilterActive(active: Boolean) {
        filterButton.setStartDrawable(if (active) DrawableIds.ic_filter_on else DrawableIds.ic_configure)
    }

    /**
     * Clearing filters also re-resolves location, so coordinates are refreshed or reset to
     * defaults.
     */
    override fun clearFilters() {
        checkLocation()
    }

    override fun showQuickFilters(quickFilters: List<Pair<String, Boolean>>) {
        val quickFiltersModels = ClinicFilters.toChipFilters(quickFilters)
        renderQuickFilters(quickFiltersModels)
    }

    private fun renderQuickFilters(quickFiltersModels: List<Triple<String, Int, Boolean>>) {
        // The list and the views are rebuilt from scratch on every call, so old buttons never
        // linger in quickFilterButtons.
        quickFilterButtons.clear()

        while (true) {
            val firstView = quickFiltersContainer.getChildAt(0) ?: break
            (firstView as? CheckableButton)?.setOnCheckedChangeListener(null)
            quickFiltersContainer.removeViewAt(0)
        }

        // An empty filter list hides the whole scroll strip, not just the row.
        scrollQuickFiltersContainer.isVisible = quickFiltersModels.isNotEmpty()
        quickFiltersModels.forEachIndexed { index, triple ->
            if (index != 0) {
                quickFiltersContainer.addView(createSpacerView())
            }
            val button = createQuickFilterButton()
            // The tag carries the filter key, which quickFilterListener casts back to String, so
            // it must always be a String.
            button.tag = triple.first
            button.setText(triple.second)
            button.b(triple.third, quickFilterListener)
            quickFiltersContainer.addView(button)
            quickFilterButtons.add(button)
        }
    }

    fun createSpacerView(): View {
        return View(context).apply {
            layoutParams = ViewGroup.LayoutParams(context.getDimensionPixelOffset(DimenIds.margin_half), 0)
        }
    }

    fun createQuickFilterButton(): CheckableButton {
        // Inflated with a null parent, so the root's XML layout params are dropped and addView
        // applies default params.
        return layoutInflater.inflate(
            LayoutResources.layout_quick_filter_toolbar_button,
            null
        ) as CheckableButton
    }

    fun openFilterForResult(
        requestCode: Int,
        filter: ClinicsFilterModel,
        citySearchMode: InsuranceProgramFilter
    ) {
        ClinicSearchFilterActivity.launchForResult(
            requireActivity(),
            this,
            requestCode,
            filter,
            ClinicSearchFilterDelegate.Mode.VhiInsurance,
            citySearchMode
        )
    }

    override fun showFilter(filter: ClinicsFilterModel) {
        openFilterForResult(REQUEST_TYPE__EDIT_FILTER, filter, InsuranceProgramFilter.Default)
    }

    override fun showFilterWithCitySearch(
        filter: ClinicsFilterModel,
        citySearchMode: InsuranceProgramFilter.Custom
    ) {
        openFilterForResult(REQUEST_TYPE__EDIT_FILTER, filter, citySearchMode)
    }

    override fun onSelected(model: Unit) {
    }

    /**
     * Synchronized on the fragment, so concurrent location callbacks update coordinates one at a
     * time.
     */
    @Synchronized
    override fun onLocationChanged(location: Location) {
        presenter.searchResultsDelegate.setCoordinates(LocationDefaults.toPair(location))
    }

    override val layoutId: Int get() = ClinicsLayouts.fragment_clinics_search_results

    override fun openDestination(destination: InsuranceClinicsDestination) {
        when (destination) {
            // The List destination uses true, i.e. list mode as defined in setMapVisible.
            InsuranceClinicsDestination.List -> {
                setMapVisible(true)
            }
            InsuranceClinicsDestination.Map -> {
                setMapVisible(false)
            }
            else -> Unit
        }
    }

    override val layoutResId: Int get() = ItemLayoutRes.empty_view_basic

    /**
     * Removing first keeps this listener from being registered twice when the check succeeds
     * again.
     */
    override fun connectGoogleApi() {
        googleApiPartial.removeLocationUpdates(this)
        googleApiPartial.requestLocationUpdates(locationRequest, this)
    }

    fun setupClearButton() {
        clearButton.setOnClickListener { v ->
            onClearClick(v)
        }
        clearButton.isVisible = queryView.text.isNullOrEmpty()
    }

    override fun onStart() {
        super.onStart()
        googleApiPartial.start()
    }

    fun setupViews(view: View) {
        queryView.setOnEditorActionListener(editorActionListener)
        queryView.setHint(StringRes.search_clinics)
        queryView.setPaddingRight(0)

        searchContainer?.bindSearchContainer()

        view.findViewById<View>(IdResources.search_container).setRightPaddingRes(
            DimenIds.margin_default
        )
        view.findViewById<View>(IdResources.search_btn_clear).setGone()
    }

    override fun onClick(v: View) {
        when (v.id) {
            IdResources.search_et_query -> {
                presenter.searchResultsDelegate.resetFilters()
            }
            IdResources.fcsr_btn_filter -> {
                presenter.searchResultsDelegate.openFilters()
            }
            IdResources.fcsr_btn_map -> {
                // Acts as a toggle. While the map is visible, true is passed, which shows the list
                // and relabels the button "map".
                setMapVisible(mapScreen.isMapVisible())
            }
        }
    }

    /**
     * true means list mode: the button offers the map and the map is cleared. false shows the map
     * and the button offers the list.
     */
    fun setMapVisible(value: Boolean) {
        if (value) {
            mapButton.setText(StringRes.map)
            mapButton.setStartDrawable(DrawableIds.ic_map)
            mapScreen.clearMap()
        } else {
            mapButton.setText(StringRes.list)
            mapButton.setStartDrawable(DrawableIds.ic_list)
            mapScreen.setVisible()
        }
    }

    private fun createGoogleApiPartial(): GoogleApiPartialClient<ClinicsSearchResultsActivity> {
        return GoogleApiPartialClient(
            requireActivity() as ClinicsSearchResultsActivity,
            this,
            LocationServices.API
        )
    }

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        googleApiPartial.saveState(outState)
    }

    override fun onStop() {
        // Updates are removed while the client is still running, before stop.
        googleApiPartial.removeLocationUpdates(this)
        googleApiPartial.stop()
        super.onStop()
    }

    override val dataSource: Loadable<TypedItem, *>
        get() = presenter.searchResultsDelegate

    override fun initPresenter() {
        presenter = InsuranceClinicsPresenter(
            userIdSource = get<UserIdSource>(),
            settingsStore = DependencyAccess.getSettingsStore(),
            fetchCitiesWithInsuranceUseCase = get<FetchCitiesWithInsuranceUseCase>(),
            verificationInteractor = get<PatientVerificationInteractor>(),
            sessionStore = DependencyAccess.getSessionStore()
        )
    }

    private fun checkLocation() {
        val status = PermissionUtils.locationPermissions()
        // Without permission, default coordinates are set first so results can load before the
        // user answers the prompt.
        when {
            PermissionUtils.hasPermissions(this, *status) -> {
                resolveLocationSettings()
            }
            else -> {
                presenter.searchResultsDelegate.setCoordinates(LocationDefaults.getLatLngPair())
                requestLocationWithRationale()
            }
        }
    }

    private fun resolveLocationSettings() {
        googleApiPartial.checkLocationSettings(
            locationRequestBuilder.build()
        ) { result: LocationSettingsResult ->

            when (result.status.statusCode) {

                CommonStatusCodes.SUCCESS -> {
                    connectGoogleApi()
                }

                // GPS is off: results fall back to default coordinates. OK opens the system
                // location settings with startActivity, so no result comes back and the settings
                // are not rechecked on return.
                CommonStatusCodes.RESOLUTION_REQUIRED -> {
                    presenter.searchResultsDelegate.setCoordinates(LocationDefaults.getLatLngPair())
                    showMessage(
                        text = StringRes.rationale_gps_is_off,
                        positiveButtonCaption = StringRes.ok,
                        positiveButtonListener = {
                            context?.startActivity(
                                Intent(
                                    Settings.ACTION_LOCATION_SOURCE_SETTINGS
                                )
                            )
                        }
                    )
                }

                // Settings cannot be changed here, so the default coordinates stay and an error is
                // shown. Any other status code is ignored.
                LocationSettingsStatusCodes.SETTINGS_CHANGE_UNAVAILABLE -> {
                    presenter.searchResultsDelegate.setCoordinates(LocationDefaults.getLatLngPair())
                    showErrorMessage(StringRes.error_cant_get_location)
                }
            }

        }
    }


    private fun requestLocationPermission() {
        // A permission request needs a host activity. Without one the call is skipped silently.
        if (activity == null) {
            // Not in an Activity
            return
        }

        // Ask for location permission.
        val status = PermissionUtils.locationPermissions()
        requestPermissions(
            status,
            REQUEST_TYPE__REQUEST_LOCATION
        )
    }

    private fun requestLocationWithRationale() {
        if (activity == null) {
            // Not in an Activity
            return
        }

        // Explain why the permission is needed and offer a button to request it.
        val status = PermissionUtils.locationPermissions()
        // True when the user has already denied the permission once. The explanation is then shown
        // first, and OK triggers the request.
        val shouldProvideRationale = PermissionUtils.shouldShowRationale(this, *status)
        if (shouldProvideRationale) {
            showMessage(
                text = StringRes.rationale_location_permission,
                positiveButtonCaption = StringRes.ok,
                positiveButtonListener = { requestLocationPermission() }
            )
        } else {
            requestLocationPermission()
        }
    }

    override fun onLocationPermissionGranted() {
        super<FragmentMixin>.onLocationPermissionGranted()
        val status = PermissionUtils.locationPermissions()
        // Rechecked because this callback alone does not prove the permissions are held.
        if (PermissionUtils.hasPermissions(this, *status)) {
            googleApiPartial.requestLocationUpdates(locationRequest, this)
        }
    }

    override fun onRequestPermissionsResult(
        requestCode: Int,
        permissions: Array<String>,
        grantResults: IntArray
    ) {
        // A denial shows the rationale again, and its OK re-requests the permission. The prompt
        // can repeat until the permission is granted. Loading is turned off in both branches.
        if (requestCode == REQUEST_TYPE__REQUEST_LOCATION) {
            if (PermissionUtils.isGranted(permissions, grantResults)) {
                loadingView.setLoading(false)
                resolveLocationSettings()
            } else {
                loadingView.setLoading(false)
                showMessage(
                    text = StringRes.rationale_location_permission,
                    positiveButtonCaption = StringRes.ok,
                    positiveButtonListener = {
                        requestLocationPermission()
                    }
                )
            }
        } else {
            // Only the location request code is handled here; any other code goes to the
            // superclass.
            super.onRequestPermissionsResult(requestCode, permissions, grantResults)
        }
    }

    private fun initToolbar(displayHomeAsUp: Boolean) {
        val toolbar = view?.findViewById<View>(ToolbarResourceIds.toolbar) as? Toolbar
        if (toolbar == null) {
            // A layout without a toolbar is tolerated. The warning is logged only when logging is
            // enabled.
            if (logEnabled) {
                Logger.warn(
                    loggerTag,
                    "initSupportActionBar($displayHomeAsUp) was called, but view contain no toolbar!"
                )
            }
            return
        } else {
            // The back icon is set whatever displayHomeAsUp is; the flag only appears in the log
            // text.
            toolbar.setNavigationIcon(androidx.appcompat.R.drawable.abc_ic_ab_back_material)
            toolbar.setNavigationOnClickListener { v ->
                onToolbarBackClicked(v)
            }
        }
    }

    override fun initSupportActionBar(displayHomeAsUp: Boolean) {
        initToolbar(displayHomeAsUp)
    }

    private val editorActionListener =
        TextView.OnEditorActionListener { v: TextView?, actionId: Int, event: KeyEvent? ->
            if (actionId != EditorInfo.IME_ACTION_SEARCH) {
                return@OnEditorActionListener false
            }
            queryView.bindToContext()
            // The search key sends the trimmed text at once, bypassing the 250 ms debounce and the
            // 2-character minimum.
            presenter.searchResultsDelegate.onSearch(v!!.getTrimmedText())
            true
        }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        when (requestCode) {
            REQUEST_TYPE__EDIT_FILTER -> {
                // A cancelled result leaves the filter unchanged. On OK the extra must be present,
                // because the non-null cast throws otherwise.
                if (resultCode == resultOk()) {
                    val filter = data?.getSerializableExtra("extra::filter") as ClinicsFilterModel
                    presenter.searchResultsDelegate.onFilterChanged(filter)
                }
            }
            else -> {
                super.onActivityResult(requestCode, resultCode, data)
            }
        }
    }

    companion object {
        /**
         * The two codes must differ, since each routes its own result to the matching handler.
         */
        private const val REQUEST_TYPE__REQUEST_LOCATION = 7117
        private const val REQUEST_TYPE__EDIT_FILTER = 7711
    }
}
