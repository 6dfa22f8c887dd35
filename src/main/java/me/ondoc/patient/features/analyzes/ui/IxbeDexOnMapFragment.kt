/*
 * Shows clinics as markers on a Google map and routes all user input (toolbar back, retry, marker
 * taps, clinic choice in a bottom sheet) to the view model as events through process. The state
 * flow switches between loading, error and map views and redraws markers, while the effect flow
 * opens the clinic bottom sheet or moves the camera. Both flows are collected in the view
 * lifecycle scope, so they stop when the view is destroyed. The child fragment factory is
 * installed before super.onCreate so that a restored bottom sheet gets its callback back.
 */
package me.ondoc.patient.features.analyzes.ui

import analyzes.R
import android.os.Bundle
import android.view.View
import androidx.core.view.isInvisible
import androidx.core.view.isVisible
import androidx.lifecycle.lifecycleScope
import androidx.transition.AutoTransition
import androidx.transition.Transition
import androidx.transition.TransitionManager
import com.google.android.gms.maps.CameraUpdateFactory
import com.google.android.gms.maps.GoogleMap
import com.google.android.gms.maps.SupportMapFragment
import com.google.android.gms.maps.model.LatLng
import com.google.android.gms.maps.model.MarkerOptions
import app.analyzes.destination.Destination
import app.fragments.LambdaFragmentFactory
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach
import app.logging.Loggable
import app.logging.logError
import app.logging.loggable
import mapview.showFragmentCarefully
import app.binding.ClinicsMapBinding as FragmentIxbeDexOnMapBinding
import app.pricing.ClinicMarker
import org.koin.androidx.viewmodel.ext.android.viewModel
import org.koin.core.parameter.parametersOf
import screen.navigation.BindingScreen
import analyzes.ixbedex.ClinicMapViewModel
import analyzes.ixbedex.ClinicMapViewModel.MapEffect
import analyzes.ixbedex.ClinicMapViewModel.MapState
import analyzes.ixbedex.OnClinicSelected
import analyzes.ixbedex.OnMapRetryClicked
import analyzes.ixbedex.OnMapBackClicked
import analyzes.ixbedex.OnMarkerSelected
import analyzes.ixbedex.IxbeDexOnMapViewModelImpl
import app.ui.util2.ToolbarNavConfig
import app.ui.util2.drawableToBitmapDescriptor
import app.ui.util2.setupToolbar
import core.R as CoreR
import design.R as DesignR

