/*
 * Koin module that registers the IxbeDex view model, built from a destination passed in as a
 * parameter, a navigation instance looked up by qualifier and two other injected dependencies.
 */
package di.talnoren

import app.clinic.select.IxbeDexBaseViewModel
import app.clinic.select.IxbeDexViewModelImpl
import app.navigation.destinations.Destinations
import org.koin.androidx.viewmodel.dsl.viewModel
import org.koin.dsl.module

val ixbeDexModule = module {
    viewModel<IxbeDexBaseViewModel> { (destination: Destinations.Screen.IxbeDex) ->
        IxbeDexViewModelImpl(
            destination,
            get(Destinations.Qualifiers.navigation()),
            get(),
            get(),
        )
    }
}
