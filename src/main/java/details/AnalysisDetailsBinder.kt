/*
 * Fills the analysis details ShowcaseBinding from a Content.Model. bindInfo sets the header texts
 * and hides each label together with its value when the value is missing. bindTabs first hides
 * every tab-dependent view, then shows only what the selected tab needs. It pushes clinic rows
 * into clinicsAdapter or markers onto mapView, and finally checks the matching radio button.
 * Neither function keeps state, so calling one again with a new model redraws its views.
 */
package details

import android.view.View
import androidx.core.view.isVisible
import analyzes.cart.ComplexItemAdapter
import analyzes.cart.MixedItemAdapter
import analyzes.details.AnalyzesShowcase.ClinicItem
import analyzes.details.AnalyzesShowcase.Content
import analyzes.details.AnalyzesShowcase.Tab
import analyzes.details.DetailsItem
import app.binding.ShowcaseBinding
import com.google.android.gms.maps.CameraUpdateFactory
import com.google.android.gms.maps.MapView
import com.google.android.gms.maps.model.LatLng
import com.google.android.gms.maps.model.LatLngBounds
import com.google.android.gms.maps.model.MarkerOptions

/** The analysis' card: title, code, price (and the old one), subtitle, execution time, preparation rules. */
fun ShowcaseBinding.bindInfo(model: Content.Model) {
    tvTitle.text = model.title
    tvType.text = model.code
    tvSubtitle.text = model.subtitle
    tvSubtitle.isVisible = model.subtitle != null
    // The price comes first, then the old price after two spaces, and a null one is dropped. So
    // price 1200 with old price 1500 reads 1200  1500, and price 1200 alone reads 1200.
    tvPrice.text = listOfNotNull(model.price, model.oldPrice).joinToString("  ")
    // A value of 3 with unit days gives 3 days; a null unit leaves just 3.
    tvDuration.text = model.executionTime?.let { listOfNotNull(it.value.toString(), it.unit).joinToString(" ") }
    tvDuration.isVisible = model.executionTime != null
    tvLabelDuration.isVisible = model.executionTime != null
    tvDurationDescription.isVisible = false
    tvMaterial.text = model.preparationRules
    tvMaterial.isVisible = model.preparationRules != null
    tvLabelMaterial.isVisible = model.preparationRules != null
    tvCollectionHome.isVisible = model.badges.contains(analyzes.details.AnalyzesShowcase.Badge.HomeVisit)
    tvCollectionClinic.isVisible = model.badges.contains(analyzes.details.AnalyzesShowcase.Badge.InClinic)
}

/**
 * The info tabs: a button per tab the analysis has, the selected tab's text, or for "where to take" the home visit
 * and the clinics as a list (position 0) or on the map (position 1).
 */
fun ShowcaseBinding.bindTabs(
    model: Content.Model,
    mapView: MapView,
    clinicsAdapter: MixedItemAdapter,
    analyzesInComplexAdapter: ComplexItemAdapter,
) {
    // A radio button appears when at least one tab of its kind is in the list.
    rbTabDescription.isVisible = model.tabs.any { it is Tab.Description }
    rbTabPreparationDescription.isVisible = model.tabs.any { it is Tab.Preparation }
    rbTabIndicationsDescription.isVisible = model.tabs.any { it is Tab.Indications }
    rbInterpretationDescription.isVisible = model.tabs.any { it is Tab.Interpretation }
    rbTabWhereToTake.isVisible = model.tabs.any { it is Tab.WhereToTake }

    // Every view a tab may show is reset first, so moving from the map to a text tab leaves no map
    // or clinic list behind.
    tvDescription.isVisible = true
    llAtHome.isVisible = false
    clinicsTabs.root.isVisible = false
    switchShowOnMap.isVisible = false
    tvNearestClinicsError.isVisible = false
    clinicsListContainer.isVisible = false
    rvClinics.isVisible = false
    mapView.isVisible = false
    rvAnalyzesInComplex.isVisible = false
    analyzesInComplexAdapter.submitList(emptyList())

    // selectedTab is an index into tabs. An index outside the list gives null, which leaves
    // tvDescription visible with its earlier text and checks no button.
    val checkedId = when (val tab = model.tabs.getOrNull(model.selectedTab)) {
        is Tab.Description -> {
            // Joins the tab text and a bullet list of biomaterial titles with a blank line between
            // them, dropping any blank part. An empty text with two biomaterials shows only the
            // two bullet lines.
            tvDescription.text = listOf(tab.text, tab.biomaterials.joinToString("\n") { "\u2022 ${it.biomaterial.title}" })
                .filter { it.isNotBlank() }.joinToString("\n\n")
            rbTabDescription.id
        }
        is Tab.Preparation -> rbTabPreparationDescription.id.also { tvDescription.text = tab.text }
        is Tab.Indications -> rbTabIndicationsDescription.id.also { tvDescription.text = tab.text }
        is Tab.Interpretation -> rbInterpretationDescription.id.also { tvDescription.text = tab.text }
        is Tab.WhereToTake -> {
            tvDescription.isVisible = false
            llAtHome.isVisible = tab.isHomeVisitAvailable
            tab.tabsState?.let { state ->
                clinicsTabs.root.isVisible = true
                // Selecting an already selected tab would report a reselection to TabLayout
                // listeners, so select() runs only when the state points elsewhere.
                clinicsTabs.tabLayout.getTabAt(state.selectedTab)?.takeIf { !it.isSelected }?.select()
                tvNearestClinicsError.isVisible = state.noClinicsFound
                when (state.selectedTab) {
                    0 -> {
                        switchShowOnMap.isVisible = true
                        switchShowOnMap.isChecked = state.isNearbySelected
                        clinicsListContainer.isVisible = true
                        rvClinics.isVisible = true
                        clinicsAdapter.submitList(state.clinicItems.map {
                            when (it) {
                                is ClinicItem.Clinic -> DetailsItem.Clinic(it.model)
                                ClinicItem.Loading -> DetailsItem.Plain
                                ClinicItem.Error -> DetailsItem.Retry
                            }
                        })
                    }
                    1 -> {
                        mapView.isVisible = true
                        // The map fills in once it is ready. clear() first keeps markers from
                        // piling up over repeated binds, and each marker carries its source model
                        // as its tag.
                        mapView.getMapAsync { map ->
                            map.clear()
                            state.markers.forEach { marker ->
                                map.addMarker(MarkerOptions().position(LatLng(marker.latitude, marker.longitude)))?.tag = marker
                            }
                            // LatLngBounds.Builder.build throws on an empty builder, so the camera
                            // moves only when there is at least one marker.
                            state.markers.takeIf { it.isNotEmpty() }?.let { markers ->
                                val bounds = LatLngBounds.builder().apply {
                                    markers.forEach { include(LatLng(it.latitude, it.longitude)) }
                                }.build()
                                // The padding is a third of the map view's width in pixels, so a
                                // 900-pixel-wide map leaves 297 pixels around the markers' bounds.
                                map.moveCamera(CameraUpdateFactory.newLatLngBounds(bounds, (mapView.width * 0.33).toInt()))
                            }
                        }
                    }
                }
            }
            rbTabWhereToTake.id
        }
        null -> View.NO_ID
    }
    if (checkedId != View.NO_ID && rgTabs.checkedRadioButtonId != checkedId) rgTabs.check(checkedId)
}
