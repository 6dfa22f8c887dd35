/*
 * Hosts the city search Compose screen inside a fragment, with a Koin view model built from the
 * destination's selected city id and the Fixed mode.
 */
package me.ondoc.patient.features.city.search.ui

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.compose.ui.platform.ComposeView
import androidx.compose.ui.platform.ViewCompositionStrategy
import app.analyzes.destination.Destination
import cities.ui.CitySearchCompose
import city.search2.CitySearchBaseViewModel
import org.koin.androidx.viewmodel.ext.android.viewModel
import org.koin.core.parameter.parametersOf
import screen.navigation.DestinationFragment

class CitySearchFragment : DestinationFragment<Destination.CitySearch>() {

    /**
     * The delegate is lazy, so the destination is first read when the view model is first used,
     * from inside the composition.
     */
    private val viewModel by viewModel<CitySearchBaseViewModel> {
        parametersOf(getDestination().selectedCityId, CitySearchBaseViewModel.Mode.Fixed)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View = ComposeView(requireContext()).apply {
        // Disposes the composition when the view tree's lifecycle is destroyed, which follows the
        // fragment's view rather than the fragment itself.
        setViewCompositionStrategy(ViewCompositionStrategy.DisposeOnViewTreeLifecycleDestroyed)
        setContent {
            // A lambda is passed rather than the instance, so the view model is resolved when the
            // composable calls it.
            CitySearchCompose { viewModel }
        }
    }

}
