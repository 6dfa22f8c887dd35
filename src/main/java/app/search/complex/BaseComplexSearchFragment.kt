/*
 * Base fragment for a search results list with a read-only query field, a filter button and a row
 * of checkable quick filter buttons, which also feeds device location into the search delegate.
 * Subclasses supply the delegate, the Google API client, the filter screen and the quick filter
 * handling. This class routes clicks, activity results and permission results to them. The API
 * client is created in onCreate and then driven by onStart, onStop and onSaveInstanceState.
 * Location goes from a permission check to a settings check to location updates; when permission
 * is missing or the settings check fails, latLngPair is set as the coordinates.
 */
package app.search.complex

import android.content.Intent
import android.location.Location
import android.os.Bundle
import android.provider.Settings
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import android.widget.TextView
import androidx.appcompat.widget.Toolbar
import app.res.DrawableIds
import app.res.ElevationDimens
import app.ui.buttons.CheckableButtonListener
import com.google.android.gms.location.LocationListener
import com.google.android.gms.location.LocationRequest
import com.google.android.gms.location.LocationSettingsRequest
import com.google.android.gms.location.LocationSettingsStatusCodes
import commonres.DimenIds
import commonres.StringRes
import app.extensions.getDimensionPixelOffset as getDimensionPixelOffsetCompat
import app.extensions.resultOk
import app.widgets.HeaderFooterAdapter
import app.widgets.TypedItem
import app.ui.RecyclerListFragment
import app.location2.checkLocationSettings
import app.location2.latLngPair
import app.location2.LocationDefaults.locationToPair
import app.location2.removeLocationUpdates
import app.location2.requestLocationUpdates
import app.logging.warn
import me.ondoc.data.models.filters.SearchFilterModel
import app.googleapi.FragmentMixin
import app.googleapi.GoogleApiPartialClient
import app.ui.utils.hasPermissions
import app.ui.utils.PermissionUtils
import app.ui.utils.PermissionUtils.locationPermissions
import app.ui.utils.shouldShowRationale
import search.SearchFilterContract
import search.SearchFilterView
import app.search2.bindSearchContainer
import searchres.IdResources
import searchres.LayoutResources
import stdlib.kotlin.android.ui.widgets.CheckableButton
import toolbarres.ToolbarResourceIds
import app.ui.ext.bindToContext
import app.ui.ext.setElevationRes
import app.ui.ext.setGone
import app.ui.ext.setPaddingRight
import app.ui.ext.setRightPaddingRes
import app.ui.ext.setStartDrawable
import app.viewfinder.fragmentView
import app.viewfinder.lazyFragmentView
import java.util.HashMap

/**
 * Filter is the model sent to and read back from the filter screen, and Adapter is a list adapter
 * of typed items with Unit models. The fragment is itself the location listener and the click
 * listener for its own views.
 */
