/*
 * Drives a search results screen built from a query field, a row of quick filter toggles, a filter
 * button that opens a separate filter screen, and device location, all feeding a filter presenter
 * supplied by the subclass. Typed text is debounced and sent to the presenter, toggles go to
 * onQuickFilterChecked, and the filter screen's result comes back through onActivityResult to
 * onFilterResult. Location runs as a chain: showLocationRequired, then the permission check,
 * rationale or request, settings check, and finally updates delivered to the presenter; each
 * failure branch sends default coordinates instead. The Google API client is created in onCreate,
 * started in onStart and stopped in onStop, and the coroutine scope is replaced whenever the view
 * is destroyed.
 */
package app.search2

import android.content.Intent
import android.location.Location
import android.os.Bundle
import android.provider.Settings
import android.view.View
import android.view.ViewGroup
import android.view.inputmethod.EditorInfo
import android.widget.EditText
import android.widget.ImageButton
import android.widget.TextView
import androidx.annotation.CallSuper
import androidx.annotation.LayoutRes
import androidx.appcompat.widget.Toolbar
import app.ui.buttons.CheckableButtonListener
import com.google.android.gms.common.api.CommonStatusCodes
import com.google.android.gms.location.LocationListener
import com.google.android.gms.location.LocationRequest
import com.google.android.gms.location.LocationSettingsRequest
import com.google.android.gms.location.LocationSettingsStatusCodes
import app.extensions.getDimensionPixelOffset
import app.extensions.resultOk
import app.search.filter.FilterPresenter
import app.search.filter.FilterView
import app.googleapi.FragmentMixin
import app.googleapi.GoogleApiPartialClient
import googleapi.isGooglePlayServicesAvailable
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.cancel
import app.ui.RecyclerListFragment
import app.location2.LocationDefaults
import app.location2.checkLocationSettings
import app.location2.removeLocationUpdates
import app.location2.requestLocationUpdates
import app.logging.Logger
import me.ondoc.data.models.filters.FilterNewModel
import app.ui.utils.PermissionUtils
import search.R
import stdlib.kotlin.android.ui.widgets.CheckableButton
import app.ui.util2.bindDebouncedTextWatcher
import app.ui.ext.getTrimmedText
import app.extensions.hideKeyboard
import app.ui.utils.hideKeyboard
import app.ui.ext.setElevationRes
import app.ui.ext.setGone
import app.ui.ext.setPaddingRight
import app.ui.ext.setRightPaddingRes
import app.ui.ext.setStartDrawable
import app.viewfinder.fragmentView
import app.viewfinder.lazyFragmentView
import app.widgets.HeaderFooterAdapter
import app.widgets.TypedItem
import app.bootstrap.UserActivityTracker
import androidx.appcompat.R as AppCompatR
import appbar.R as AppBarR
import core.R as CoreR
import design.R as DesignR

/**
 * Filter is the model passed to and from the filter screen, and Adapter is the list adapter of
 * TypedItem rows; the fragment itself serves as FilterView, as click listener for the filter and
 * clear buttons, and as location listener.
 */
