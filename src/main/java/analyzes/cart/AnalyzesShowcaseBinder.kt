/*
 * Binds an analysis showcase content model onto a showcase screen binding and a Google Maps view,
 * with no state of its own between calls. One path fills the header block (title, image, type,
 * collection options, material, duration and prices) and hides the rows whose values are missing.
 * The other path shows the tab buttons, resets every tab body to hidden, and then reveals and
 * fills only the body of the selected tab. When the where-to-take tab is on its map position,
 * clinic markers are added once the map is ready, and the camera is fitted to their coordinates.
 */
package analyzes.cart

import android.view.View
import app.binding.ShowcaseBinding
import app.pricing.ClinicMarker
import app.res.DrawableIds
import app.ui.image.loadImageWithCorners
import app.ui.util2.drawableToBitmapDescriptor
import app.ui.util2.resources2
import analyzes.details.AnalyzesShowcase
import analyzes.di.AnalyzesDrawableIds
import com.google.android.gms.maps.CameraUpdateFactory
import com.google.android.gms.maps.GoogleMap
import com.google.android.gms.maps.MapView
import com.google.android.gms.maps.model.LatLng
import com.google.android.gms.maps.model.LatLngBounds
import com.google.android.gms.maps.model.MarkerOptions
import formatting.DurationFormatter
import resources.DimenIds
import resources.StringRes

/**
 * Holds only one constant, so its methods can be called in any order and from any screen that owns
 * the binding and views.
 */
object AnalyzesShowcaseBinder {

    /**
     * Used only when there is a single coordinate, because a bounds fit needs more than one point
     * to have any extent.
     */
    private const val MARKER_MAX_ZOOM = 13F

    /**
     * Delegates unchanged to bindInfoViews.
     */
    fun bindInfo(
        binding: ShowcaseBinding,
        uiModel: AnalyzesShowcase.Content.ContentModel
    ) {
        bindInfoViews(binding, uiModel)
    }

    /**
     * Delegates unchanged to bindTabsContent, passing the map view and both adapters through.
     */
    fun bindTabs(
        binding: ShowcaseBinding,
        uiModel: AnalyzesShowcase.Content.ContentModel,
        mapView: MapView,
        clinicsAdapter: MixedItemAdapter,
        analyzesInComplexAdapter: ComplexItemAdapter
    ) {
        bindTabsContent(binding, uiModel, mapView, clinicsAdapter, analyzesInComplexAdapter)
    }

    fun placeMarkers(mapView: MapView, markers: List<ClinicMarker>) {
        // The markers are added in the callback once the map is ready, not during this call, so
        // this method returns before any marker exists.
        mapView.getMapAsync { map -> addMarkersToMap(markers, mapView, map) }
    }

    fun addMarkersToMap(
        markers: List<ClinicMarker>,
        mapView: MapView,
        map: GoogleMap,
    ) {
        map.b()
        // Each position is kept next to its source marker, so the same list can set the marker
        // position and tag and then feed the camera fit.
        val markerCoordinates = markers.map { Pair(LatLng(it.latitude, it.longitude), it) }
        markerCoordinates.forEach { (coordinate, clinicMarker) ->
            val marker = map.addMarker(
                MarkerOptions()
                    .position(coordinate)
                    .icon(
                        mapView.context.drawableToBitmapDescriptor(
                            DrawableIds.ic_marker_clinic
                        )
                    )
                    .s(0.5f, 1f)
                    .R(false)
            )
            // The ClinicMarker is stored on the map marker, so code that holds the marker can get
            // back to its data. If addMarker returns null, the safe call skips the tag.
            marker?.tag = clinicMarker
        }

        // The camera is fitted to the same coordinates the markers were placed at. An empty list
        // leaves the camera where it is.
        zoomToCoordinates(map, mapView, markerCoordinates.map { it.first })
    }