abstract class BaseComplexSearchFragment<PrezenterView : SearchFilterView<in Filter>, Filter : SearchFilterModel, Adapter : HeaderFooterAdapter<TypedItem, Unit>>
    : RecyclerListFragment<TypedItem, Unit, Adapter>(), SearchFilterView<Filter>, FragmentMixin, View.OnClickListener,
    LocationListener {

    /**
     * Assigned in onCreate from createGoogleApiClient; any lifecycle, location or settings call
     * before that throws an uninitialized-property error.
     */
    lateinit var googleApiPartial: GoogleApiPartialClient<*>

    override val layoutId: Int
        get() = LayoutResources.fragment_complex_search_results

    /**
     * These codes let onRequestPermissionsResult and onActivityResult tell this fragment's own
     * requests apart; any other code falls through to the superclass.
     */
    private val permissionRequestCode = 7117
    private val filterRequestCode = 7711

    private val queryView by fragmentView<EditText>(IdResources.search_et_query)
    private val searchContainer by lazyFragmentView<ViewGroup>(IdResources.search_container)

    private val scrollQuickFiltersContainer by fragmentView<View>(IdResources.fcsr_scroll_quick_filters)
    private val quickFiltersContainer by fragmentView<ViewGroup>(IdResources.fcsr_container_quick_filters)

    /**
     * Public so subclasses can reach it; it resolves to the button that inflateFilterButton adds
     * into the filter button container.
     */
    @Suppress("LeakingThis")
    val filterButton by fragmentView<TextView>(IdResources.fcsr_btn_filter)

    /**
     * Holds the buttons currently shown in the quick filter row and is rebuilt by setQuickFilters;
     * the capacity is only an initial size.
     */
    private val quickFilterButtons = ArrayList<CheckableButton>(5)
    /**
     * One listener is shared by every quick filter button. The button's tag carries the string key
     * set in setQuickFilters, so a button without a String tag fails the cast.
     */
    private val quickFilterCheckListener = object : CheckableButtonListener {
        override fun onButtonChecked(button: CheckableButton, isChecked: Boolean) {
            val quickFilterTag = button.tag as String
            onQuickFilterChecked(quickFilterTag, isChecked)
        }
    }

    /**
     * Created on first use and then reused, so the settings request and every updates request
     * share one LocationRequest instance.
     */
    private val locationRequestLazy = lazy {
        LocationRequest().apply {
            setPriority(102)
        }
    }

    private val locationRequest: LocationRequest
        get() = locationRequestLazy.value

    /**
     * Also created lazily and holds the location request; checkLocationSettings builds a new
     * LocationSettingsRequest from it on each call.
     */
    private val locationSettingsBuilderLazy = lazy {
        LocationSettingsRequest.Builder()
            .addLocationRequest(locationRequest)
    }

    private val locationSettingsBuilder: LocationSettingsRequest.Builder
        get() = locationSettingsBuilderLazy.value

    open val filterButtonLayoutResId: Int
        get() = LayoutResources.partial_filter_button_round

    /**
     * Defaults to the fragment title; subclasses can give the query field a different hint.
     */
    open val queryHint: Int get() = titleResId

    /**
     * Null when there is no parent fragment; a parent that is not a SearchResultsHost makes the
     * cast throw.
     */
    val parentCallback: SearchResultsHost?
        get() = parentFragment as SearchResultsHost?

    abstract fun getSearchDelegate(): SearchFilterContract<*, *>

    override fun showQuery(query: String) {
        queryView.setText(query)
    }

    abstract fun startFilterActivity(requestCode: Int, filter: Filter)
    abstract fun onFilterResult(filter: Filter)

    abstract fun createGoogleApiClient(): GoogleApiPartialClient<*>

    override fun connectGoogleApi() {
        googleApiPartial.connect()
    }

    /**
     * Switches the filter button's start icon between the active drawable and the plain configure
     * drawable.
     */
    override fun setFilterActive(isFilterOn: Boolean) = filterButton.setStartDrawable(
        when (isFilterOn) {
            true -> DrawableIds.ic_filter_on
            else -> DrawableIds.ic_configure
        }
    )

    /**
     * Only installs a back arrow whose click goes to onQueryClicked, which hands back handling to
     * the host; displayHomeAsUp appears only in the log message.
     */
    override fun initSupportActionBar(displayHomeAsUp: Boolean) {
        val toolbar = view?.findViewById<View>(ToolbarResourceIds.toolbar) as? Toolbar

        if (toolbar == null) {
            if (logEnabled) {
                warn(loggerTag, "initSupportActionBar($displayHomeAsUp) was called, but view contain no toolbar!")
            }
            return
        }

        toolbar.setNavigationIcon(androidx.appcompat.R.drawable.abc_ic_ab_back_material)
        toolbar.setNavigationOnClickListener { onQueryClicked() }
    }

    /**
     * Clearing filters restarts the location flow, so the delegate gets fresh coordinates or the
     * latLngPair fallback.
     */
    override fun clearFilters() {
        checkLocationPermission()
    }

    override fun showFilter(filter: Filter) = startFilterActivity(filterRequestCode, filter)

    /**
     * Inflates into parent with attachToRoot set to true, so filterButton resolves only after this
     * call. Overrides must keep the click listener or the button stops opening filters.
     */
    open fun inflateFilterButton(parent: ViewGroup) {
        layoutInflater.inflate(filterButtonLayoutResId, parent, true)

        filterButton.setOnClickListener(this)
    }

    /**
     * Asks for updates only when permission is already held; requesting the permission is left to
     * checkLocationPermission.
     */
    override fun onResumeLocation() {
        super<FragmentMixin>.onResumeLocation()

        if (hasPermissions(*locationPermissions())) {
            googleApiPartial.requestLocationUpdates(locationRequest, this)
        }
    }

    override fun onPauseSearch() {
        super<FragmentMixin>.onPauseSearch()
    }

    override fun onSelected(model: Unit) {}

    override fun showQueryHint(query: String) {
        parentCallback?.onSearchQuery(query)
    }

    override fun onSearchResult(resultCode: Int) {
        super<FragmentMixin>.onSearchResult(resultCode)
    }

    /**
     * Only a filter screen result with RESULT_OK reaches onFilterResult, with the filter read from
     * the extra::filter serializable extra. Any other result code for that request is ignored, and
     * other request codes go to the superclass.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) = when {
        requestCode == filterRequestCode -> when {
            resultCode == resultOk -> {
                @Suppress("UNCHECKED_CAST")
                val filter = data?.getSerializableExtra("extra::filter") as Filter
                onFilterResult(filter)
            }
            else -> {
            }
        }
        else -> super.onActivityResult(requestCode, resultCode, data)
    }

    /**
     * Returns true to mark the event as handled.
     */
    private fun onQueryClicked(): Boolean {
        parentCallback?.onBackPressed()
        return true
    }

    /**
     * Shows the rationale message first when the system says it should, and its OK action starts
     * the request; otherwise it requests at once. Does nothing while detached from an activity.
     */
    private fun requestLocationPermissionOrRationale() {
        if (activity == null) {
            return
        }

        if (shouldShowRationale(*locationPermissions())) {
            showMessage(
                messageResId = StringRes.rationale_location_permission,
                actionLabel = StringRes.ok,
                action = { requestLocationPermission() }
            )
        } else {
            requestLocationPermission()
        }
    }

    /**
     * Both the query field and the filter button route here; a tap on the query field resets
     * filters through the delegate instead of opening an editor.
     */
    override fun onClick(v: View) {
        when (v.id) {
            IdResources.search_et_query -> getSearchDelegate().resetFilters()

            IdResources.fcsr_btn_filter -> getSearchDelegate().openFilters()
        }
    }

    /**
     * Creates the API client before any other lifecycle callback uses it and passes it the saved
     * state. The extra::is_only_my argument defaults to false when missing.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        googleApiPartial = createGoogleApiClient()
        googleApiPartial.onCreate(savedInstanceState)

        setBottomPaddingWithFab(true)

        val isOnlyMy = arguments?.getBoolean("extra::is_only_my", false) ?: false
        getSearchDelegate().setOnlyMy(isOnlyMy)
    }

    /**
     * Each update is turned into a coordinate pair and pushed to the delegate; the lock on the
     * fragment keeps concurrent calls from interleaving.
     */
    @Synchronized
    override fun onLocationChanged(location: Location) {
        getSearchDelegate().setCoordinates(locationToPair(location))
    }

    /**
     * Loading is turned off in both branches. A grant moves on to the settings check, while a
     * denial shows the rationale again with OK re-requesting.
     */
    override fun onRequestPermissionsResult(requestCode: Int, permissions: Array<out String>, grantResults: IntArray) =
        when {
            requestCode == permissionRequestCode -> {
                when {
                    PermissionUtils.isGranted(permissions, grantResults) -> {
                        progressListener.setLoading(false)

                        checkLocationSettings()
                    }

                    else -> {
                        progressListener.setLoading(false)

                        showMessage(
                            messageResId = StringRes.rationale_location_permission,
                            actionLabel = StringRes.ok,
                            action = { requestLocationPermission() }
                        )
                    }
                }
            }

            else -> super.onRequestPermissionsResult(requestCode, permissions, grantResults)
        }

    /**
     * Lets the API client store its own state in the bundle that onCreate later passes back to it.
     */
    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)

        googleApiPartial.onSaveInstanceState(outState)
    }

    override fun onStart() {
        super.onStart()

        googleApiPartial.start()
    }

    /**
     * Location updates are removed before the client stops, and both happen before super.onStop.
     */
    override fun onStop() {
        googleApiPartial.removeLocationUpdates(this)

        googleApiPartial.stop()

        super.onStop()
    }

    /**
     * The query field and filter button are set up before binding to context. The host learns
     * whether this is a first run, which is true when there is no saved state.
     */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        initSupportActionBar(true)

        initQueryView(view)

        inflateFilterButton(view.findViewById<ViewGroup>(IdResources.fcsr_container_filter_button))

        scrollQuickFiltersContainer.setElevationRes(ElevationDimens.elevation_action_bar)

        view.bindToContext()

        parentCallback?.onFirstRunUpdate(savedInstanceState == null)
    }

    /**
     * Horizontal gap between quick filter buttons, half a margin wide and zero high.
     */
    private fun createSpacer() : View {
        return View(context).apply {
            layoutParams = ViewGroup.LayoutParams(this.context.getDimensionPixelOffsetCompat(DimenIds.margin_half), 0)
        }
    }

    /**
     * Each Triple holds a tag, a text resource id and an initial checked state. The row is emptied
     * first and hidden when the list is empty. For three filters the container ends as button,
     * spacer, button, spacer, button.
     */
    fun setQuickFilters(filters: List<Triple<String, Int, Boolean>>) {
        quickFilterButtons.clear()
        // Removes child zero until none is left, clearing each button's checked listener first so
        // removed buttons stop reporting.
        while (true) {
            val view = quickFiltersContainer.getChildAt(0) ?: break

            (view as? CheckableButton)?.setOnCheckedChangeListener(null)
            quickFiltersContainer.removeViewAt(0)
        }

        scrollQuickFiltersContainer.visibility = if(filters.isNotEmpty()) View.VISIBLE else View.GONE

        filters.forEachIndexed { index, (tag, resId, isChecked) ->
            if (index != 0) {
                quickFiltersContainer.addView(createSpacer())
            }

            val button = createQuickFilterButton()
            button.tag = tag
            button.setText(resId)
            button.setChecked(isChecked, quickFilterCheckListener)

            quickFiltersContainer.addView(button)
            quickFilterButtons.add(button)
        }
    }

    abstract fun onQuickFilterChecked(quickFilterTag: String, isChecked: Boolean)

    /**
     * Makes the EditText act as a button, with no typing, no cursor movement and no focus, so a
     * tap only triggers onClick.
     */
    private fun initQueryView(view: View) {
        queryView.run {
            keyListener = null
            movementMethod = null
            isFocusable = false
            isFocusableInTouchMode = false
            setHint(queryHint)

            setPaddingRight(0)

            setOnClickListener(this@BaseComplexSearchFragment)
        }

        // searchContainer may be null, in which case binding is skipped. The clear button is
        // hidden because the field cannot be edited.
        searchContainer?.bindSearchContainer()

        view.findViewById<View>(IdResources.search_container)
            .setRightPaddingRes(DimenIds.margin_default)

        view.findViewById<View>(IdResources.search_btn_clear)
            .setGone()
    }

    /**
     * Removes the current registration before requesting again, so repeated settings checks do not
     * register this listener twice.
     */
    private fun startLocationUpdates() {
        googleApiPartial.removeLocationUpdates(this)
        googleApiPartial.requestLocationUpdates(locationRequest, this)
    }

    /**
     * SUCCESS starts updates. RESOLUTION_REQUIRED sets latLngPair and offers the system location
     * settings, and SETTINGS_CHANGE_UNAVAILABLE sets latLngPair and shows an error. Other status
     * codes do nothing.
     */
    private fun checkLocationSettings() {
        val locationSettingsRequest = locationSettingsBuilder.build()
        googleApiPartial.checkLocationSettings(locationSettingsRequest) { result ->
            when (result.status.statusCode) {
                LocationSettingsStatusCodes.SUCCESS -> {
                    startLocationUpdates()
                }

                LocationSettingsStatusCodes.RESOLUTION_REQUIRED -> {
                    getSearchDelegate().setCoordinates(latLngPair)
                    showMessage(
                        messageResId = StringRes.rationale_gps_is_off,
                        actionLabel = StringRes.ok,
                        action = {
                            context?.startActivity(Intent(Settings.ACTION_LOCATION_SOURCE_SETTINGS))
                        }
                    )
                }

                LocationSettingsStatusCodes.SETTINGS_CHANGE_UNAVAILABLE -> {
                    getSearchDelegate().setCoordinates(latLngPair)
                    showError(StringRes.error_cant_get_location)
                }
            }
        }
    }

    /**
     * With permission held the settings check runs. Otherwise latLngPair is set at once, so the
     * search has coordinates while the request is pending.
     */
    private fun checkLocationPermission() {
        if (hasPermissions(*locationPermissions())) {
            checkLocationSettings()
        } else {
            getSearchDelegate().setCoordinates(latLngPair)
            requestLocationPermissionOrRationale()
        }
    }

    /**
     * The answer arrives in onRequestPermissionsResult under permissionRequestCode; nothing is
     * requested while no activity is attached.
     */
    private fun requestLocationPermission() {
        if (activity == null) {
            return
        }

        requestPermissions(locationPermissions(), permissionRequestCode)
    }

    /**
     * Inflated without a parent, so the button gets default layout params when addView adds it.
     */
    private fun createQuickFilterButton(): CheckableButton {
        return layoutInflater.inflate(LayoutResources.layout_quick_filter_toolbar_button, null) as CheckableButton
    }

    /**
     * Passes the map of filter changes to the delegate unchanged.
     */
    fun applyFilterDiff(filterDiff: HashMap<String, Any>) {
        getSearchDelegate().applyFilterDiff(filterDiff)
    }
}
