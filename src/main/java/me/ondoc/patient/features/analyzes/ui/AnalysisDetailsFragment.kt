/*
 * Shows the details of one analysis, with its info, description tabs, a clinic list and a Google
 * map, and a cart panel that switches between loading, error and content layouts. User input
 * becomes actions sent through viewModel.dispatch. The view model's state flow decides which
 * layout is visible and what is bound into it, and its effect flow opens a snackbar, a clinic
 * bottom sheet or the location permission flow. The MapView's lifecycle is forwarded by hand, and
 * its saved state is cached in mapBundleState so it can still be saved after the view is gone. The
 * permissionRequested and returnedFromSettings flags carry the permission flow across the request,
 * its result callback and onResume.
 */
package me.ondoc.patient.features.analyzes.ui

import android.Manifest
import android.graphics.Rect
import android.os.Bundle
import android.view.View
import android.widget.CompoundButton
import android.widget.RadioGroup
import androidx.core.widget.NestedScrollView
import androidx.lifecycle.lifecycleScope
import screen.navigation.BindingScreen
import screen.navigation.setFragmentTransitionClickListener as setOnSharedElementClickListener
import com.google.android.gms.maps.GoogleMap
import com.google.android.gms.maps.MapView
import com.google.android.gms.maps.model.Marker
import com.google.android.material.snackbar.Snackbar
import com.google.android.material.tabs.TabLayout
import common.MapClusterManager
import common.R.string as StringRes
import analyzes.cart.MixedItemAdapter as ClinicsAdapter
import analyzes.cart.ComplexItemAdapter
import details.bindInfo
import details.bindTabs
import com.google.android.material.dialog.MaterialAlertDialogBuilder
import app.ui.util2.ToolbarNavConfig
import app.ui.util2.AppSettingsIntents
import app.ui.util2.UriIntents
import app.extensions.beginDelayedTransition
import app.extensions.beginFadeTransition
import app.ui.util2.setupToolbar
import app.fragments.LambdaFragmentFactory as SimpleFragmentFactory
import androidx.activity.result.contract.ActivityResultContracts
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach
import app.logging.Loggable
import app.logging.LoggerFactory
import maps.setLocationTracking
import me.ondoc.patient.features.analyzes.R
import me.ondoc.patient.features.analyzes.databinding.FragmentAnalyzesDetailsBinding
import app.pricing.ClinicMarker
import app.analyzes.destination.Destination
import org.koin.androidx.viewmodel.ext.android.viewModel
import org.koin.core.parameter.parametersOf
import analyzes.details.AddToCart as AddToCartClicked
import analyzes.details.OpenAnalysis as AnalysisClicked
import analyzes.details.AnalyzesShowcase as AnalysisDetailsViewModel
import analyzes.details.AnalysisDetailsViewModelImpl
import analyzes.details.BackClicked
import analyzes.details.ClinicClicked
import analyzes.details.ClinicsTabSelected
import analyzes.details.OpenCart as GoToCheckoutClicked
import analyzes.details.LocationPermission as LocationPermissionResult
import analyzes.details.ClinicsMode as MapToggle
import analyzes.details.Delete as RemoveFromCartClicked
import analyzes.details.RemoveByType as TabSelected
import analyzes.details.Retry as ViewOnMapClicked
import analyzes.details.RetryClinics
import app.navigation8.withSharedElement
import app.ui.utils.EmptyTabSelectedListener
import app.ui.utils.PermissionUtils

/**
 * Binds FragmentAnalyzesDetailsBinding to the fragment_analyzes_details layout, takes a
 * Destination.AnalysisDetails as its destination, and gets logging by delegation to
 * LoggerFactory.create().
 */