    fun bindInfoViews(
        binding: ShowcaseBinding,
        uiModel: AnalyzesShowcase.Content.ContentModel
    ) {
        binding.tvTitle.text = uiModel.title
            loadImageWithCorners(
                imageView = binding.ivAnalysisImg,
                imageIds = uiModel.image,
                placeHolderResId = AnalyzesDrawableIds.ic_stub_analyze,
                fullScreenMode = false,
                enableFullScreen = false,
                dimenErrorResId = DimenIds.radius_analyzes_image
            )

        binding.tvType.setText(
            if (uiModel.isComplex) {
                StringRes.analyzes_showcase_type_complex
            } else {
                StringRes.analyzes_showcase_type_single
            }
        )

        binding.tvSubtitle.text = uiModel.subtitle

        // Collection rows are only ever made visible here. Any other Collection2 value is ignored,
        // and a row that is not listed keeps whatever visibility it already had.
        uiModel.collections.forEach { collection ->
            when (collection) {
                AnalyzesShowcase.Collection2.Home -> {
                    binding.tvCollectionHome.apply {
                        visibility = View.VISIBLE
                        // The shown text is a fixed prefix character followed by the localized
                        // collection label.
                        text = "\u2022 ${
                            resources.getString(StringRes.analyzes_showcase_collection_home)
                        }"
                    }
                }

                AnalyzesShowcase.Collection2.Clinic -> {
                    binding.tvCollectionClinic.apply {
                        visibility = View.VISIBLE
                        text = "\u2022 ${
                            resources.getString(
                                StringRes.analyzes_showcase_collection_clinic
                            )
                        }"
                    }
                }

                else -> Unit
            }
        }

        // When material is null, both its label and its value are hidden. The non-null branch sets
        // only the text and does not force the row visible.
        uiModel.material?.let { preparation ->
            binding.tvMaterial.text = preparation
        } ?: run {
            binding.tvLabelMaterial.visibility = View.GONE
            binding.tvMaterial.visibility = View.GONE
        }

        // Without a duration, all three duration views are hidden. With one, the value is
        // formatted using the root view's context, and the description row is hidden on its own
        // when the description is null.
        uiModel.duration?.let { duration ->
            binding.tvDuration.text = DurationFormatter
                .format(
                    duration.value,
                    binding.root.context
                )
            duration.description?.let { maxResult ->
                binding.tvDurationDescription.text = maxResult
            } ?: run {
                binding.tvDurationDescription.visibility = View.GONE
            }
        } ?: run {
            binding.tvLabelDuration.visibility = View.GONE
            binding.tvDuration.visibility = View.GONE
            binding.tvDurationDescription.visibility = View.GONE
        }

        binding.tvPrice.text = uiModel.price

        // The label is built as the biomaterial string, a colon, then the price description. When
        // materialPrice is null, both the label and its description view are hidden.
        uiModel.materialPrice?.let { priceDescription ->
            binding.tvLabelPriceMaterial.text =
                "${
                    binding.resources2.getString(StringRes.analyzes_showcase_taking_biomaterial)
                }: $priceDescription"
        } ?: run {
            binding.tvLabelPriceMaterial.visibility = View.GONE
            binding.tvPriceMaterialDescription.visibility = View.GONE
        }
    }

    fun bindTabsContent(
        binding: ShowcaseBinding,
        uiModel: AnalyzesShowcase.Content.ContentModel,
        mapView: MapView,
        clinicsAdapter: MixedItemAdapter,
        analyzesInComplexAdapter: ComplexItemAdapter
    ) {
        // Tab buttons are only switched to visible and never hidden here, so a button's starting
        // visibility comes from the layout or an earlier bind.
        uiModel.tabs.forEach { tab ->
            when (tab) {
                is AnalyzesShowcase.Tab.Description -> binding.rbTabDescription.visibility = View.VISIBLE

                is AnalyzesShowcase.Tab.Preparation -> binding.rbTabPreparationDescription.visibility = View.VISIBLE

                is AnalyzesShowcase.Tab.Indications -> binding.rbTabIndicationsDescription.visibility = View.VISIBLE

                is AnalyzesShowcase.Tab.Interpretation -> binding.rbInterpretationDescription.visibility = View.VISIBLE

                is AnalyzesShowcase.Tab.WhereToTake -> binding.rbTabWhereToTake.visibility = View.VISIBLE
            }
        }

        // Every tab body is reset before the selected one is shown, so views from a previously
        // selected tab do not stay on screen when the same binding is bound again.
        binding.tvDescription.setVisibility(View.VISIBLE)
        binding.llAtHome.setVisibility(View.GONE)
        binding.llAtHomeBottomPadding.setVisibility(View.GONE)
        binding.layoutWhereToTakeTabs.getRoot().setVisibility(View.GONE)
        binding.tvNearestClinics.setVisibility(View.GONE)
        binding.swNearestClinics.setVisibility(View.GONE)
        binding.tvNearestClinicsError.setVisibility(View.GONE)
        mapView.setVisibility(View.GONE)
        binding.rvClinics.setVisibility(View.GONE)
        binding.rvAnalyzesInComplex.setVisibility(View.GONE)

        // selectedTabIndex must be inside the range of tabs, or the list lookup throws. The chosen
        // Tab subtype decides which button is checked and which views come back.
        when (val tab = uiModel.tabs[uiModel.selectedTabIndex]) {
            is AnalyzesShowcase.Tab.Description -> {
                binding.rbTabDescription.setChecked(true)
                binding.tvDescription.setText(tab.text)
                // Only the description tab shows the analyses-in-complex list, filled from that
                // tab's own list.
                binding.rvAnalyzesInComplex.setVisibility(View.VISIBLE)
                analyzesInComplexAdapter.submitList(tab.analyzesInComplex)
            }

            is AnalyzesShowcase.Tab.Preparation -> {
                binding.rbTabPreparationDescription.setChecked(true)
                binding.tvDescription.setText(tab.text)
            }

            is AnalyzesShowcase.Tab.Indications -> {
                binding.rbTabIndicationsDescription.setChecked(true)
                binding.tvDescription.setText(tab.text)
            }

            is AnalyzesShowcase.Tab.Interpretation -> {
                binding.rbInterpretationDescription.setChecked(true)
                binding.tvDescription.setText(tab.text)
            }

            is AnalyzesShowcase.Tab.WhereToTake -> {
                binding.rbTabWhereToTake.setChecked(true)
                binding.tvDescription.setVisibility(View.GONE)
                // The at-home row and its bottom padding share the same flag, so they are always
                // shown or hidden together.
                binding.llAtHome.setVisibility(if (tab.isAtHomeAvailable) View.VISIBLE else View.GONE)
                binding.llAtHomeBottomPadding.setVisibility(if (tab.isAtHomeAvailable) View.VISIBLE else View.GONE)

                // When content is null, the tab shows only the at-home rows. The inner tab strip,
                // the clinics list and the map all stay hidden from the reset.
                tab.content?.let { takeContentReady ->
                    binding.layoutWhereToTakeTabs.getRoot().setVisibility(
                        if (!takeContentReady.isTabsHidden) View.VISIBLE else View.GONE
                    )
                    // getTabAt returns null for a position outside the tab layout, and the call is
                    // then skipped.
                    binding.layoutWhereToTakeTabs.tabLayout.getTabAt(takeContentReady.selectedTabPosition)?.l()

                    // Position 0 shows the clinics list, position 1 shows the map
                    when (takeContentReady.selectedTabPosition) {
                        // The switch is set from the model, not from user input, so the model must
                        // carry the current checked state.
                        0 -> {
                            binding.tvNearestClinics.setVisibility(View.VISIBLE)
                            binding.swNearestClinics.setVisibility(View.VISIBLE)
                            binding.swNearestClinics.setChecked(takeContentReady.isNearestClinicsChecked)
                            binding.tvNearestClinicsError.setVisibility(
                                if (takeContentReady.isNearestClinicsErrorVisible) View.VISIBLE else View.GONE
                            )
                            binding.rvClinics.setVisibility(View.VISIBLE)
                            clinicsAdapter.submitList(takeContentReady.clinics)
                        }

                        // Each bind while the map position is selected asks for the map again and
                        // places the markers again.
                        1 -> {
                            mapView.setVisibility(View.VISIBLE)
                            placeMarkers(mapView, takeContentReady.markers)
                        }
                    }
                }
            }
        }
    }

    fun zoomToCoordinates(
        map: GoogleMap,
        mapView: MapView,
        coordinates: List<LatLng>
    ) {
        if (coordinates.isEmpty()) return
        // With one coordinate, for example a single clinic, the camera is centred on it at zoom
        // 13. With two or more, the camera is fitted to the smallest bounds that contains them
        // all.
        val update = if (coordinates.size == 1) {
            coordinates.first()
                .run { CameraUpdateFactory.newLatLngZoom(LatLng(latitude, longitude), MARKER_MAX_ZOOM) }
        } else {
            val bounds = LatLngBounds.builder().apply {
                coordinates.forEach { coordinate -> include(coordinate) }
            }.build()

            // The padding is a third of the map view's width in pixels. For example, a 900 px wide
            // view gives 297 px of padding, and a view that has not been measured yet gives 0.
            CameraUpdateFactory.newLatLngBounds(bounds, (mapView.width * 0.33).toInt())
        }
        map.e(update)
    }
}