class IxbeDexOnMapFragment : BindingScreen<FragmentIxbeDexOnMapBinding, Destination.IxbeDexOnMap>(
    R.layout.fragment_select_clinic_on_map, FragmentIxbeDexOnMapBinding::bind
), Loggable by loggable() {

    /**
     * The view model is resolved as IxbeDexOnMapViewModelImpl with the destination args as its
     * parameter, but is used only through the ClinicMapViewModel type.
     */
    val viewModel: ClinicMapViewModel by viewModel<IxbeDexOnMapViewModelImpl> { parametersOf(destination.args) }

    override fun onCreate(savedInstanceState: Bundle?) {
        // Must run before super.onCreate, because that call restores child fragments and the
        // factory has to be in place when a ClinicInfoBottomSheet is recreated.
        registerResultListener()

        super.onCreate(savedInstanceState)
    }

    override fun onStart() {
        super.onStart()
        // Paired with the false call in onStop, so the map container is toggled in step with the
        // fragment being started.
        binding.frMapWithClinics.showFragmentCarefully(true)
    }

    override fun onStop() {
        super.onStop()
        binding.frMapWithClinics.showFragmentCarefully(false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        setupViews()
        // Runs after setupViews so the map listeners and views exist before the first state
        // arrives; the returned Job is not kept.
        subscribeToViewModel()
    }

    private fun registerResultListener() {
        // Lets the child fragment manager recreate the bottom sheet together with its callback
        childFragmentManager.setFragmentFactory(
            LambdaFragmentFactory.build {
                // Keyed by class, so any ClinicInfoBottomSheet the child fragment manager
                // recreates gets the same OnClinicSelected forwarding as the one built for the
                // ShowClinicDetails effect.
                factories[ClinicInfoBottomSheet::class.java] = {
                    ClinicInfoBottomSheet { clinicId, address, subwayIds ->
                        viewModel.process(
                            OnClinicSelected(
                                clinicId = clinicId,
                                clinicAddress = address,
                                subwayIds = subwayIds
                            )
                        )
                    }
                }
            }
        )
    }

    private fun setupViews() = binding.run {

        appbar.setupToolbar(
            title = CoreR.string.choose_address,
            config = ToolbarNavConfig(onNavigationClick = { viewModel.process(OnMapBackClicked) })
        )

        errorLayout.retryButton.setOnClickListener {
            viewModel.process(OnMapRetryClicked)
        }

        val frMap = frMapWithClinics.getFragment<SupportMapFragment>()

        // The listener is attached only once the map is ready; returning true consumes the click,
        // so the map's default marker behaviour does not run.
        frMap.getMapAsync {
            it.setOnMarkerClickListener { marker ->
                val clinic = marker.tag as ClinicMarker
                viewModel.process(OnMarkerSelected(clinic))
                true
            }
        }
    }

    fun renderMarkers(map: GoogleMap, clinics: List<ClinicMarker>) {
        // Removes every existing marker, so each render replaces the whole set instead of adding
        // to it.
        map.clear()

        clinics.forEach {
            val coords = LatLng(it.latitude, it.longitude)
            // A selected clinic gets a distinct icon; the anchor of 0.5, 1.0 puts the bottom
            // centre of the icon on the coordinates, so the pin's tip marks the location.
            val option = MarkerOptions()
                .position(coords)
                .icon(requireContext().drawableToBitmapDescriptor(if (it.isSelected) CoreR.drawable.ic_marker_selected_clinic else DesignR.drawable.ic_marker_clinic))
                .anchor(0.5f, 1.0f)
                .flat(false)

            val marker = map.addMarker(option)

            // When addMarker returns null, the clinic is logged and left off the map, and no tag
            // is set.
            if (marker == null)
                logError(loggerTag, "Failed to create marker with location: $it")
            else marker.setTag(it)
        }
    }

    fun subscribeToViewModel(): Job = with(binding) {
        val frMap = frMapWithClinics.getFragment<SupportMapFragment>()

        viewModel.state.onEach { state ->
            // Animates the layout change, leaving the loading indicator out of the transition
            val transition: Transition = AutoTransition()
            // Excluding the loading indicator means it appears or disappears at once, while the
            // map and error views animate.
            transition.excludeTarget(loadingIndicator.root, true)
            TransitionManager.beginDelayedTransition(root, transition)

            when (state) {
                is MapState.MarkersShown -> {
                    loadingIndicator.root.isVisible = false
                    frMap.view?.isVisible = true
                    frMap.view?.isClickable = true
                    errorLayout.root.isVisible = false

                    // The callback can run after newer states have been emitted, so it renders
                    // only if this state is still current. For example, if MarkersShown A and then
                    // B arrive before the map is ready, A's callback sees B as the current value
                    // and skips, and only B is drawn.
                    frMap.getMapAsync { map ->
                        if (state == viewModel.state.value) renderMarkers(
                            map = map,
                            clinics = state.markers,
                        )
                    }
                }

                MapState.MapEmpty -> {
                    // The loading indicator is shown over a visible map that ignores clicks.
                    loadingIndicator.root.isVisible = true
                    frMap.view?.isVisible = true
                    frMap.view?.isClickable = false
                    errorLayout.root.isVisible = false
                }

                MapState.MapLoadFailed -> {
                    // isInvisible hides the map but keeps its layout space, unlike the isVisible
                    // toggles on the other views.
                    frMap.view?.isInvisible = true
                    loadingIndicator.root.isVisible = false
                    errorLayout.root.isVisible = true
                }
            }
        }.launchIn(viewLifecycleOwner.lifecycleScope)

        viewModel.effect.onEach { effect ->
            when (effect) {
                is MapEffect.ShowClinicDetails -> {
                    // A new sheet is created and shown, without a tag, for each ShowClinicDetails
                    // effect.
                    ClinicInfoBottomSheet.newInstance(effect.details) { clinicId, address, subwayIds ->
                        viewModel.process(
                            OnClinicSelected(
                                clinicId = clinicId,
                                clinicAddress = address,
                                subwayIds = subwayIds
                            )
                        )
                    }.show(childFragmentManager, null)
                }

                is MapEffect.ZoomToClinic -> {
                    // Centres the camera on the clinic at zoom level 11, with animation.
                    frMap.getMapAsync { map ->
                        map.animateCamera(
                            CameraUpdateFactory.newLatLngZoom(
                                LatLng(
                                    effect.marker.latitude,
                                    effect.marker.longitude
                                ), 11f
                            )
                        )
                    }
                }
            }
        }.launchIn(viewLifecycleOwner.lifecycleScope)
    }
}