abstract class BaseSearchFragment<out PrezenterView : FilterView<in Filter>, Filter : FilterNewModel, Adapter : HeaderFooterAdapter<TypedItem, Unit>> :
    RecyclerListFragment<TypedItem, Unit, Adapter>(),
    FilterView<Filter>, FragmentMixin,
    View.OnClickListener,
    LocationListener {

    // region Properties

    private val layoutRes: Int = R.layout.fragment_complex_search_results
    private val quickFilterLayoutRes: Int = R.layout.partial_filter_button_round
    /**
     * With the default 2, the debounced watcher sends "" and "ab" but skips "a", so clearing the
     * field still resets the search.
     */
    open val minQueryLength: Int = 2
    /**
     * The keyboard search action hides the keyboard and sends the trimmed text at once, bypassing
     * the debounce and the minimum length; returning true consumes only that action and leaves the
     * others to default handling.
     */
    open val editorActionListener: TextView.OnEditorActionListener =
        TextView.OnEditorActionListener { view, actionId, _ ->
            if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                hideKeyboard(queryView.context, queryView)
                getFilterPresenter().onSearch(view.getTrimmedText())
                true
            } else {
                false
            }
        }
    abstract fun getQueryHint(): Int
    abstract fun getFilterPresenter(): FilterPresenter<*, *, *>

    /**
     * The nullable cast yields null when there is no parent fragment, but throws
     * ClassCastException if a parent exists without implementing FirstRunCallback.
     */
    val parentCallback
        get() = parentFragment as FirstRunCallback?

    private val LOCATION_PERMISSION_REQUEST = 7117
    private val userActivityTracker = UserActivityTracker

    val queryView by fragmentView<EditText>(R.id.search_et_query)
    /**
     * The search container and clear button are reached with safe calls below, so the layout may
     * lack them.
     */
    private val searchContainer by lazyFragmentView<ViewGroup>(R.id.search_container)
    val clearButton by lazyFragmentView<ImageButton>(R.id.search_btn_clear)
    private val scrollQuickFiltersContainer by fragmentView<View>(R.id.fcsr_scroll_quick_filters)
    private val quickFiltersContainer by fragmentView<ViewGroup>(R.id.fcsr_container_quick_filters)
    val filterButton by fragmentView<TextView>(R.id.fcsr_btn_filter)

    private val FILTER_REQUEST_CODE = 7711
    /**
     * Mirrors the buttons currently in quickFiltersContainer and is cleared and refilled by
     * setQuickFilters; 5 is only the initial capacity.
     */
    private val quickFilterButtons = ArrayList<CheckableButton>(5)

    /**
     * One listener is shared by every quick filter button, and the String tag set in
     * setQuickFilters identifies which filter changed.
     */
    private val quickFilterCheckedListener: CheckableButtonListener =
        object : CheckableButtonListener {
            override fun onButtonChecked(button: CheckableButton, isChecked: Boolean) {
                onQuickFilterChecked(button.tag as String, isChecked)
            }
        }

    /**
     * Kept as var because onDestroyView cancels it and installs a fresh one; the query text
     * watcher runs in this scope, so cancelling it stops the watcher together with the view.
     */
    var coroutineScope: CoroutineScope = CoroutineScope(Dispatchers.Main)

    /**
     * Assigned only in onCreate, and only when Google Play services are available.
     */
    lateinit var googleApiPartial: GoogleApiPartialClient<*>

    /**
     * A single LocationRequest is built on first access and shared by the update requests and the
     * settings request.
     */
    private val locationRequestLazy = lazy(DefaultLocationRequest)

    private val locationRequest
        inline get() = locationRequestLazy.value

    private object DefaultLocationRequest : () -> LocationRequest {
        override fun invoke(): LocationRequest {
            return LocationRequest().apply {
                priority = 102
            }
        }
    }

    /**
     * The builder is created once, and build() is called again for each settings check.
     */
    private val locationSettingsRequestLazy =
        lazy { LocationSettingsRequest.Builder().addLocationRequest(locationRequest) }

    private val locationSettingsRequestBuilder
        inline get() = locationSettingsRequestLazy.value

    // endregion Properties

    // region Functions

    private fun createQuickFilterButton(): CheckableButton {
        // Inflated without a parent, so the layout params of the XML root are not applied and the
        // container's defaults take over on addView.
        return layoutInflater.inflate(R.layout.layout_quick_filter_toolbar_button, null) as CheckableButton
    }

    /**
     * A fixed-width gap of margin_half with zero height, placed between neighbouring quick filter
     * buttons.
     */
    private fun createSpacerView(): View {
        val view = View(context)
        view.layoutParams = ViewGroup.LayoutParams(
            view.context.getDimensionPixelOffset(CoreR.dimen.margin_half),
            0
        )
        return view
    }

    // endregion Functions

    // region Methods

    override val layoutId: Int get() = layoutRes

    @LayoutRes
    open fun getQuickFilterLayoutRes(): Int = quickFilterLayoutRes

    /**
     * Each Triple is tag, text resource and initial checked state; the row is rebuilt from
     * scratch, so three filters yield five children: button, spacer, button, spacer, button.
     */
    fun setQuickFilters(filters: List<Triple<String, Int, Boolean>>) {

        quickFilterButtons.clear()

        // Detaches the listener from each old button before removing it, so discarded buttons can
        // no longer reach onQuickFilterChecked; the loop ends once getChildAt(0) returns null.
        while (true) {
            val view = quickFiltersContainer.getChildAt(0) ?: break
            (view as? CheckableButton)?.setOnCheckedChangeListener(null)
            quickFiltersContainer.removeViewAt(0)
        }

        // An empty list hides the whole horizontal scroll area rather than leaving an empty strip.
        scrollQuickFiltersContainer.visibility =
            if (filters.isNotEmpty()) View.VISIBLE else View.GONE

        filters.forEachIndexed { index, data ->

            val (tag, textRes, checked) = data

            if (index != 0) {
                quickFiltersContainer.addView(createSpacerView())
            }

            val button = createQuickFilterButton()
            button.tag = tag
            button.setText(textRes)
            button.setChecked(checked, quickFilterCheckedListener)
            quickFiltersContainer.addView(button)
            quickFilterButtons.add(button)
        }
    }

    abstract fun onQuickFilterChecked(quickFilterTag: String, isChecked: Boolean)

    override fun onSelected(model: Unit) {
        // do nothing
    }

    /**
     * Order matters: super must create the view first, and the filter button has to be inflated
     * into its container before filterButton is touched in inflateFilterButton.
     */
    @CallSuper
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {

        super.onViewCreated(view, savedInstanceState)

        initToolbar(true)

        setupSearchViews(view)

        val filterContainer = view.findViewById<ViewGroup>(R.id.fcsr_container_filter_button)
        inflateFilterButton(filterContainer)

        scrollQuickFiltersContainer.setElevationRes(DesignR.dimen.elevation_action_bar)

        // A null savedInstanceState means a fresh creation rather than a restore, which the parent
        // receives as the first-run flag.
        parentCallback?.onFirstRunChanged(savedInstanceState == null)
    }

    /**
     * Sets the subclass's hint and the keyboard action handler, gives the container right padding,
     * and hides the clear button until the watcher sees text.
     */
    private fun setupSearchViews(view: View) {
        with(queryView) {
            setHint(getQueryHint())
            setPaddingRight(0)
            setOnEditorActionListener(editorActionListener)
        }

        searchContainer?.bindSearchContainer()
        clearButton?.setOnClickListener(this)

        @Suppress("RemoveExplicitTypeArguments")
        view.findViewById<View>(R.id.search_container).setRightPaddingRes(CoreR.dimen.margin_default)
        (view.findViewById<View>(R.id.search_btn_clear)).setGone()

        observeQueryText()
    }

    @CallSuper
    open fun inflateFilterButton(parent: ViewGroup) {
        // Attached to the parent immediately so that filterButton can be found right after;
        // overrides must call super because the click listener is set here.
        layoutInflater.inflate(getQuickFilterLayoutRes(), parent, true)
        filterButton.setOnClickListener(this)
    }

    open fun initToolbar(displayHomeAsUp: Boolean) {
        // The safe cast gives null when the view is missing or holds no Toolbar, in which case the
        // method only logs and returns.
        val toolbar = view?.findViewById<View>(AppBarR.id.toolbar) as? Toolbar

        if (toolbar == null) {
            if (logEnabled)
                Logger.log(
                    loggerTag,
                    "initSupportActionBar($displayHomeAsUp)" +
                        " was called, but view contain no toolbar!"
                )
            return
        }

        toolbar.setNavigationIcon(AppCompatR.drawable.abc_ic_ab_back_material)
        toolbar.setNavigationOnClickListener { activity?.onBackPressed() }
    }

    override fun setFilterActive(isFilterOn: Boolean) {
        // Switches the button's start icon between the active-filter drawable and the configure
        // drawable.
        filterButton.setStartDrawable(if (isFilterOn) DesignR.drawable.ic_filter_on else DesignR.drawable.ic_configure)
    }

    override fun showLocationRequired() {
        checkLocationPermission()
    }

    /**
     * On resume, updates are requested only when permissions are already granted; no settings
     * check happens on this path.
     */
    override fun onResumeLocation() {
        super<FragmentMixin>.onResumeLocation()
        if (PermissionUtils.hasPermissions(this, *PermissionUtils.locationPermissions())) {
            googleApiPartial.requestLocationUpdates(locationRequest, this)
        }
    }

    /**
     * Synchronized on the fragment; converts the fix into the pair form used by LocationDefaults
     * and forwards it to the presenter.
     */
    @Synchronized
    override fun onLocationChanged(location: Location) {
        getFilterPresenter().onLocationUpdated(LocationDefaults.locationToPair(location))
    }

    /**
     * Removes any existing registration first, so each successful settings check leaves this
     * listener registered once.
     */
    private fun startLocationUpdates() {
        googleApiPartial.removeLocationUpdates(this)
        googleApiPartial.requestLocationUpdates(locationRequest, this)
    }

    /**
     * Checks the full list of location permissions; when any is missing, the presenter receives
     * default coordinates immediately, so search can run before the user answers.
     */
    private fun checkLocationPermission() {

        val nonGrantedPermissions = PermissionUtils.locationPermissions()

        val hasAllPermissions = PermissionUtils.hasPermissions(this, *nonGrantedPermissions)

        if (hasAllPermissions) {
            checkLocationSettings()
        } else {

            getFilterPresenter().onLocationUpdated(LocationDefaults.getLatLngPair())

            showLocationPermissionRationale()
        }
    }

    private fun showLocationPermissionRationale() {

        // Does nothing while detached from an activity.
        if (activity == null) {
            return
        }

        val permissions = PermissionUtils.locationPermissions()

        // When a rationale is due, the request is deferred until the user taps OK on the message;
        // otherwise it is made directly.
        if (PermissionUtils.shouldShowRationale(this, *permissions)) {
            showActionMessage(
                CoreR.string.rationale_location_permission,
                actionRes = CoreR.string.ok
            ) {
                requestLocationPermission()
            }
        } else {
            requestLocationPermission()
        }
    }

    override fun onRequestPermissionsResult(
        requestCode: Int,
        permissions: Array<String>,
        grantResults: IntArray
    ) {

        // Both outcomes reset the tracker flag; a grant continues to the settings check, a denial
        // shows the rationale again with an offer to re-request, and other codes go to super.
        if (requestCode == LOCATION_PERMISSION_REQUEST) {
            if (PermissionUtils.isAllGranted(permissions, grantResults)) {
                userActivityTracker.setIgnoreUserGoneToBackground(false)
                checkLocationSettings()
            } else {
                userActivityTracker.setIgnoreUserGoneToBackground(false)
                showActionMessage(
                    CoreR.string.rationale_location_permission,
                    actionRes = CoreR.string.ok
                ) {
                    requestLocationPermission()
                }
            }
        } else {
            super.onRequestPermissionsResult(requestCode, permissions, grantResults)
        }
    }

    private fun requestLocationPermission() {
        if (activity == null) {
            return
        }

        requestPermissions(
            PermissionUtils.locationPermissions(),
            LOCATION_PERMISSION_REQUEST
        )
    }

    override fun onLocationReady() {
        super<FragmentMixin>.onLocationReady()
    }

    override fun onGoogleApiError(errorCode: Int) {
        super<FragmentMixin>.onGoogleApiError(errorCode)
    }

    /**
     * SUCCESS starts updates, RESOLUTION_REQUIRED sends default coordinates and offers the system
     * location settings screen, SETTINGS_CHANGE_UNAVAILABLE sends default coordinates with an
     * error message, and any other status does nothing.
     */
    private fun checkLocationSettings() {
        googleApiPartial.checkLocationSettings(locationSettingsRequestBuilder.build()) { result ->
            when (result.status.statusCode) {
                CommonStatusCodes.SUCCESS -> startLocationUpdates()
                CommonStatusCodes.RESOLUTION_REQUIRED -> {

                    getFilterPresenter().onLocationUpdated(LocationDefaults.getLatLngPair())

                    showActionMessage(
                        CoreR.string.rationale_gps_is_off,
                        actionRes = CoreR.string.ok
                    ) {
                        context?.startActivity(
                            Intent(
                                Settings.ACTION_LOCATION_SOURCE_SETTINGS
                            )
                        )
                    }
                }

                LocationSettingsStatusCodes.SETTINGS_CHANGE_UNAVAILABLE -> {

                    getFilterPresenter().onLocationUpdated(LocationDefaults.getLatLngPair())

                    showMessage(CoreR.string.error_cant_get_location)
                }
            }
        }
    }

    override fun disconnectGoogleApi() {
        googleApiPartial.disconnect()
    }

    /**
     * Final so that every filter screen opens with FILTER_REQUEST_CODE, the code onActivityResult
     * matches before calling onFilterResult.
     */
    final override fun showFilter(filter: Filter) {
        openFilterScreen(FILTER_REQUEST_CODE, filter)
    }

    abstract fun openFilterScreen(requestCode: Int, filter: Filter)

    abstract fun createGoogleApiClient(): GoogleApiPartialClient<*>

    @CallSuper
    override fun onCreate(savedInstanceState: Bundle?) {

        super.onCreate(savedInstanceState)

        // Without Play services the rest of setup is skipped: no client, no FAB padding and no
        // onlyMy value.
        if (!requireActivity().isGooglePlayServicesAvailable()) {
            return
        }

        googleApiPartial = createGoogleApiClient()
        googleApiPartial.onCreate(savedInstanceState)

        setBottomPaddingWithFab(true)

        // Reads the only-mine flag from the "extra::is_only_my" argument, defaulting to false when
        // there are no arguments.
        getFilterPresenter().onlyMy = arguments?.getBoolean("extra::is_only_my", false) ?: false
    }

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        googleApiPartial.onSaveInstanceState(outState)
    }

    override fun onStart() {
        super.onStart()
        googleApiPartial.start()
    }

    /**
     * Location updates are removed before the client stops, and super runs last.
     */
    override fun onStop() {
        googleApiPartial.removeLocationUpdates(this)
        googleApiPartial.stop()
        super.onStop()
    }

    /**
     * A cancelled scope cannot launch new work, so a replacement is installed for the watcher
     * bound when the view is recreated.
     */
    override fun onDestroyView() {
        coroutineScope.cancel()
        coroutineScope = CoroutineScope(Dispatchers.Main)
        super.onDestroyView()
    }

    // endregion Methods

    // region Listeners

    abstract fun onFilterResult(filter: Filter)

    /**
     * Text is debounced by 250 ms, and the last lambda accepts only empty text or text of at least
     * minQueryLength characters; the clear button follows whether the text is empty, and trimmed
     * text goes to the presenter.
     */
    fun observeQueryText() {

        queryView.bindDebouncedTextWatcher(
            coroutineScope,
            { text ->

                clearButton?.visibility = if (text.isNotEmpty()) View.VISIBLE else View.GONE

                getFilterPresenter().onSearch(text.trim())
            },
            250L,
            1,
            { it.isEmpty() || it.length >= minQueryLength }
        )
    }

    /**
     * Clearing sets empty text, which the watcher's filter lets through as an empty query.
     */
    override fun onClick(v: View) {
        when (v.id) {
            R.id.fcsr_btn_filter -> getFilterPresenter().onFilterClick()
            R.id.search_btn_clear -> queryView.setText("")
        }
    }

    /**
     * Only RESULT_OK is handled for the filter request; the "extra::filter" extra is cast to
     * Filter and passed to onFilterResult, cancelled results are ignored, and other codes go to
     * super.
     */
    @CallSuper
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {

        if (requestCode == FILTER_REQUEST_CODE) {

            if (resultCode == resultOk) {
                val filter = data?.getSerializableExtra("extra::filter") as Filter
                onFilterResult(filter)
            }
        } else {
            super.onActivityResult(requestCode, resultCode, data)
        }
    }

    // endregion Listeners
}