class AnalysisDetailsFragment :
    BindingScreen<FragmentAnalyzesDetailsBinding, Destination.AnalysisDetails>(
        layoutId = R.layout.fragment_analyzes_details,
        vbFactory = FragmentAnalyzesDetailsBinding::bind
    ),
    Loggable by LoggerFactory.create() {

    /**
     * Koin builds the implementation with the screen's destination as its constructor parameter,
     * and the fragment only sees it through the AnalysisDetailsViewModel type.
     */
    private val viewModel: AnalysisDetailsViewModel by viewModel<AnalysisDetailsViewModelImpl> {
        parametersOf(destination)
    }

    /**
     * Registered as a property initializer because registerForActivityResult has to be called
     * before the fragment is created. Every multi-permission result goes to onPermissionResult.
     */
    private val locationPermissionLauncher = registerForActivityResult(ActivityResultContracts.RequestMultiplePermissions()) {
        onPermissionResult(it)
    }

    /**
     * Lazy because requireContext() throws until the fragment is attached. It is first touched
     * when a content state is bound.
     */
    private val mapClusterManager by lazy { MapClusterManager(requireContext()) }
    /**
     * Map state saved once per view and reused by both onDestroyView and onSaveInstanceState. It
     * is reset to null in onViewCreated so the next view saves afresh.
     */
    private var mapBundleState: Bundle? = null

    /**
     * Set when the user is sent to the app settings screen. onResume reads it once and then clears
     * it.
     */
    private var returnedFromSettings = false
    /**
     * Holds whether a rationale was already due before the last system permission request.
     * onPermissionResult uses it to tell a fresh denial from one where the system dialog can no
     * longer appear.
     */
    private var permissionRequested = false

    override fun onCreate(savedInstanceState: Bundle?) {
        // The fragment factory is set before super.onCreate() so that restored child fragments are created by it.
        registerDependencies()
        super.onCreate(savedInstanceState)
    }

    /**
     * Child bottom sheets restored by the system are built with a null callback, the same way
     * newInstanceWithoutCallback opens them for clinic effects.
     */
    private fun registerDependencies() {
        childFragmentManager.fragmentFactory = SimpleFragmentFactory.build {
            factories[ClinicInfoBottomSheet::class.java] = { ClinicInfoBottomSheet(null) }
        }
    }

    /**
     * MapView needs every host lifecycle call forwarded by hand. This method also finishes a trip
     * to the settings screen.
     */
    override fun onResume() {
        super.onResume()
        binding.layoutDetails.mapView.onResume()

        if (returnedFromSettings) {
            returnedFromSettings = false

            // The permissions are checked again here because the user may have changed them in
            // settings. The view model gets Granted only if all of them are held now.
            val isPermitted = PermissionUtils.hasPermissions(this, *PermissionUtils.locationPermissions())
            val action = when (isPermitted) {
                true -> LocationPermissionResult.Granted
                else -> LocationPermissionResult.Denied
            }
            viewModel.dispatch(action)
        }
    }

    override fun onDestroyView() {
        // If the state was already cached it is kept. Otherwise the live map writes into a new
        // Bundle before it is destroyed just below.
        mapBundleState = mapBundleState.takeIf { true } ?: Bundle().also {
            binding.layoutDetails.mapView.onSaveInstanceState(it)
        }
        // The map is destroyed before super.onDestroyView() while the binding can still be read.
        binding.layoutDetails.mapView.onDestroy()
        super.onDestroyView()
    }

    override fun onLowMemory() {
        super.onLowMemory()
        binding.layoutDetails.mapView.onLowMemory()
    }

    override fun onPause() {
        super.onPause()
        binding.layoutDetails.mapView.onPause()
    }

    /**
     * This can run after onDestroyView, when the map is already destroyed. In that case the bundle
     * cached there is used instead of asking the map.
     */
    override fun onSaveInstanceState(outState: Bundle) {
        mapBundleState = mapBundleState.takeIf { true } ?: Bundle().also {
            binding.layoutDetails.mapView.onSaveInstanceState(it)
        }
        // Read back in onViewCreated and passed to mapView.onCreate to restore the camera and map
        // state.
        outState.putBundle(MAP_BUNDLE_KEY, mapBundleState)
        super.onSaveInstanceState(outState)
    }

    override fun onStart() {
        super.onStart()
        binding.layoutDetails.mapView.onStart()
    }

    override fun onStop() {
        val mapView = binding.layoutDetails.mapView
        // Location tracking is turned off before the map stops, so tracking does not go on while
        // the screen is hidden.
        mapView.setLocationTracking(false)
        mapView.onStop()
        super.onStop()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // The retry callback reloads clinic pages. The map button opens an external map app at the
        // clinic's coordinates.
        val clinicAdapter = ClinicsAdapter(
            onPageLoadRetryClicked = { viewModel.dispatch(RetryClinics) },
            onMapBtnClicked = { lat, lng -> openMap(lat, lng) }
        )

        // Each tap on an analysis inside a complex is sent with the tapped view attached as a
        // shared element for the navigation transition.
        val analyzesInComplexAdapter = ComplexItemAdapter(
            onAnalysisClicked = { analysisId, sharedElement ->
                viewModel.dispatch(AnalysisClicked(analysisId).withSharedElement(sharedElement))
            }
        )

        // Clears the cache from an earlier view so that this view's map state is the one saved
        // later.
        mapBundleState = null
        val mapView = binding.layoutDetails.mapView.also {
            // Restores from the bundle stored under MAP_BUNDLE_KEY. On a first start there is no
            // saved state and onCreate gets null.
            it.onCreate(savedInstanceState?.getBundle(MAP_BUNDLE_KEY))
        }
        bindViews(mapView, clinicAdapter, analyzesInComplexAdapter)
        subscribeToViewModel(mapView, clinicAdapter, analyzesInComplexAdapter)
    }

    private fun bindViews(
        mapView: MapView,
        clinicAdapter: ClinicsAdapter,
        analyzesInComplexAdapter: ComplexItemAdapter,
    ) {
        with(binding) {
            setupToolbar(destination.isComplex)

            // The error layout's action button sends the view model's Retry action, imported here
            // as ViewOnMapClicked.
            with(layoutError) {
                btnAction.setOnClickListener(::onViewOnMapClicked)
            }

            with(nestedScrollView) {
                bindScrollListener()
            }

            // Map settings and the marker click handler are applied only once the GoogleMap is
            // ready, in onMapReady.
            mapView.getMapAsync(::onMapReady)

            with(layoutDetails) {
                rgTabs.setOnCheckedChangeListener(::onTabChecked)
                clinicsTabs.run {
                    tabLayout.getTabAt(0)?.setText(StringRes.list)
                    tabLayout.getTabAt(1)?.setText(StringRes.on_map)
                    tabLayout.addOnTabSelectedListener(object : EmptyTabSelectedListener() {
                        override fun onTabSelected(tab: TabLayout.Tab) {
                            // Only two clinic tabs exist, list at 0 and map at 1. Any other
                            // position throws an IllegalStateException through error().
                            when (tab.position) {
                                0 -> viewModel.dispatch(ClinicsTabSelected(0))
                                1 -> viewModel.dispatch(ClinicsTabSelected(1))
                                else -> error("Unexpected tab: ${tab.position}")
                            }
                        }
                    })
                }
                // On is sent as ClinicsMode.Nearby and off as ClinicsMode.All.
                switchShowOnMap.setOnCheckedChangeListener(::onMapToggleChecked)
                rvClinics.adapter = clinicAdapter
                rvAnalyzesInComplex.adapter = analyzesInComplexAdapter
            }
        }
    }

    private fun subscribeToViewModel(
        mapView: MapView,
        clinicAdapter: ClinicsAdapter,
        analyzesInComplexAdapter: ComplexItemAdapter,
    ): Job = with(binding) {
        // Both collections run in the view lifecycle scope, so they stop when the view is
        // destroyed. The function returns the Job of the effects collection, because that is the
        // last expression of the with block.
        viewModel
            .state
            .onEach {
                // The transitions start before the visibility changes below, so every switch
                // between shimmer, error and content fades in 150 ms. In the details layout only
                // the clinic-related views are animated.
                layoutCart.root.beginFadeTransition(150L)
                layoutError.root.beginFadeTransition(150L)
                layoutShimmer.root.beginFadeTransition(150L)
                layoutDetails.root.beginDelayedTransition(150L) {
                    addTarget(layoutDetails.clinicsTitle)
                    addTarget(layoutDetails.clinicsListContainer)
                    addTarget(layoutDetails.switchShowOnMap)
                    addTarget(layoutDetails.mapView)
                    addTarget(layoutDetails.mapContainer)
                }

                // Content shows the details and the cart. Error and Loading hide both and show
                // only the error view or the shimmer.
                when (it) {
                    is AnalysisDetailsViewModel.Content.Model -> {
                        layoutDetails.root.visibility = View.VISIBLE
                        layoutShimmer.root.visibility = View.GONE
                        layoutCart.root.visibility = View.VISIBLE
                        layoutError.root.visibility = View.GONE

                        layoutDetails.bindInfo(it)
                        layoutDetails.bindTabs(it, mapView, clinicAdapter, analyzesInComplexAdapter)

                        updateCartStateOf(it.isInCart)
                        // Gathers the markers of every WhereToTake tab into one list for
                        // clustering. A tab with a null tabsState adds no markers.
                        mapClusterManager.update(it.tabs.filterIsInstance<AnalysisDetailsViewModel.Tab.WhereToTake>().flatMap { tab -> tab.tabsState?.markers.orEmpty() })
                    }
                    AnalysisDetailsViewModel.Content.Error -> {
                        layoutDetails.root.visibility = View.GONE
                        layoutShimmer.root.visibility = View.GONE
                        layoutCart.root.visibility = View.GONE
                        layoutError.root.visibility = View.VISIBLE
                    }
                    AnalysisDetailsViewModel.Content.Loading -> {
                        layoutDetails.root.visibility = View.GONE
                        layoutShimmer.root.visibility = View.VISIBLE
                        layoutCart.root.visibility = View.GONE
                        layoutError.root.visibility = View.GONE
                    }
                }
            }
            .launchIn(viewLifecycleOwner.lifecycleScope)

        // Effects not matched below are dropped without any UI.
        viewModel
            .effects
            .onEach {
                when {
                    it == AnalysisDetailsViewModel.Effect.ShowLoadingError -> {
                        Snackbar.make(binding.root, StringRes.error_general, Snackbar.LENGTH_SHORT).show()
                    }
                    it is AnalysisDetailsViewModel.Effect.OpenClinic -> {
                        // Shown with a null tag through the child manager, so the registered
                        // fragment factory rebuilds it after recreation.
                        ClinicInfoBottomSheet.newInstanceWithoutCallback(it.details)
                            .show(childFragmentManager, null)
                    }
                    it == AnalysisDetailsViewModel.Effect.RequestLocationPermission -> {
                        requestLocationPermission()
                    }
                }
            }
            .launchIn(viewLifecycleOwner.lifecycleScope)
    }

    /**
     * Complex analyses get the complex showcase title and all others get the plain analysis title.
     * The navigation icon sends BackClicked.
     */
    private fun setupToolbar(isComplex: Boolean) {
        val toolbarTitleRes = when {
            isComplex -> StringRes.analyzes_showcase_type_complex_title
            else -> StringRes.analysis
        }
        binding.appbarLayout.setupToolbar(
            title = toolbarTitleRes,
            config = ToolbarNavConfig({ viewModel.dispatch(BackClicked) })
        )
    }

    private fun onTabChecked(group: RadioGroup, selectedId: Int) {
        // Each radio button maps to the KClass of its tab, and that class is sent inside the
        // RemoveByType action. An unknown id returns without sending anything.
        val actionContent = when (selectedId) {
            R.id.rbTabDescription -> AnalysisDetailsViewModel.Tab.Description::class
            R.id.rbTabPreparationDescription -> AnalysisDetailsViewModel.Tab.Preparation::class
            R.id.rbTabIndicationsDescription -> AnalysisDetailsViewModel.Tab.Indications::class
            R.id.rbInterpretationDescription -> AnalysisDetailsViewModel.Tab.Interpretation::class
            R.id.rbTabWhereToTake -> AnalysisDetailsViewModel.Tab.WhereToTake::class
            else -> return
        }

        viewModel.dispatch(TabSelected(actionContent))
    }

    private fun openMap(latitude: Double, longitude: Double) {
        // Clicks can arrive after the fragment is detached; they are dropped when there is no context.
        val context = this@AnalysisDetailsFragment.context ?: return
        // Builds a geo URI from the raw coordinates. For example, 55.75 and 37.61 give
        // "geo:55.75,37.61".
        UriIntents.open(context, "geo:$latitude,$longitude")
    }

    private fun onViewOnMapClicked(v: View) {
        viewModel.dispatch(ViewOnMapClicked)
    }

    /**
     * The blue my-location dot is turned on only if the location permissions are held when the map
     * loads. A later grant does not turn it on here.
     */
    private fun onMapReady(googleMap: GoogleMap) {
        googleMap.uiSettings.isScrollGesturesEnabled = true
        googleMap.uiSettings.isZoomControlsEnabled = true

        if (PermissionUtils.hasPermissions(this, *PermissionUtils.locationPermissions())) {
            googleMap.isMyLocationEnabled = true
        }

        // The my-location button is enabled whether or not the permission is held.
        googleMap.uiSettings.isMyLocationButtonEnabled = true
        // Marker clicks go to onMarkerClicked, which returns true, so the map's default marker
        // handling is skipped.
        googleMap.setOnMarkerClickListener(::onMarkerClicked)
    }

    private fun onMapToggleChecked(btn: CompoundButton, checked: Boolean) {
        val mapState = when (checked) {
            true -> MapToggle.Nearby
            else -> MapToggle.All
        }
        viewModel.dispatch(mapState)
    }

    /**
     * Both buttons only run the callback they were given. The dialog itself makes no permission or
     * view model call.
     */
    private fun showLocationRationale(onCancel: () -> Unit, onAgree: () -> Unit) {
        MaterialAlertDialogBuilder(requireContext())
            .setMessage(StringRes.rationale_location_permission)
            .setNegativeButton(StringRes.not_now) { _, _ ->
                onCancel.invoke()
            }
            .setPositiveButton(StringRes.ok) { _, _ ->
                onAgree.invoke()
            }
            .show()
    }

    /**
     * A missing entry counts as denied. Granted is sent only when both fine and coarse location
     * are granted, so a coarse-only grant takes the denied path.
     */
    private fun onPermissionResult(statuses: Map<String, Boolean>) {
        val isFineLocationGranted = statuses.getOrDefault(Manifest.permission.ACCESS_FINE_LOCATION, false)
        val isCoarseLocationGranted = statuses.getOrDefault(Manifest.permission.ACCESS_COARSE_LOCATION, false)
        when {
            isFineLocationGranted && isCoarseLocationGranted -> viewModel.dispatch(LocationPermissionResult.Granted)
            else -> when {
                // The rationale is not due now and was not due before the request. In that case
                // the user is offered the settings screen, and onResume sends the outcome on
                // return. If the user picks "not now", Denied is sent at once.
                !PermissionUtils.shouldShowRationale(this, *PermissionUtils.locationPermissions()) && !permissionRequested -> {
                    showLocationRationale(
                        onCancel = { viewModel.dispatch(LocationPermissionResult.Denied) },
                        onAgree = {
                            returnedFromSettings = true
                            requireActivity().startActivity(
                                AppSettingsIntents.create(
                                    requireContext()
                                )
                            )
                        }
                    )
                }
                else -> {
                    // Covers the case where the rationale is due now or was due before the
                    // request. A plain denial is reported with no further dialog.
                    viewModel.dispatch(LocationPermissionResult.Denied)
                }
            }
        }
    }

    /**
     * Called for the RequestLocationPermission effect. If the permissions are already held, the
     * view model gets Granted straight away and no dialog is shown.
     */
    private fun requestLocationPermission() {
        when (PermissionUtils.hasPermissions(this, *PermissionUtils.locationPermissions())) {
            true -> viewModel.dispatch(LocationPermissionResult.Granted)
            else -> {
                // Remembers whether the rationale was due before the system request was made.
                permissionRequested = PermissionUtils.shouldShowRationale(this, *PermissionUtils.locationPermissions())
                // When a rationale is due, the explanation dialog appears first and the system
                // request runs only after the user agrees. Otherwise the system request is made
                // directly.
                when (permissionRequested) {
                    true -> showLocationRationale(
                        onCancel = {
                            viewModel.dispatch(LocationPermissionResult.Denied)
                        },
                        onAgree = {
                            locationPermissionLauncher.launch(
                                PermissionUtils.locationPermissions()
                            )
                        }
                    )
                    else -> {
                        locationPermissionLauncher.launch(PermissionUtils.locationPermissions())
                    }
                }
            }
        }
    }

    private fun onMarkerClicked(marker: Marker): Boolean {
        // Expects every marker's tag to be a ClinicMarker. Any other tag makes the cast throw a
        // ClassCastException.
        viewModel.dispatch(ClinicClicked(AnalysisDetailsViewModel.ClinicItem.Clinic(false, (marker.tag as ClinicMarker).clinic)))
        return true
    }

    /**
     * Runs on every content state. The button text and both click listeners are rebound each time,
     * so each listener captures the cart flag of the latest state.
     */
    private fun updateCartStateOf(isAnalysisInCart: Boolean) {
        when {
            isAnalysisInCart -> {
                with(binding.layoutCart) {
                    btnRemoveFromCart.visibility = View.VISIBLE
                    btnAddToCart.text = getString(StringRes.analyzes_showcase_go_to_checkout)
                }
            }
            else -> {
                with(binding.layoutCart) {
                    btnRemoveFromCart.visibility = View.GONE
                    btnAddToCart.text = getString(StringRes.analyzes_showcase_add_to_cart)
                }
            }
        }
        // When the analysis is in the cart, the main button opens checkout with itself as the
        // shared element. Otherwise it adds the analysis to the cart.
        binding.layoutCart.btnAddToCart.setOnSharedElementClickListener(this) {
            when {
                isAnalysisInCart -> viewModel.dispatch(GoToCheckoutClicked.withSharedElement(it))
                else -> viewModel.dispatch(AddToCartClicked)
            }
        }
        // The remove button is wired even while hidden, but it can only be tapped in the in-cart
        // state.
        binding.layoutCart.btnRemoveFromCart.setOnClickListener(::onCartButtonClick)
    }

    private fun onCartButtonClick(v: View) {
        viewModel.dispatch(RemoveFromCartClicked)
    }

    // Keeps the tab content at least as tall as the space between its top and the cart panel.
    private fun NestedScrollView.bindScrollListener() {
        with(binding) {
            val heightRect = Rect()
            val scrollListener = View.OnScrollChangeListener { _, _, _, _, _ ->
                layoutDetails.tabContentContainer.getDrawingRect(heightRect)
                binding.root.offsetDescendantRectToMyCoords(layoutDetails.tabContentContainer, heightRect)

                // The content's drawing rect was moved into root coordinates above, so its top can
                // be compared with the cart panel's top. For example, a cart top of 1800 and a
                // content top of 1200 give a minimum height of 600.
                val diff = layoutCart.root.top - heightRect.top

                // When the content top is at or below the cart panel, the minimum height set
                // earlier is left unchanged.
                if (diff <= 0) return@OnScrollChangeListener

                layoutDetails.tabContentContainer.minimumHeight = diff
            }
            setOnScrollChangeListener(scrollListener)
        }
    }

    companion object {
        /**
         * The key under which the MapView's own bundle is nested in the fragment's saved state.
         */
        private const val MAP_BUNDLE_KEY = "MAP_BUNDLE_KEY"
    }
}
