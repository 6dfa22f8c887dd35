/*
 * Shows a city search for filtering clinics, padded to stay clear of the system bars.
 */
package app.clinics.filter2

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.systemBarsPadding
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import cities.ui.CitySearchCompose
import city.search2.CitySearchBaseViewModel
import org.koin.androidx.compose.koinViewModel
import org.koin.core.parameter.parametersOf
import app.navigation.destinations.Destinations

@Composable
fun CityFilterSearchScreen(destination: Destinations.CityFilterSearch) {

    // The selected city, cast to Long, and Fixed mode are positional parameters, so their order
    // must match what the Koin definition expects.
    val viewModel = koinViewModel<CitySearchBaseViewModel> {
        parametersOf(destination.selectedCity as Long, CitySearchBaseViewModel.Mode.Fixed)
    }

    Box(modifier = Modifier.systemBarsPadding()) {
        // Hands over the instance resolved above.
        CitySearchCompose(getViewModel = { viewModel })
    }
}
